/*
 * Shows the paged history of recharges and the total recharged amount. initView binds the total
 * label, then retryData loads page 1 through getList. The base list screen calls getList for later
 * pages. Each response goes to DataSubscriber, which stores the parsed RechargeRecordInfo and
 * refreshes the total. It then sets itemCount from the page total and passes the page records to
 * renderPageByDataList.
 */
package scyy.scyx.ui.balance;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.RRecordAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.RechargeRecordInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshListActivity;
import scyy.scyx.util.Constant;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends RefreshListActivity {
    private TextView tvTotalRecharge;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record_layout;
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.recharge_record);
    }

    @Override
    public void setLayoutManager() {
        super.setLayoutManager();
        recyclerView.setBackgroundResource(R.drawable.shape_btn_white_rect);
    }

    @Override
    public void setmEmptyAdapter() {
        mEmptyAdapter = new RRecordAdapter(this, null);
    }

    @Override
    public void getList(int currentPage, boolean isLoadMore) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        // The subscriber's isLoadMore defaults to true, so it must be set from the argument before
        // subscribing. It is passed on to renderPageByDataList.
        mDataSubscriber.isLoadMore = isLoadMore;
        ApiManager.getInstance().getScyyScyxApiService().getPcClientRechargeBalance(currentPage, Constant.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String data) {
        return mapper.parseRRecordInfoList(data);
    }

    @Override
    public void retryData() {
        super.retryData();
        getList(1,false);
    }

    @Override
    public void initView() {
        super.initView();
        tvTotalRecharge=findViewById(R.id.tv_totalRecharge);
        // The label is bound before the first load because a response calls showTotalRecharde,
        // which writes to tvTotalRecharge.
        retryData();
    }
    RechargeRecordInfo mRechargeRecordInfo;
    void showTotalRecharde(){
        if (mRechargeRecordInfo==null){
            return;
        }
        // Example: a total of 1500 renders as the totalRecharge text followed by ":¥1500".
        tvTotalRecharge.setText(getResources().getString(R.string.totalRecharge)+":\u00a5"+mRechargeRecordInfo.getTotalRecharge());
    }

    public class DataSubscriber extends Subscriber<String> {
        public boolean isLoadMore = true;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed request only shows a generic server error toast and leaves the current list
            // as it is.
            showToast(getString(R.string.server_error));
            e.printStackTrace();
        }

        @Override
        public void onNext(String string) {
            if (!TextUtils.isEmpty(string)) {
                CommonBean commonBean = getMapper().parseCommonResult(string);

                if (AppErrorCode.SUCCESS == commonBean.code) {
                    mRechargeRecordInfo = getMapper().parseRechargeRecordInfo(commonBean.data);
                    showTotalRecharde();
                    // The page object inside the record info is parsed on its own. Its total
                    // becomes itemCount, and its records become the list passed to the renderer.
                    PageInfo.DataBean pageBean=getMapper().parsePageDataBean(mRechargeRecordInfo.page);
                    itemCount=pageBean.getTotal();
                    renderPageByDataList(parseList(getMapper(), pageBean.getRecords()), isLoadMore);
                }else if (AppErrorCode.TOKEN_INVALID!= commonBean.code) {
                    showToast(commonBean.msg);
                }
            }
        }

    }
}
