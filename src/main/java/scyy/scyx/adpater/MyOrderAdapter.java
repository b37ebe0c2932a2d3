/*
 * Lists OrderInfo entries as order cards, each with its own nested list of the order's products.
 * The holder's initView turns the numeric status into a status label and a set of visible action
 * buttons. It then hands the product list, status, callback and order to a new MyOrderItemAdapter
 * for the inner RecyclerView, and routes button and card taps to OrderBtnClick. The callback is
 * optional: outer taps check it for null when clicked, while the inner adapter keeps the value it
 * had at bind time.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.decoration.LISTItemDecoration;

public class MyOrderAdapter extends EmptyAdapter<OrderInfo> {
    /**
     * Receives all order actions. It stays null until setmOrderBtnClick is called, and until then
     * outer taps do nothing.
     */
    OrderBtnClick mOrderBtnClick;
    public MyOrderAdapter(Context mContext, List<OrderInfo> datas) {
        super(mContext, datas);
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_item, parent, false);
        return new MyOrderHolder(view);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyOrderHolder) holder).initView(position);
    }

    @Override
    public void showEmpty(ImageView iv_empty, TextView empty_view_message) {
        // Only the message text is customised here; the empty-state image is left unchanged.
        empty_view_message.setText(mContext.getString(R.string.no_order));
    }

    /**
     * Inner product lists that are already bound keep the earlier callback until their order is
     * bound again, because initView copies the value into each MyOrderItemAdapter.
     */
    public void setmOrderBtnClick(OrderBtnClick mOrderBtnClick) {
        this.mOrderBtnClick = mOrderBtnClick;
    }

    class MyOrderHolder extends RecyclerView.ViewHolder {

        private LinearLayout llBtns;
        private TextView tvOrderId;
        private TextView tvStatus;
        private RecyclerView recyclerView;
        private TextView tvImmBuy;
        private TextView tvViewLogistics;
        private TextView tvComfirmReceipt;

        public MyOrderHolder(View itemView) {
            super(itemView);
            llBtns = itemView.findViewById(R.id.ll_btns);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvStatus = itemView.findViewById(R.id.tv_status);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvImmBuy = itemView.findViewById(R.id.tv_imm_buy);
            tvViewLogistics = itemView.findViewById(R.id.tv_view_logistics);
            tvComfirmReceipt = itemView.findViewById(R.id.tv_comfirm_receipt);
            // Each holder gets its own vertical layout manager, because the nested RecyclerView
            // needs one before it can lay out the adapter set in initView.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            // The count check keeps the divider, sized by the pd_1 dimension, from being added
            // more than once to the inner list.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new LISTItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.pd_1), LinearLayoutManager.VERTICAL,
                        false));
            }
        }

        void initView(int position) {
            OrderInfo info = mList.get(position);
            tvOrderId.setText(mContext.getString(R.string.order_id) + info.getOrderNumber());
            // parseInt throws NumberFormatException if the status string is null or not numeric,
            // so the value must be a plain integer.
            int status = Integer.parseInt(info.getStatus());
            // Status 4 and status 2 hide every button and the whole button bar, status 3 shows
            // view-logistics and confirm-receipt, and status 1 shows only pay. Any other value
            // changes neither the buttons nor the label, so the row keeps whatever a previously
            // bound order set.
            if (status == 4) {
                tvImmBuy.setVisibility(View.GONE);
                tvViewLogistics.setVisibility(View.GONE);
                tvComfirmReceipt.setVisibility(View.GONE);
                llBtns.setVisibility(View.GONE);
                tvStatus.setText(mContext.getString(R.string.to_be_submit));
            } else if (status == 3) {
                tvImmBuy.setVisibility(View.GONE);
                tvViewLogistics.setVisibility(View.VISIBLE);
                tvComfirmReceipt.setVisibility(View.VISIBLE);
                llBtns.setVisibility(View.VISIBLE);
                tvStatus.setText(mContext.getString(R.string.wait_pick));
            } else if (status == 2) {
                tvImmBuy.setVisibility(View.GONE);
                tvViewLogistics.setVisibility(View.GONE);
                tvComfirmReceipt.setVisibility(View.GONE);
                tvStatus.setText(mContext.getString(R.string.wait_send));
                llBtns.setVisibility(View.GONE);
            } else if (status == 1) {
                tvImmBuy.setVisibility(View.VISIBLE);
                tvViewLogistics.setVisibility(View.GONE);
                tvComfirmReceipt.setVisibility(View.GONE);
                llBtns.setVisibility(View.VISIBLE);
                tvStatus.setText(mContext.getString(R.string.to_be_paid));
            }
            // A fresh inner adapter is built on every bind. It gets this order's status, which
            // decides the evaluate buttons inside, and the same callback and order, so tapping a
            // product row opens this order's detail.
            MyOrderItemAdapter myOrderItemAdapter = new MyOrderItemAdapter(mContext, info.getOrderItemList(), status);
            myOrderItemAdapter.setItemClick(mOrderBtnClick, info);
            recyclerView.setAdapter(myOrderItemAdapter);
            // One listener serves all four targets and picks the action by comparing the clicked
            // view's identity with this holder's views. It captures this bind's info, so recycled
            // cards report the order they currently show.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderBtnClick == null) return;
                    if (v == tvImmBuy) {
                        mOrderBtnClick.immPayClick(info);
                    } else if (v == tvComfirmReceipt) {
                        mOrderBtnClick.comfirmReceiptClick(info);
                    } else if (v == tvViewLogistics) {
                        mOrderBtnClick.viewLogisticsClick(info);
                    } else if (v == itemView) {
                        mOrderBtnClick.orderDetailClick(info);
                    }
                }
            };
            tvImmBuy.setOnClickListener(onClickListener);
            tvComfirmReceipt.setOnClickListener(onClickListener);
            tvViewLogistics.setOnClickListener(onClickListener);
            // The card itself opens the order detail; taps on the clickable buttons are handled by
            // the buttons and do not reach the itemView branch.
            itemView.setOnClickListener(onClickListener);
        }


    }

    /**
     * Actions an order card can trigger; each call receives the whole OrderInfo of the tapped
     * card.
     */
    public interface OrderBtnClick {
        void immPayClick(OrderInfo orderInfo);

        void comfirmReceiptClick(OrderInfo orderInfo);

        void viewLogisticsClick(OrderInfo orderInfo);

        void orderDetailClick(OrderInfo orderInfo);
    }
}
