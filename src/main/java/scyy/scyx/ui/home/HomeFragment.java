/*
 * Drives the home tab: a looping banner carousel, four shortcut rows that open other screens, and
 * a paged two-column product list inherited from RefreshListFragment. The banner pages are padded
 * with a copy of the last entry in front and a copy of the first at the end. onPageSelected and
 * the auto-scroll runnable jump between those copies and the real pages, so swiping appears
 * endless. Auto-scroll runs on a main-looper Handler; it starts in onStart and is cancelled in
 * onStop. retryData reloads both the banner (getCoverFind) and page 1 of products (getList), and
 * loadMoreListener requests further pages when either the RecyclerView or the enclosing
 * NestedScrollView reaches its bottom.
 */
package scyy.scyx.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.BannerAdapter;
import scyy.scyx.adpater.HomeProductAdapte;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.BannerInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.GridSpacingItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshListFragment;
import scyy.scyx.ui.agreement.LotteryActivity;
import scyy.scyx.ui.productlist.FirstBuyActivity;
import scyy.scyx.ui.productlist.OptimalSelectionActivity;
import scyy.scyx.ui.store.CommunityStoreOwnerActivity;
import scyy.scyx.util.Constant;
import scyy.scyx.util.ScreenUtil;

public class HomeFragment extends RefreshListFragment implements View.OnClickListener {


    private ViewPager viewPager;

    private LinearLayout llOptimalSelection;
    private LinearLayout llFirstBuy;
    private LinearLayout llCommunityStoreOwner;
    private LinearLayout llLuckyAward;


    private NestedScrollView nSVScrollView;


    /**
     * Set to true by startAutoScroll and to false by stopAutoScroll.
     */
    private boolean AUTO_SCROLL = false;
    /**
     * 1000 ms × 60, which gives one slide every 60 seconds.
     */
    private long AUTO_SCROLL_INTERVAL = 1000 * 60; // 自动滑动间隔

    private Handler autoScrollHandler;
    /**
     * Advances the banner by one page and then reposts itself, so it keeps repeating until it is
     * removed from autoScrollHandler.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // 轮播图尚未加载时跳过本次滑动
            if (viewPager.getAdapter() != null) {
                int currentItem = viewPager.getCurrentItem();

                // With three banners the adapter holds five pages, [C, A, B, C, A]. On page 3
                // (count − 2, the last real page) it returns to page 1 instead of moving onto the
                // padding copy at page 4.
                if (currentItem == viewPager.getAdapter().getCount() - 2) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(currentItem + 1);
                }
            }

            // The runnable is reposted even while the adapter is null, so the carousel starts
            // moving once a banner arrives.
            autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };


    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);


        // The handler must exist before onStart runs, because onStart calls startAutoScroll on it.
        autoScrollHandler = new Handler(Looper.getMainLooper());

        viewPager = view.findViewById(R.id.viewPager);
        llFirstBuy = view.findViewById(R.id.ll_first_buy);
        llOptimalSelection = view.findViewById(R.id.ll_optimal_selection);
        llCommunityStoreOwner = view.findViewById(R.id.ll_community_store_owner);
        llLuckyAward = view.findViewById(R.id.ll_lucky_award);

        nSVScrollView = view.findViewById(R.id.nSV_scrollView);


        llFirstBuy.setOnClickListener(this);
        llOptimalSelection.setOnClickListener(this);
        llCommunityStoreOwner.setOnClickListener(this);
        llLuckyAward.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // A swipe that lands on a padding page switches to the matching real page without
                // animation. Page count − 1 (a copy of the first banner) goes to page 1, and page
                // 0 (a copy of the last banner) goes to page count − 2.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (position == 0) {
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Sets the banner height to 49% of the screen width minus 36dp, which fixes its aspect ratio.
     * For example, on a 1080 px screen where 36dp is 108 px, the height is (1080 − 108) × 0.49 =
     * 476.28, truncated to 476 px. The cast requires the ViewPager's parent to be a LinearLayout.
     */
    void initBannerSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = (int) ((ScreenUtil.getInstance(getActivity()).getScreenWidth() - ScreenUtil.dp2px(getActivity(), 36)) * 0.49);

        viewPager.setLayoutParams(layoutParams);
    }


    @Override
    public void onStart() {
        super.onStart();
        startAutoScroll();
    }

    public void startAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable); // 清除之前的回调，防止重复启动
        // The first slide happens one full interval after the start, not immediately.
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);

        AUTO_SCROLL = true;
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        AUTO_SCROLL = false;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps the runnable from firing while the fragment is not visible.
        stopAutoScroll();
    }

    /**
     * Fills the carousel with two empty BannerInfo entries and assigns a fresh Handler to
     * autoScrollHandler.
     */
    void initBanner() {
        List<BannerInfo> bannerList = new ArrayList<>();
        bannerList.add(new BannerInfo());
        bannerList.add(new BannerInfo());

        viewPager.setAdapter(new BannerAdapter(getActivity(), bannerList));
        autoScrollHandler = new Handler(Looper.getMainLooper());
    }

    public void initBanner(List<BannerInfo> bannerList) {
        // A null list leaves the current adapter untouched.
        if (bannerList == null) {
            return;
        }
        // 首尾各补一页（末页 + 列表 + 首页），从第 1 页开始：0 与 count-1 是上面跳转用的边界页
        List<BannerInfo> pages = new ArrayList<>(bannerList);
        // An empty list gets no padding, which leaves an adapter with zero pages.
        if (!bannerList.isEmpty()) {
            pages.add(0, bannerList.get(bannerList.size() - 1));
            pages.add(bannerList.get(0));
        }
        viewPager.setAdapter(new BannerAdapter(getActivity(), pages));
        // Starts on page 1, the first real banner, without animating.
        viewPager.setCurrentItem(1, false);
    }

    public static void startBannerHander(Context mContext, BannerInfo mBannerInfo) {
    }


    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity against the four shortcut rows; any other view is
        // ignored.
        if (view == llOptimalSelection) {
            optimalSelectionClick();
        } else if (view == llFirstBuy) {
            firstBuyClick();
        } else if (view == llLuckyAward) {
            luckyAwardClick();
        } else if (view == llCommunityStoreOwner) {
            communityStoreOwnerClick();
        }
    }

    void communityStoreOwnerClick() {
        Intent mIntent = new Intent(getActivity(), CommunityStoreOwnerActivity.class);
        startActivity(mIntent);
    }

    void luckyAwardClick() {
        Intent mIntent = new Intent(getActivity(), LotteryActivity.class);
        startActivity(mIntent);
    }

    void optimalSelectionClick() {
        Intent mInent = new Intent(getActivity(), OptimalSelectionActivity.class);
        startActivity(mInent);
    }

    void firstBuyClick() {
        Intent mIntent = new Intent(getActivity(), FirstBuyActivity.class);
        startActivity(mIntent);
    }


    @Override
    public void setLayoutManager() {
        // Two vertical columns in which staggered items may differ in height. The decoration added
        // below spaces the two spans by pd_8.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置内边距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.pd_8), false));
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
    }


    @Override
    public void setmEmptyAdapter() {
        // The third argument is computed as (screen width − 2 × home_item_s_h − pd_8) / 2 in whole
        // pixels. For example, 1080 − 2 × 24 − 24 = 1008, which halves to 504. The item list is
        // passed as null.
        mEmptyAdapter = new HomeProductAdapte(getActivity(), null, (ScreenUtil.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelSize(R.dimen.home_item_s_h) * 2 - getActivity().getResources().getDimensionPixelSize(R.dimen.pd_8)) / 2);
    }


    @Override
    public void retryData() {
        // Reloads both data sources, first the banner and then page 1 of the products.
        super.retryData();

        getCoverFind();

        getList(1, false);

    }


    @Override
    public void getList(int pageNo, boolean isShowLoading) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        // The boolean passed in is stored as the subscriber's isLoadMore flag; retryData passes
        // false for its page-1 reload.
        mDataSubscriber.isLoadMore = isShowLoading;

        // The page size comes from Constant.PAGESIZE, and the response is handled by the inherited
        // DataSubscriber.
        ApiManager.getInstance().getScyyScyxApiService().getYxProductFind(pageNo, Constant.PAGESIZE, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String data) {
        // Turns the response's data field into the product list shown by this fragment.
        return mapper.parseProductInfoList(data);
    }


    public void getCoverFind() {
        ApiManager.getInstance().getScyyScyxApiService()
                .getPcCoverFind()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(getActivity(), false, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        e.printStackTrace();

                        // The fragment may have left its activity while the request ran.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), getActivity().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);

                            Log.e("sss", commonBean.toString());

                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // The parsed list is cast to ArrayList before initBanner pads and
                                // displays it.
                                ArrayList<BannerInfo> infos = (ArrayList<BannerInfo>) getMapper().parseBannerInfoList(commonBean.data);

                                initBanner(infos);

                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(getActivity(), commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                });
    }


    @Override
    public void loadMoreListener() {
        //监听recycleview上滑加载更多
        Log.d("TAG", "loadMoreListener");

        // This is the RecyclerView's load-more trigger. It fires only when scrolling settles with
        // the last item visible after a downward scroll.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                Log.d("TAG", "onScrollStateChanged");
                // 当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A staggered grid reports one last-visible position per span, and the largest
                    // of them is the furthest item. For example, [9, 10] with 11 items gives 10 =
                    // 11 − 1, so the next page loads.
                    int[] lastVisibleItems = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
                    int lastVisibleItem = getMaxElem(lastVisibleItems);
                    int totalItemCount = staggeredGridLayoutManager.getItemCount();
                    Log.d("tag", "lastVisibleItem=" + lastVisibleItem + " totalItemCount=" + totalItemCount);
                    // 判断是否需要更新（滚动到底部，并且是向下滚动）
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        onLoadMore();

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved towards its end. Zero or a negative dy clears
                // the flag, so reaching the bottom while scrolling up never loads more.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

        // View.setOnScrollChangeListener requires API 23, so older devices rely on the
        // RecyclerView listener alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nSVScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(1) is false once the scroll view cannot move any further
                    // down. The check runs on every scroll change, so onLoadMore can be called
                    // again while the view stays at the bottom.
                    if (!v.canScrollVertically(1)) {
                        // 已经滑动到底部
                        Log.d("NestedScrollView", "已滑动到底部");
                        // 执行底部加载更多操作
                        onLoadMore();
                    }
                }
            });
        }

    }


    /**
     * Returns the largest element found by a linear scan; an empty array yields Integer.MIN_VALUE.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) {
                maxVal = arr[i];
            }
        }
        return maxVal;
    }

}
