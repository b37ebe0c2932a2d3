/*
 * Binds a list of RRecordInfo records into rows of title, creation time and amount, with the list
 * and context inherited from the EmptyAdapter base class.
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
import scyy.scyx.bean.RRecordInfo;

public class RRecordAdapter extends EmptyAdapter<RRecordInfo> {

    public RRecordAdapter(Context mContext, List<RRecordInfo> datas) {
        super(mContext, datas);
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the inflated row unattached, since RecyclerView adds it to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_r_record_layout, parent, false);
        return new RRecordHolder(view);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RRecordHolder) holder).initView(position);
    }

    class RRecordHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvPrice;

        private ImageView imageView;

        public RRecordHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            imageView = itemView.findViewById(R.id.imageView);
        }

        void initView(int position) {
            // Reads the record at the bound position from the inherited mList, so the position
            // must lie within that list.
            RRecordInfo mRRecordInfo = mList.get(position);
            // Shows the amount as a debit by putting a minus sign before its string form, so a num
            // of 12 displays as -12.
            tvPrice.setText("-" + mRRecordInfo.getNum());
            tvTime.setText(mRRecordInfo.getCreateTime());
            tvTitle.setText(mRRecordInfo.getDetailName());
        }
    }
}
