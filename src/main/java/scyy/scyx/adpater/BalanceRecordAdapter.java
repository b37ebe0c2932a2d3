/*
 * Shows balance records in a RecyclerView, building on EmptyAdapter, which supplies the shared
 * list and the empty-state row.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.RecordInfo;

public class BalanceRecordAdapter extends EmptyAdapter<RecordInfo> {

    public BalanceRecordAdapter(Context mContext, List<RecordInfo> datas) {
        super(mContext, datas);
    }


    @Override
    RecyclerView.ViewHolder getItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_record_layout, parent, false);
        return new RecodeHolder(view);
    }

    @Override
    public void onItemBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecodeHolder) holder).initView(position);
    }

    class RecodeHolder extends RecyclerView.ViewHolder {

        private TextView tvDetailName;
        private TextView tvNum;
        private TextView tvTime;

        public RecodeHolder(@NonNull View itemView) {
            super(itemView);
            tvDetailName = itemView.findViewById(R.id.tv_detailName);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        void initView(int position) {

            // Reads the list held by EmptyAdapter; binding is only reached when that list is
            // non-empty.
            RecordInfo info = mList.get(position);
            tvDetailName.setText(info.getDetailName());
            // Type 0 gets a minus sign and any other type a plus sign; for example type 0 with num
            // 5 shows "-5", and type 1 with num 5 shows "+5".
            tvNum.setText((info.getType() == 0 ? "-" : "+") + info.getNum());
            tvTime.setText(info.getCreateTime());
        }
    }
}
