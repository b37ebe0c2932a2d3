/*
 * Lists team members with avatar, name, join time and a role label, fed by the TeamItemInfo list
 * from the EmptyAdapter base class. The role label is chosen from three levels on each member.
 * Store level takes precedence, then user level, and VIP level counts only when both of those are
 * zero.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.TeamItemInfo;
import scyy.scyx.imageloader.GlideImageLoader;

public class TeamItemAdapter extends EmptyAdapter<TeamItemInfo> {

    public TeamItemAdapter(Context mContext, List<TeamItemInfo> datas) {
        super(mContext, datas);
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_item_layout, parent, false);
        return new TeamItemHolder(view);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TeamItemHolder) holder).initView(position);
    }

    class TeamItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvRoleName;

        public TeamItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRoleName = itemView.findViewById(R.id.tv_role_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        void initView(int position) {
            // Reads the member at the bound position from the inherited mList, so the position
            // must lie within that list.
            TeamItemInfo mTeamItemInfo = mList.get(position);

            // Loads the avatar through the shared GlideImageLoader, with R.mipmap.avatar passed
            // alongside the URL.
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, mTeamItemInfo.getAvatar(), imageView, R.mipmap.avatar);
            tvName.setText(mTeamItemInfo.getName());
            // The join text is the creation time with the add_team string appended directly, with
            // no separator added here.
            tvTime.setText(mTeamItemInfo.getCreateTime() + mContext.getResources().getString(R.string.add_team));
            // 用户等级 0-普通用户，1-专员，2-总监，3-店长；VIP等级 0-普通等级 1-98等级 2-银卡等级 3-金卡等级
            if (mTeamItemInfo.getUserLevel() == 0 && mTeamItemInfo.getStoreLevel() == 0) {
                // Reached only when user level and store level are both zero; for example, VIP
                // level 2 shows silver_level.
                if (mTeamItemInfo.getVipLevel() == 0)
                    tvRoleName.setText(mContext.getString(R.string.common_level));
                else if (mTeamItemInfo.getVipLevel() == 1)
                    tvRoleName.setText(mContext.getString(R.string.level_98));
                else if (mTeamItemInfo.getVipLevel() == 2)
                    tvRoleName.setText(mContext.getString(R.string.silver_level));
                else if (mTeamItemInfo.getVipLevel() == 3)
                    tvRoleName.setText(mContext.getString(R.string.gold_card_level));
            } else if (mTeamItemInfo.getStoreLevel() == 0) {
                // Reached when store level is 0 and user level is not; user level 2 shows
                // director. Store levels 1 to 4 are checked in the later branches and take the
                // place of any user level, so user level 2 with store level 3 shows
                // institutional_agency. Store level 1 gives the same store_keeper label as user
                // level 3.
                if (mTeamItemInfo.getUserLevel() == 1)
                    tvRoleName.setText(mContext.getString(R.string.commissioner));
                else if (mTeamItemInfo.getUserLevel() == 2)
                    tvRoleName.setText(mContext.getString(R.string.director));
                else if (mTeamItemInfo.getUserLevel() == 3)
                    tvRoleName.setText(mContext.getString(R.string.store_keeper));
            } else if (mTeamItemInfo.getStoreLevel() == 1)
                tvRoleName.setText(mContext.getString(R.string.store_keeper));
            else if (mTeamItemInfo.getStoreLevel() == 2)
                tvRoleName.setText(mContext.getString(R.string.agent));
            else if (mTeamItemInfo.getStoreLevel() == 3)
                tvRoleName.setText(mContext.getString(R.string.institutional_agency));
            else if (mTeamItemInfo.getStoreLevel() == 4)
                tvRoleName.setText(mContext.getString(R.string.shareholder));

        }
    }
}
