/*
 * Shows the user's withdrawal records as a paged list. It plugs into RefreshListActivity through
 * that class's hooks: getList fetches one page with the shared page size, and parseList turns the
 * reply into record items through the mapper. initView calls retryData, which loads the first page
 * as soon as the screen is built.
 */
package scyy.scyx.ui.balance;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.WRecordAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshListActivity;
import scyy.scyx.util.Constant;

public class WithDrawableRecordActivity extends RefreshListActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_w_record_layout;
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.withdrawable_record);
    }

    @Override
    public void setLayoutManager() {
        super.setLayoutManager();
        recyclerView.setBackgroundResource(R.drawable.shape_btn_white_rect);
    }

    @Override
    public void setmEmptyAdapter() {
        mEmptyAdapter = new WRecordAdapter(this,null);
    }

    @Override
    public void getList(int page, boolean loadIng) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        // Marks whether this page is a load-more request or a fresh first load, so the shared
        // subscriber can handle the result either way.
        mDataSubscriber.isLoadMore = loadIng;
        ApiManager.getInstance().getScyyScyxApiService().getMpWithdrawalLaunchMy(page, Constant.PAGESIZE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String string) {
        return mapper.parseWithdrawableRecordList(string);
    }

    @Override
    public void retryData() {
        super.retryData();
        // After the base retry work, it reloads from page 1 as a fresh load, not as a load-more.
        getList(1,false);
    }

    @Override
    public void initView() {
        super.initView();
        retryData();
    }
}
