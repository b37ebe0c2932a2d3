/*
 * Displays a merchant's header (image, name and contact name) and its products split into category
 * tabs. initView reads merchantId from the intent and starts two independent requests. The detail
 * request fills the header through showView. The category request builds the horizontal tab strip
 * and one StoreProductFragment per category, with an "All" tab put first. Tabs and fragments share
 * indices, and curPosition is the visible one, switched with hide and show transactions. Reaching
 * the bottom of the outer scroll view asks the visible fragment to load more.
 */
package scyy.scyx.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.OnItemClickListener;
import scyy.scyx.adpater.StorePageAdapter;
import scyy.scyx.adpater.TitleStoreCAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.MerchantInfo;
import scyy.scyx.bean.StoreCategoryInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.LISTItemDecoration;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.view.StickyScrollView;

/**
 * 店铺详情
 */
public class StoreDetailActivity extends NavTitleActivity {

    private StickyScrollView scrollView;
    private FrameLayout fragmentContainer;
    private ImageView imageView;
    private TextView tvMerchantName;
    private TextView tvLinkName;
    private RecyclerView titleRecyclerView;

    /**
     * Stays null until the detail request parses a non-null result. showView uses it to choose
     * between requesting and rendering.
     */
    MerchantInfo merchantInfo;
    /**
     * Is 0 when the intent has no extra. The value is sent unchanged to both requests.
     */
    int merchantId;
    TitleStoreCAdapter mTitleStoreCAdapter;
    StorePageAdapter mStorePageAdapter;
    ArrayList<StoreCategoryInfo> mStoreCategoryInfoList;

    /**
     * Index of the visible tab and fragment. It is valid only while fragments has that many
     * entries.
     */
    int curPosition = 0;

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Bottom is reached when scrollY equals content height minus viewport height. For
                // example, content 3000 and viewport 1800 fire at scrollY 1200. The check fires
                // each time scrolling lands exactly on that end.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.e("sss", "sss fragments.size()=" + fragments.size());
                    // Until the category request succeeds, fragments is empty and there is nothing
                    // to page.
                    if (fragments.size() != 0) {
                        fragments.get(curPosition).onLoadMore();
                    }
                }
            }
        });

        fragmentContainer = findViewById(R.id.fragment_container);
        merchantId = getIntent().getIntExtra("merchantId", 0);
        imageView = findViewById(R.id.imageView);
        tvMerchantName = findViewById(R.id.tv_merchantName);
        tvLinkName = findViewById(R.id.tv_linkName);
        titleRecyclerView = findViewById(R.id.title_RecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecyclerView.setLayoutManager(linearLayoutManager);
        titleRecyclerView.addItemDecoration(new LISTItemDecoration(getResources().getDimensionPixelSize(R.dimen.pd_24), LinearLayoutManager.HORIZONTAL));
        mTitleStoreCAdapter = new TitleStoreCAdapter(this, null);
        titleRecyclerView.setAdapter(mTitleStoreCAdapter);
        mTitleStoreCAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the current tab does nothing. Otherwise the old fragment is hidden and
                // the new one shown in one transaction, and curPosition is updated between the two
                // so show picks the new index.
                if (curPosition != position) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.hide(fragments.get(curPosition));
                    curPosition = position;
                    ft.show(fragments.get(curPosition));
                    ft.commit();
                }
            }
        });
        // On this first call merchantInfo is null, so this only starts the detail request. A
        // successful reply calls showView again to fill the views.
        showView();

        // Runs alongside the detail request and touches only the tabs and fragments, so either
        // reply may arrive first.
        getBusProductCategorySelect();
    }

    void setRecyclerViewPosition(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) titleRecyclerView.getLayoutManager();
        // Puts the given tab at the strip's leading edge with offset 0. The cast relies on the
        // LinearLayoutManager set in initView.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    void showView() {
        if (merchantInfo == null) {
            getMerchantDetailId();
        } else {
            GlideImageLoader.getInstance().displayNoTransformImage(this, merchantInfo.getMasterImg(), imageView, R.mipmap.shopimg);
            tvMerchantName.setText(merchantInfo.getMerchantName());
            tvLinkName.setText(merchantInfo.getLinkName());
        }
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.store_deail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    void getMerchantDetailId() {
        ApiManager.getInstance().getScyyScyxApiService().getMerchantDetailId(merchantId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(StoreDetailActivity.this, true, "") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                Toast.makeText(StoreDetailActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String string) {
                if (!TextUtils.isEmpty(string)) {
                    CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                    Log.e("sss", commonBean.toString());
                    if (AppErrorCode.SUCCESS == commonBean.code) {
                        merchantInfo = getMapper().parseMerchantInfo(commonBean.data);
                        // A null parse leaves the header blank and nothing retries. Calling
                        // showView only with a non-null value keeps it from issuing another
                        // request.
                        if (merchantInfo != null) {
                            showView();
                        }
                    } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                        Toast.makeText(StoreDetailActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    void getBusProductCategorySelect() {
        ApiManager.getInstance().getScyyScyxApiService().getBusProductCategorySelect(merchantId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(StoreDetailActivity.this, true, "") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                Toast.makeText(StoreDetailActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String string) {
                if (!TextUtils.isEmpty(string)) {
                    CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                    Log.e("sss", commonBean.toString());
                    if (AppErrorCode.SUCCESS == commonBean.code) {
                        // The cast requires the mapper to return an ArrayList. A null result
                        // becomes an empty list, so the All tab still appears.
                        mStoreCategoryInfoList = (ArrayList<StoreCategoryInfo>) getMapper().parseStoreCategoryInfoList(commonBean.data);
                        if (mStoreCategoryInfoList == null) {
                            mStoreCategoryInfoList = new ArrayList<>();
                        }
                        // The inserted entry has only its name set. It makes tab 0 "All" and
                        // shifts server categories to indices 1 and up, so the list always has at
                        // least one entry.
                        mStoreCategoryInfoList.add(0, new StoreCategoryInfo());
                        mStoreCategoryInfoList.get(0).setName(getString(R.string.all));
                        mTitleStoreCAdapter.setDataList(mStoreCategoryInfoList);
                        // Fragments are built after the adapter receives the list, from that same
                        // list, keeping tab i and fragments.get(i) aligned.
                        initFragment();
                    } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                        Toast.makeText(StoreDetailActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    ArrayList<StoreProductFragment> fragments = new ArrayList<>();

    /**
     * Builds one fragment per category, in the same order as the tab list, so tab i maps to
     * fragments.get(i); a recreated activity takes the one the system restored under that tag.
     * Only index 0 starts visible.
     */
    void initFragment() {
        // Clearing first keeps a repeated reply from appending a second set. Fragments already
        // held by the manager under the same tag are reused instead of added.
        fragments.clear();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mStoreCategoryInfoList.size(); i++) {
            StoreCategoryInfo info = mStoreCategoryInfoList.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("merchantId", merchantId);
            bundle.putString("categoryId", info.getId());
            // The category name is the tag, so two categories with the same name share one
            // fragment instance, which then appears twice in fragments.
            StoreProductFragment mStoreProductFragment = (StoreProductFragment) fm.findFragmentByTag(info.getName());
            if (mStoreProductFragment == null) {
                mStoreProductFragment = StoreProductFragment.newInstance(bundle, null);
                ft.add(R.id.fragment_container, mStoreProductFragment, info.getName());
            }
            fragments.add(mStoreProductFragment);
            if (i == 0) {
                ft.show(mStoreProductFragment);
            } else {
                ft.hide(mStoreProductFragment);
            }
        }
        ft.commit();
    }

}
