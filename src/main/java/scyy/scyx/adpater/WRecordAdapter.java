/*
 * Renders withdrawal records on top of EmptyAdapter, which supplies mList and mContext and calls
 * getItemHolder and onItemBindViewHolder for item rows. Each row shows the amount as a negative
 * figure, the creation time, and a title built from a bank-card label, the bank name and a
 * localized status in parentheses.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.WithdrawableRecord;

public class WRecordAdapter extends EmptyAdapter<WithdrawableRecord> {


    public WRecordAdapter(Context context, List<WithdrawableRecord> datas) {

        super(context, datas);

    }


    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_w_record_layout, parent, false);
        return new WRecordHolder(v);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WRecordHolder) holder).initView(position);
    }


    class WRecordHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvTime, tvPrice;

        public WRecordHolder(View itemView) {

            super(itemView);

            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.tvTime = itemView.findViewById(R.id.tv_time);
            this.tvPrice = itemView.findViewById(R.id.tv_price);

        }

        void initView(int position) {
            WithdrawableRecord info = mList.get(position);

            // The minus sign is joined as text so the amount reads as money going out, for example
            // 50 is shown as -50.
            tvPrice.setText("-" + info.getAmount());
            tvTime.setText(info.getCreateTime());

            // This default means any status other than 0, 1 or 2 is still labeled as pending
            // review.
            String statusStr = mContext.getString(R.string.pending_review);  //待审核
            if(info.getStatus() == 0){   //待审核
                statusStr = mContext.getString(R.string.pending_review);
            }else if(info.getStatus() == 1){    //通过
                statusStr = mContext.getString(R.string.passed);
            }else if(info.getStatus() == 2){    //驳回
                statusStr = mContext.getString(R.string.rejected);
            }

            // Example: a record with status 2 gets a title of the bank-card label, then the bank
            // name, then the rejected label inside parentheses.
            tvTitle.setText(mContext.getString(R.string.with_bank_card) + info.getBankName() + "("+statusStr+")");

        }
    }


}
