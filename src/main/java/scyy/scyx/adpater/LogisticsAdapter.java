/*
 * Shows LogisticsBean.Trace entries as a vertical tracking timeline. getItemHolder inflates
 * item_logiatics_layout, and onItemBindViewHolder delegates to the holder's initView. initView
 * restyles the row according to whether it is at the last position reported by getItemCount, then
 * fills in the station text and time from mList. The last row gets a numbered badge, black larger
 * text and no connector line; every other row gets an icon, grey smaller text and a visible line.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.LogisticsBean;

public class LogisticsAdapter extends EmptyAdapter<LogisticsBean.Trace> {
    public LogisticsAdapter(Context mContext, List<LogisticsBean.Trace> datas) {
        super(mContext, datas);
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logiatics_layout, parent, false);
        return new LogisticsHolder(view);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LogisticsHolder) holder).initView(position);
    }

    class LogisticsHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContent;
        private TextView tvAcceptstation;
        private TextView tvTime;
        private ImageView imageView;
        private TextView tvNum;
        private View viewLine;

        public LogisticsHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            tvAcceptstation = itemView.findViewById(R.id.tv_acceptstation);
            tvTime = itemView.findViewById(R.id.tv_time);
            imageView = itemView.findViewById(R.id.imageView);
            tvNum = itemView.findViewById(R.id.tv_num);
            viewLine = itemView.findViewById(R.id.view_line);
        }

        void initView(int position) {
            // Example: when getItemCount() returns 3, position 2 takes this branch and the badge
            // reads "3", while positions 0 and 1 take the else branch.
            if(position == getItemCount()-1){
                imageView.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the count into text; passing an int to
                // setText would instead be read as a string resource id.
                tvNum.setText(""+(getItemCount()));
                tvAcceptstation.setTextColor(Color.BLACK);
                // getDimensionPixelSize already yields pixels, so the size is set in
                // COMPLEX_UNIT_PX; the default sp unit would scale it a second time.
                tvAcceptstation.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.text16sp));
                // INVISIBLE rather than GONE hides the line below the final entry while keeping
                // its space in the layout.
                viewLine.setVisibility(View.INVISIBLE);
            }else{
                // Each branch sets every property the other branch changes, because holders are
                // recycled. Without this, a row that was last before would keep the badge, black
                // text and hidden line.
                imageView.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.GONE);
                tvAcceptstation.setTextColor(mContext.getResources().getColor(R.color.color888));
                tvAcceptstation.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.text_15sp));
                viewLine.setVisibility(View.VISIBLE);
            }
            // The text is filled after styling, and the trace's fields are read directly as public
            // fields.
            LogisticsBean.Trace info = mList.get(position);
            tvAcceptstation.setText(info.AcceptStation);
            tvTime.setText(info.AcceptTime);
        }
    }
}
