/*
 * Shows a single-choice list of payment options built from two parallel resource arrays, one of
 * string ids for the labels and one of image ids for the icons, with a check box on each row. The
 * adapter keeps one selected row in selectIndex, starting at the first row. A tap moves the
 * selection, redraws every row so only that row stays checked, and then reports the tap to an
 * optional listener.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import scyy.scyx.R;

/**
 * 支付方式
 */
public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {
    /**
     * The row count follows this array, so redIds must hold at least as many entries or binding a
     * row will throw.
     */
    int[] titleStrs = {R.string.vacancies_yet_to_filled, R.string.alipay};
    int[] redIds = {R.mipmap.yepay, R.mipmap.zhifubao};
    Context mContext;
    OnItemClickListener mOnItemClickListener;
    int selectIndex = 0;

    public PayTypeAdapter(Context mContext) {

        this.mContext = mContext;
    }

    public void setTitleStrs(int[] titleStrs) {
        this.titleStrs = titleStrs;
    }

    public void setRedIds(int[] redIds) {
        this.redIds = redIds;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Rebinds all rows only when the index actually changes, so repeated calls with the same value
     * do nothing.
     */
    public void setSelectIndex(int selectIndex) {
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_type_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initView(position);
    }


    @Override
    public int getItemCount() {
        return titleStrs != null ? titleStrs.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvPayName;
        private CheckBox cbox;

        public ViewHolder(final View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvPayName = itemView.findViewById(R.id.tv_pay_name);
            cbox = itemView.findViewById(R.id.cbox);
        }

        /**
         * Example: with selectIndex 0, tapping row 1 sets it to 1 and redraws, which unchecks row
         * 0 and checks row 1, then calls the listener with position 1. Tapping row 1 again skips
         * the redraw but still calls the listener.
         */
        void initView(final int position) {
            ivIcon.setImageResource(redIds[position]);
            tvPayName.setText(titleStrs[position]);
            if (selectIndex == position) {
                cbox.setChecked(true);
            } else {
                cbox.setChecked(false);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectIndex != position) {
                        setSelectIndex(position);
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemView, position);
                    }
                }
            });
        }

    }
}
