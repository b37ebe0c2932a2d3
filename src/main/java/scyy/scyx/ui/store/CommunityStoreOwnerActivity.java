/*
 * Shows a paged, searchable two-column grid of merchants. Requests are built in getList and parsed
 * in parseList for the RefreshListActivity base class. A search action on the keyboard stores the
 * trimmed text in searchStr and reloads from page 1. Because every page request reads searchStr,
 * load-more pages keep the current filter. Tapping an item opens StoreDetailActivity for that
 * merchant.
 */
package scyy.scyx.ui.store;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.OnItemClickListener;
import scyy.scyx.adpater.StoreAdapte;
import scyy.scyx.api.ApiManager;
import scyy.scyx.decoration.GridSpacingItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshListActivity;
import scyy.scyx.util.Constant;
import scyy.scyx.util.ScreenUtil;

public class CommunityStoreOwnerActivity extends RefreshListActivity {

    private EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cso_refresh_list_layout;
    }

    @Override
    public void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    searchList();
                    return true;
                }
                return false;
            }
        });

        // First load runs with searchStr still empty.
        retryData();
    }

    /**
     * Changes only on a search action, not while typing, so text edited but not submitted does not
     * affect paging.
     */
    String searchStr = "";

    void searchList() {
        // Trimming makes input of only spaces search with "".
        searchStr = etSearch.getText().toString().trim();
        retryData();
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.community_store_owner);
    }

    @Override
    public void setLayoutManager() {
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.pd_8), false));
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
    }

    @Override
    public void setmEmptyAdapter() {
        // Uses the same item width formula as FirstBuyFragment: (screen width − 2 × home_item_s_h
        // − pd_8) / 2.
        mEmptyAdapter = new StoreAdapte(this, null, (ScreenUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.home_item_s_h) * 2 - getResources().getDimensionPixelSize(R.dimen.pd_8)) / 2);

        ((StoreAdapte) mEmptyAdapter).setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(CommunityStoreOwnerActivity.this, StoreDetailActivity.class);
                // position indexes the adapter's current list. StoreDetailActivity reads this
                // extra with a default of 0.
                mIntent.putExtra("merchantId", ((StoreAdapte) mEmptyAdapter).getMerchantItem(position).getMerchantId());
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void getList(int page, boolean loadIng) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        // The caller supplies both the page number and whether this request is a load-more, and
        // the subscriber keeps that flag.
        mDataSubscriber.isLoadMore = loadIng;
        ApiManager.getInstance().getScyyScyxApiService().getMerchantFind(page, Constant.PAGESIZE, searchStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String data) {
        return mapper.parseMerchantInfoList(data);
    }

    @Override
    public void retryData() {
        super.retryData();
        // Always page 1 and not a load-more, so a retry or a search restarts the list rather than
        // extending it.
        getList(1, false);
    }


}
