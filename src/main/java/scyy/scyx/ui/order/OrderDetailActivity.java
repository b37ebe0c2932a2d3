/*
 * Shows one order fetched by id and lets the user act on it according to its status. initView
 * starts getMpOrderDetail, whose main-thread callback stores mOrderInfo and calls showAllView;
 * that method then fetches the delivery address by the order's address id and fills it in through
 * showAddressView. The action buttons open the submit-order or logistics screen with the loaded
 * order, or confirm receipt through a dialog, a POST, a reload of the detail and an
 * OrderComfirmEvent broadcast. mOrderInfo is shared by every handler and is null until the first
 * successful load.
 */
package scyy.scyx.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.MyOrderItemAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.AddressInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.event.OrderComfirmEvent;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.dialog.ComfirmReceiptDialog;
import scyy.scyx.dialog.DelShoppingDialog;
import scyy.scyx.ui.NavTitleActivity;

public class OrderDetailActivity extends NavTitleActivity {

    /**
     * Taken from the intent's "orderId" extra, default 0, and used for every detail reload.
     */
    int orderId;
    OrderInfo mOrderInfo;
    AddressInfo mAddressInfo;
    private LinearLayout llSelectAddress;
    private TextView tvNamePhone;
    private TextView tvAddress;
    private RecyclerView recyclerView;
    private TextView tvPriceNum;
    private TextView tvFreight;
    private TextView tvOrderId;
    private TextView tvPayType;
    private TextView tvCreateTime;
    private TextView tvPayTime;

    MyOrderItemAdapter mMyOrderItemAdapter;

    private LinearLayout llBtns;
    private TextView tvImmBuy;
    private TextView tvViewLogistics;
    private TextView tvComfirmReceipt;

    @Override
    public void initView() {
        super.initView();
        orderId = getIntent().getIntExtra("orderId", 0);
        // Called before the views below are looked up. This works because observeOn(mainThread)
        // delivers onNext only after initView has returned, by which time the views and the
        // adapter exist.
        getMpOrderDetail();
        llSelectAddress = findViewById(R.id.ll_select_address);
        tvNamePhone = findViewById(R.id.tv_name_phone);
        tvAddress = findViewById(R.id.tv_address);
        recyclerView = findViewById(R.id.recyclerView);
        tvPriceNum = findViewById(R.id.tv_price_num);
        tvFreight = findViewById(R.id.tv_freight);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        llBtns = findViewById(R.id.ll_btns);
        tvImmBuy = findViewById(R.id.tv_imm_buy);
        tvViewLogistics = findViewById(R.id.tv_view_logistics);
        tvComfirmReceipt = findViewById(R.id.tv_comfirm_receipt);

        tvImmBuy.setOnClickListener(this);
        tvViewLogistics.setOnClickListener(this);
        tvComfirmReceipt.setOnClickListener(this);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.pd_1), LinearLayoutManager.VERTICAL, false));
        // Starts empty; showAllView later supplies the item list and the order status.
        mMyOrderItemAdapter = new MyOrderItemAdapter(this, null, 0);
        recyclerView.setAdapter(mMyOrderItemAdapter);
    }

    /**
     * Runs after each successful detail load, including the reload after receipt is confirmed, so
     * it must give the same result when run again. The address load is chained here because it
     * needs the order's address id.
     */
    void showAllView() {
        if (mOrderInfo == null) {
            return;
        }
        getMpClientAddressDetail();

        mMyOrderItemAdapter.setDataList(mOrderInfo.getOrderItemList());
        // status arrives as a string and is parsed to choose the buttons: 1 shows only buy, 3
        // shows logistics and confirm receipt, and 2 and 4 hide all three buttons and the button
        // bar. Other values leave visibility unchanged. llBtns is never made visible here, so once
        // hidden it stays hidden on this screen.
        int status = Integer.parseInt(mOrderInfo.getStatus());
        if (status == 4) {
            tvImmBuy.setVisibility(View.GONE);
            tvViewLogistics.setVisibility(View.GONE);
            tvComfirmReceipt.setVisibility(View.GONE);
            llBtns.setVisibility(View.GONE);
        } else if (status == 3) {
            tvImmBuy.setVisibility(View.GONE);
            tvViewLogistics.setVisibility(View.VISIBLE);
            tvComfirmReceipt.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            tvImmBuy.setVisibility(View.GONE);
            tvViewLogistics.setVisibility(View.GONE);
            tvComfirmReceipt.setVisibility(View.GONE);
            llBtns.setVisibility(View.GONE);
        } else if (status == 1) {
            tvImmBuy.setVisibility(View.VISIBLE);
            tvViewLogistics.setVisibility(View.GONE);
            tvComfirmReceipt.setVisibility(View.GONE);
        }
        mMyOrderItemAdapter.setStatus(status);

        tvOrderId.setText(mOrderInfo.getOrderNumber());
        // Pay types 1, 2 and 3 each pick a label; any other value leaves the text as it was.
        if (mOrderInfo.getPayType() == 1) {
            tvPayType.setText(getString(R.string.vacancies_yet_to_filled_pay));
        } else if (mOrderInfo.getPayType() == 2) {
            tvPayType.setText(getString(R.string.wechat_pay));
        } else if (mOrderInfo.getPayType() == 3) {
            tvPayType.setText(getString(R.string.alipay_pay));
        }
        tvCreateTime.setText(mOrderInfo.getCreateTime());
        tvPayTime.setText(mOrderInfo.getPayTime());
        // Zero freight shows the free-shipping string; otherwise it shows the value followed by 元.
        if (mOrderInfo.getFreight() == 0) {
            tvFreight.setText(getString(R.string.free_shipping));
        } else {
            tvFreight.setText(mOrderInfo.getFreight() + "元");
        }
        // The total is turned into a string and placed into the total_price_num format resource.
        tvPriceNum.setText(getString(R.string.total_price_num, "" + mOrderInfo.getTotalPrice()));
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.order_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }


    /**
     * All three actions read mOrderInfo, so they assume the detail has loaded. Buy passes the
     * whole OrderInfo as an extra; logistics passes only its order id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvImmBuy) {  //立即购买
            Intent mIntent = new Intent(this, SubmitOrderActivity.class);
            mIntent.putExtra("order", mOrderInfo);
            startActivity(mIntent);
        } else if (v == tvViewLogistics) {  // 查看物流
            Intent mIntent = new Intent(this, ViewLogisticsActivity.class);
            mIntent.putExtra("orderId", mOrderInfo.getOrderId());
            startActivity(mIntent);
        } else if (v == tvComfirmReceipt) {  // 确认收货
            comfirmReceiptClick(mOrderInfo);
        }
    }

    /**
     * Nothing is posted unless the user confirms in the dialog. The callback captures info, which
     * is the order shown when the dialog opened.
     */
    public void comfirmReceiptClick(OrderInfo info) {
        ComfirmReceiptDialog dialog = new ComfirmReceiptDialog(this);
        dialog.setDetermineClick(new DelShoppingDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                PostMpOrderComfirm(info);
            }
        });
        dialog.show();
    }

    /**
     * On success it reloads the detail so the buttons reflect the new status, and it posts an
     * OrderComfirmEvent with "orderComfirm", which MyOrderFragment turns into a jump to its fourth
     * tab. A token-invalid code gets no toast here; other failures show the server message in a
     * toast. An empty response is ignored.
     */
    void PostMpOrderComfirm(OrderInfo info) {
        ApiManager.getInstance().getScyyScyxApiService().PostMpOrderComfirm(info.getOrderId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscriberImpl<String>(this, true, "") {
                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            PageInfo pageInfo = getMapper().parsePageInfoResult(result);
                            if (AppErrorCode.SUCCESS == pageInfo.getCode()) {
                                getMpOrderDetail();
                                EventBus.getDefault().post(new OrderComfirmEvent("orderComfirm"));
                            } else if (AppErrorCode.TOKEN_INVALID != pageInfo.getCode()) {
                                showToast(pageInfo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Each success replaces mOrderInfo and redraws through showAllView. Failure codes other than
     * token-invalid show the message in a toast and keep the previous order on screen.
     */
    void getMpOrderDetail() {
        ApiManager.getInstance().getScyyScyxApiService().getMpOrderDetail(orderId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            CommonBean commonBean = getMapper().parseCommonResult(result);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mOrderInfo = getMapper().parseOrderInfo(commonBean.data);
                                showAllView();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                showToast(commonBean.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Needs mOrderInfo to be non-null; it is only called from showAllView, after that method's
     * null check.
     */
    void getMpClientAddressDetail() {
        ApiManager.getInstance().getScyyScyxApiService().getMpClientAddressDetail(mOrderInfo.getAddrOrderId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            CommonBean commonBean = getMapper().parseCommonResult(result);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mAddressInfo = getMapper().parseAddressInfo(commonBean.data);
                                showAddressView();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                showToast(commonBean.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Name and phone are joined with no separator, and so are province, city and detail address.
     */
    void showAddressView() {
        if (mAddressInfo == null) {
            return;
        }
        tvNamePhone.setText(mAddressInfo.getReceiveName() + mAddressInfo.getReceivePhone());
        tvAddress.setText(mAddressInfo.getProvince() + mAddressInfo.getCity() + mAddressInfo.getDetailAddress());
    }
}
