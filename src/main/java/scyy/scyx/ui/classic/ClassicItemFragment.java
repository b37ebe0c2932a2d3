/*
 * Shows one category's products as a two-column staggered grid, with paging taken from
 * ListFragment. The category comes from the "categoryinfo" argument. getList asks the API for one
 * page of products with that category's id, and parseList turns the reply into product items. The
 * screen's own scroll listener calls onLoadMore only when scrolling stops at the last item after a
 * downward drag.
 */
package scyy.scyx.ui.classic;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.HomeProductAdapte;
import scyy.scyx.api.ApiManager;
import scyy.scyx.bean.CategoryInfo;
import scyy.scyx.decoration.GridSpacingItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.ListFragment;
import scyy.scyx.util.Constant;
import scyy.scyx.util.ScreenUtil;
import scyy.scyx.view.AutofitHeightViewPager;

public class ClassicItemFragment extends ListFragment {
    CategoryInfo mCategoryInfo;
    /**
     * The bundle must be non-null, because getSerializable is called on it directly. The pager
     * passed in is stored in the inherited viewPager field.
     */
    public static ClassicItemFragment newInstance(Bundle bundle , AutofitHeightViewPager viewpager) {
        ClassicItemFragment contentFragment = new ClassicItemFragment();
        contentFragment.setArguments(bundle);
        contentFragment.mCategoryInfo = (CategoryInfo) bundle.getSerializable("categoryinfo");
        contentFragment.viewPager = viewpager;
        return contentFragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Read back from the arguments: a fragment the system recreates did not pass newInstance.
        mCategoryInfo = (CategoryInfo) getArguments().getSerializable("categoryinfo");
        // Starts with page 1 as a fresh load, not a load-more.
        getList(1,false);
    }

    @Override
    public void setLayoutManager() {
        // Two vertical columns. The decoration's span count of 2 must match the layout manager's
        // span count, or the spacing is computed for the wrong number of columns.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.pd_8), false));
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);

    }

    @Override
    public void setmEmptyAdapter() {
        // Each card's width is the screen width minus the pd_76 and pd_8 margins, split between
        // the two columns with integer division. For example, with a 1080px screen, pd_76 = 228px
        // and pd_8 = 24px, the width is (1080 − 228 − 24) / 2 = 414px.
        mEmptyAdapter = new HomeProductAdapte(getActivity(), null,(ScreenUtil.getScreenWidth(getActivity())-getActivity().getResources().getDimensionPixelSize(R.dimen.pd_76) - getActivity().getResources().getDimensionPixelSize(R.dimen.pd_8))/2);
    }

    @Override
    public void getList(int page, boolean loadIng) {
        DataSubscriber mDataSubscriber = new DataSubscriber();
        mDataSubscriber.isLoadMore = loadIng;
        // Dereferences mCategoryInfo, so the "categoryinfo" argument must be present before any
        // page is requested.
        ApiManager.getInstance().getScyyScyxApiService().getYxProductCategoryIdFind(page,Constant.PAGESIZE,mCategoryInfo.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper, String string) {
        return mapper.parseProductInfoList(string);
    }

    @Override
    public void loadMoreListener() {
        // setOnScrollListener replaces any listener set before it, so the base class's load-more
        // listener does not also run here.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // 用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                Log.d("TAG", "onScrollStateChanged");

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                    // A staggered grid reports one last-visible position per column. The largest
                    // of them is the item nearest the end.
                    int lastVisibleItem = getMaxElem(lastVisiblePositions);
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    Log.d("tag", "lastVisibleItem=" + lastVisibleItem + " totalItemCount=" + totalItemCount);
                    // Both conditions must hold. With 20 items, the last visible position must be
                    // 19 and the last scroll must have moved down. A list too short to scroll
                    // never reports a downward drag, so it never loads more here.
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                       onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list.
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }


}
