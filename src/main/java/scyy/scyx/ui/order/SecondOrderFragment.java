/*
 * Shows one tab of the user's orders as a paged list and handles the row buttons. type and
 * firstType come from the arguments and choose which orders getList asks the server for. Paging,
 * parsing and the empty-state adapter come from RefreshListFragment through getList, parseList and
 * setmEmptyAdapter. Confirming receipt posts an OrderComfirmEvent on the bus, and
 * onComfirmOrderThread reloads page 1 in instances whose type is 2 or 3.
 */
package scyy.scyx.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.MyOrderAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.event.OrderComfirmEvent;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.dialog.ComfirmReceiptDialog;
import scyy.scyx.dialog.DelShoppingDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshListFragment;
import scyy.scyx.util.Constant;

/**
 * 我的 订单中有分类的fragment
 */
public class SecondOrderFragment extends RefreshListFragment implements MyOrderAdapter.OrderBtnClick {

    /**
     * Both values pick the order category and default to 0; each is sent to the server plus one,
     * so 0 goes out as 1.
     */
    int type = 0;
    int firstType = 0;

    public static SecondOrderFragment newInstance(Bundle bundle) {
        SecondOrderFragment fragment = new SecondOrderFragment();
        fragment.setArguments(bundle);
        // Set here as well as in onCreate, so the instance returned by newInstance already carries
        // them before it is attached.
        fragment.type = bundle.getInt("type", 0);
        fragment.firstType = bundle.getInt("firstType", 0);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates has only its arguments.
        type = getArguments().getInt("type", 0);
        firstType = getArguments().getInt("firstType", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_list_layout;
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
    }

    @Override
    public void setLayoutManager() {
        super.setLayoutManager();
        recyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.pd_10), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void setmEmptyAdapter() {
        // Built with no list; rows arrive through the base class. The fragment is set as the
        // button listener, so immPayClick, comfirmReceiptClick, viewLogisticsClick and
        // orderDetailClick receive the clicks.
        mEmptyAdapter = new MyOrderAdapter(getActivity(), null);
        ((MyOrderAdapter) mEmptyAdapter).setmOrderBtnClick(this);
    }

    @Override
    public void getList(final int currentPage, boolean isLoadMore) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        // The load-more flag is set on the subscriber before subscribe, because the reply can
        // arrive at any time after that.
        mDataSubscriber.isLoadMore = isLoadMore;
        // For example, firstType 0, type 2 and page 1 request categories 1 and 3, with
        // Constant.PAGESIZE rows per page.
        ApiManager.getInstance().getScyyScyxApiService()
                .getMpOrderFindMy(firstType + 1, type + 1, currentPage, Constant.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String dataStr) {
        return mapper.parseOrderInfoList(dataStr);
    }

    @Override
    public void retryData() {
        super.retryData();
        // Always restarts from page 1 as a fresh load, not as load-more.
        getList(1, false);
    }

    @Override
    public void immPayClick(OrderInfo orderInfo) {
        Intent mIntent = new Intent(getActivity(), SubmitOrderActivity.class);
        mIntent.putExtra("order", orderInfo);
        startActivity(mIntent);
    }

    @Override
    public void comfirmReceiptClick(final OrderInfo orderInfo) {
        ComfirmReceiptDialog mComfirmReceiptDialog=new ComfirmReceiptDialog(getActivity());
        // Receipt is confirmed only through the dialog's confirm button; closing the dialog any
        // other way sends nothing.
        mComfirmReceiptDialog.setDetermineClick(new DelShoppingDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                PostMpOrderComfirm(orderInfo);
            }
        });
        mComfirmReceiptDialog.show();
    }

    /**
     * 提交确认收货
     */
   void PostMpOrderComfirm(final OrderInfo orderInfo){
        ApiManager.getInstance().getScyyScyxApiService()
                .PostMpOrderComfirm(orderInfo.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), true, "") {
                    @Override
                    public void onNext(String string) {
                        // The reply is parsed as a PageInfo, not a CommonBean. SUCCESS only posts
                        // the event, so the list changes only in instances whose handler reloads.
                        // TOKEN_INVALID gets no toast.
                        if (!TextUtils.isEmpty(string)) {
                            PageInfo pageInfo = getMapper().parsePageInfoResult(string);
                            if (AppErrorCode.SUCCESS == pageInfo.getCode()) {
                                EventBus.getDefault().post(new OrderComfirmEvent("orderComfirm"));
                            } else if (AppErrorCode.TOKEN_INVALID != pageInfo.getCode()) {
                                showToast(pageInfo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void viewLogisticsClick(OrderInfo orderInfo) {
        Intent mIntent=new Intent(getActivity(), ViewLogisticsActivity.class);
        mIntent.putExtra("orderId",orderInfo.getOrderId());
        startActivity(mIntent);
    }

    @Override
    public void orderDetailClick(OrderInfo orderInfo) {
        Intent mIntent = new Intent(getActivity(), OrderDetailActivity.class);
        mIntent.putExtra("orderId", orderInfo.getOrderId());
        startActivity(mIntent);
    }

    /**
     * 监听确认收货和评价成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComfirmOrderThread(OrderComfirmEvent mOrderComfirmEvent) {
        Log.e("TAG", "onComfirmOrderThread" + mOrderComfirmEvent.getMsg());
        // "orderComfirm" reloads instances with type 2 or 3, and "evaluate" only type 3; other
        // tabs and messages are only logged. For example, confirming from the type 2 tab reloads
        // that tab and any type 3 instance that receives the event.
        if (mOrderComfirmEvent.getMsg().equals("orderComfirm") && (type == 3 || type == 2)) {
            retryData();
        }else if (mOrderComfirmEvent.getMsg().equals("evaluate") && type == 3){
            retryData();
        }
    }

}
