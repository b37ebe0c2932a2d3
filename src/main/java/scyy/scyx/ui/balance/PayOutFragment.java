/*
 * Shows one paged list of balance records, its record type fixed by the type argument, which
 * BalanceActivity sets to 1 or 0. Each getList call fetches one page; a successful reply yields a
 * BalanceRecord whose figures are broadcast as a balance event and whose embedded page supplies
 * the total count and the rows handed to the inherited renderPageByDataList. retryData reloads
 * from page 1, and the loadIng flag tells the renderer whether a page is a later one.
 */
package scyy.scyx.ui.balance;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.BalanceRecordAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.bean.BalanceRecord;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.event.BalanceRecodeEvent;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.ListFragment;
import scyy.scyx.util.Constant;

public class PayOutFragment extends ListFragment {

    int type = 0;
    BalanceRecord mBalanceRecord;

    public static PayOutFragment newInstance(Bundle bundle) {
        PayOutFragment mFragment = new PayOutFragment();
        mFragment.setArguments(bundle);
        // Also set directly so the field is right before onCreate; onCreate reads it back from the
        // arguments.
        mFragment.type = bundle.getInt("type", 0);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates has only its arguments.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Loads page 1 as soon as the view is built.
        retryData();
    }

    @Override
    public void retryData() {
        super.retryData();
        getList(1, false);
    }

    @Override
    public void setLayoutManager() {
        super.setLayoutManager();
    }

    @Override
    public void setmEmptyAdapter() {
        mEmptyAdapter = new BalanceRecordAdapter(getActivity(), null);
    }

    @Override
    public void getList(int page, boolean loadIng) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        // false for a fresh load, true when a later page should be added to the rows already
        // shown.
        mDataSubscriber.isLoadMore = loadIng;
        ApiManager.getInstance().getScyyScyxApiService().getPcClientRecordBalance(type, page, Constant.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String data) {
        return mapper.parseRecordInfoList(data);
    }

    public class DataSubscriber extends Subscriber<String> {
        /**
         * getList always sets this before subscribing, so the default of true is not used there.
         */
        public boolean isLoadMore = true;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            showToast(getString(R.string.server_error));
            e.printStackTrace();
        }

        @Override
        public void onNext(String string) {

            if (!TextUtils.isEmpty(string)) {
                CommonBean commonBean = getMapper().parseCommonResult(string);
                if (AppErrorCode.SUCCESS == commonBean.code) {
                    mBalanceRecord = getMapper().parseBalanceRecord(commonBean.data);
                    // Posted on every successful page, load-more pages included, so
                    // BalanceActivity's figures follow the newest reply.
                    EventBus.getDefault().post(new BalanceRecodeEvent("balance", mBalanceRecord));
                    PageInfo.DataBean dataBean = getMapper().parsePageDataBean(mBalanceRecord.getPage());
                    // Total record count across all pages, not the size of this page.
                    itemCount = dataBean.getTotal();
                    renderPageByDataList(parseList(getMapper(), dataBean.getRecords()), isLoadMore);
                } else {
                    if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                        // Shows the raw msg, whereas the activities show getMsgLocale().
                        showToast(commonBean.msg);
                    }
                }
            }
        }
    }

}
