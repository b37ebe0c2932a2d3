/*
 * Displays a read-only list of order products, with each row showing the picture, name, SKU, total
 * price and quantity from an OrderItemListBean. onCreateViewHolder inflates
 * item_order_product_layout with the stored context. onBindViewHolder has the holder's initView
 * fetch the bean through getItemInfo and fill the views. Rows have no click handling and no
 * evaluate button.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.OrderItemListBean;
import scyy.scyx.imageloader.GlideImageLoader;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {
    Context mContext;
    List<OrderItemListBean> dataList;

    public OrderItemAdapter(Context mContext, List<OrderItemListBean> data) {
        this.mContext = mContext;
        this.dataList = data;
    }

    /**
     * Swaps the backing list and redraws all rows. Null is accepted and yields an empty list.
     */
    public void setDataList(List<OrderItemListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<OrderItemListBean> getDataList() {
        return dataList;
    }

    /**
     * Indexes the list directly, so a position outside it throws IndexOutOfBoundsException.
     */
    public OrderItemListBean getItemInfo(int position) {
        return dataList.get(position);
    }


    @Override
    public OrderItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).
                inflate(R.layout.item_order_product_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderItemAdapter.ViewHolder holder, int position) {
        holder.initView(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvSku;
        private TextView tvPrice;
        private TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSku = itemView.findViewById(R.id.tv_sku);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCount = itemView.findViewById(R.id.tv_count);
        }

        void initView(int position) {
            OrderItemListBean bean = getItemInfo(position);
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, bean.getPic(), ivIcon, R.mipmap.ic_launcher);
            tvName.setText(bean.getProdName());
            tvSku.setText(bean.getSkuName());
            // The empty-string concatenation turns the total price into a String for the
            // total_price_num format.
            tvPrice.setText(mContext.getString(R.string.total_price_num,""+bean.getTotalPrice()));
            // The quantity is shown with an "x" in front, so a count of 3 appears as "x3".
            tvCount.setText("x" + bean.getProdCount());
        }
    }


}
