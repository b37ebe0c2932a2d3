/*
 * Displays the products of one order inside an order card's nested list. The outer order adapter
 * creates it with the product list and the order's status, then calls setItemClick so a tap on any
 * product row reports the enclosing order through the shared OrderBtnClick callback. Each row
 * shows the picture, name, SKU, total price and quantity. It also has an evaluate button that
 * opens EvaluateActivity for that product when the order's status allows it.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.OrderItemListBean;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.ui.order.EvaluateActivity;

public class MyOrderItemAdapter extends RecyclerView.Adapter<MyOrderItemAdapter.ViewHolder> {
    Context mContext;
    List<OrderItemListBean> dataList;
    /**
     * The order status, compared only against 4 when deciding whether to show the evaluate button.
     */
    int status;
    /**
     * The order these rows belong to; a row tap passes back this whole order rather than the
     * single product.
     */
    OrderInfo mOrderInfo;
    MyOrderAdapter.OrderBtnClick mOrderBtnClick;

    public MyOrderItemAdapter(Context mContext, List<OrderItemListBean> data, int status) {
        this.mContext = mContext;
        this.dataList = data;
        this.status = status;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their evaluate visibility until
     * they are bound again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setItemClick(MyOrderAdapter.OrderBtnClick mOrderBtnClick, OrderInfo mOrderInfo) {
        this.mOrderBtnClick = mOrderBtnClick;
        this.mOrderInfo = mOrderInfo;
    }

    /**
     * Replaces the list and redraws every row. A null list is accepted and shows nothing, since
     * getItemCount returns 0 for it.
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
    public MyOrderItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_my_order_product_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyOrderItemAdapter.ViewHolder holder, int position) {
        holder.initView(position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvSku;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvEvaluate;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSku = itemView.findViewById(R.id.tv_sku);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvEvaluate = itemView.findViewById(R.id.tv_evaluate);
        }

        void initView(int position) {
            OrderItemListBean bean = getItemInfo(position);
            GlideImageLoader.getInstance().displayNoTransformImage(mContext, bean.getPic(), ivIcon, R.mipmap.ic_launcher);
            tvName.setText(bean.getProdName());
            tvSku.setText(bean.getSkuName());
            // Concatenating with an empty string converts the total price to a String before it is
            // inserted into the total_price_num format.
            tvPrice.setText(mContext.getString(R.string.total_price_num, "" + bean.getTotalPrice()));
            tvCount.setText("x" + bean.getProdCount());
            // The evaluate button shows only when the product has no comment time and the order
            // status is 4. For example, status 4 with a null comment time shows it, while status 3
            // or an existing comment time hides it.
            if (bean.getCommentTime() == null && status == 4) {
                tvEvaluate.setVisibility(View.VISIBLE);
            } else {
                tvEvaluate.setVisibility(View.GONE);
            }
            // The listener is set even when the button is hidden. It is rebound each time, so it
            // carries the current row's bean to EvaluateActivity under the key "orderItem".
            tvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, EvaluateActivity.class);
                    mIntent.putExtra("orderItem", bean);
                    mContext.startActivity(mIntent);
                }
            });
            // Without a prior setItemClick call, mOrderBtnClick stays null and row taps do
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderBtnClick != null) {
                        mOrderBtnClick.orderDetailClick(mOrderInfo);
                    }
                }
            });
        }
    }
}
