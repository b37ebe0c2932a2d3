/*
 * Shows one merchant's products, filtered by a category id, as a paged two-column staggered grid
 * built on the ListFragment base. The base drives the flow. initView and retryData request page 1,
 * and setLayoutManager and setmEmptyAdapter prepare the RecyclerView. getList fires the request,
 * its DataSubscriber takes the result, and parseList turns the response into items through the
 * mapper. Further pages come from the scroll listener, which calls onLoadMore once the user stops
 * after scrolling down to the last item.
 */
package scyy.scyx.ui.store;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.StoreProductAdapte;
import scyy.scyx.api.ApiManager;
import scyy.scyx.decoration.GridSpacingItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.ListFragment;
import scyy.scyx.util.Constant;
import scyy.scyx.util.ScreenUtil;
import scyy.scyx.view.AutofitHeightViewPager;

public class StoreProductFragment extends ListFragment {
    /**
     * Only newInstance sets this, and it is not read back from the arguments, so a fragment the
     * system recreates holds null here.
     */
    AutofitHeightViewPager viewPager;
    int merchantId = 0;
    String categoryId = "";
    /**
     * Copies the ids into fields as well as into the arguments, so they are readable before
     * initView runs. A missing categoryId key leaves the field null, and a missing merchantId
     * gives 0.
     */
    public static StoreProductFragment newInstance(Bundle bundle, AutofitHeightViewPager viewpager) {
        StoreProductFragment fragment = new StoreProductFragment();
        fragment.setArguments(bundle);
        fragment.merchantId=bundle.getInt("merchantId");
        fragment.categoryId=bundle.getString("categoryId");
        fragment.viewPager=viewpager;
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Read back from the arguments: a fragment the system recreates did not pass newInstance.
        merchantId=getArguments().getInt("merchantId");
        categoryId=getArguments().getString("categoryId");
        // Loads page 1 as a fresh list rather than an append, since the load-more flag is false.
        getList(1,false);    }
    @Override
    public void retryData() {
        super.retryData();
        getList(1,false);
    }
    @Override
    public void setLayoutManager() {
        int span = 2;
        StaggeredGridLayoutManager mStaggeredGridLayoutManager=new StaggeredGridLayoutManager(span,StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // This pd_8 spacing matches the single pd_8 gap that setmEmptyAdapter subtracts when it
        // works out the item width.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(span,
                getResources().getDimensionPixelOffset(R.dimen.pd_8), true));

        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
    }

    @Override
    public void setmEmptyAdapter() {
        // Each item's width is the screen width less two home_item_s_h margins and one pd_8 gap,
        // halved for two columns. On a 1080 px screen with 30 px margins and a 24 px gap that is
        // (1080 - 60 - 24) / 2 = 498 px. The adapter starts with a null list.
        mEmptyAdapter = new StoreProductAdapte(getActivity(),null, (ScreenUtil.getScreenWidth(getActivity())- getActivity().getResources().getDimensionPixelSize(R.dimen.home_item_s_h)*2- getActivity().getResources().getDimensionPixelSize(R.dimen.pd_8))/2);

    }
    @Override
    public void getList(int page,boolean loadIng) {
        DataSubscriber mDataSubscriber =new DataSubscriber();
        // Tells the new subscriber whether this page should be appended as load-more or should
        // replace the list.
        mDataSubscriber.isLoadMore=loadIng;
        // The request runs on the io scheduler and the subscriber is called back on the main
        // thread, so it can touch views. Page size comes from Constant.PAGESIZE.
        ApiManager.getInstance().getScyyScyxApiService().getBusProductFind(merchantId,categoryId,page,Constant.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDataSubscriber);
    }

    @Override
    public List parseList(RegisterMapper mapper ,String data) {
        return mapper.parseProductInfoList(data);
    }
    @Override
    public void loadMoreListener() {
        // setOnScrollListener replaces any listener set earlier rather than adding another.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the direction of the most recent onScrolled call: true only if that call moved
            // the content down.
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();


                Log.d("TAG", "onScrollStateChanged");
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取每列最后一个可见的ItemPosition
                    int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);

                    // A staggered grid reports one last-visible position per column, and
                    // getMaxElem reduces them to one position to compare with the final index.
                    // With columns ending at 8 and 9 and 10 items, 9 equals totalItemCount - 1, so
                    // a load is requested if the last scroll went down.
                    int lastVisibleItem = getMaxElem(lastVisiblePositions);

                    // 获取item总数
                    int totalItemCount = manager.getItemCount();

                    Log.d("tag", "lastVisibleItem=" + lastVisibleItem + " totalItemCount=" + totalItemCount);
                    if ((lastVisibleItem == (totalItemCount - 1)) && isSlidingToLast) {
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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
