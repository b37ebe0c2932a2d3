/*
 * Implements a paged list in a RecyclerView. Subclasses supply the adapter in setmEmptyAdapter,
 * fetch a page in getList and turn the records string into rows in parseList. A scroll listener
 * calls onLoadMore when the list comes to rest on its last item, and the next page number is
 * derived from the adapter's row count. DataSubscriber stores the server total in itemCount and
 * passes the parsed rows to renderPageByDataList, which tells PullUpView whether more pages
 * remain.
 */
package scyy.scyx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Subscriber;

import scyy.scyx.R;
import scyy.scyx.adpater.EmptyAdapter;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.util.Constant;
import scyy.scyx.view.AutofitHeightViewPager;
import scyy.scyx.view.PullUpView;

public class ListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    PullUpView mPullUpView;
    public EmptyAdapter mEmptyAdapter;
    public int itemCount = 0;
    public int position;

    public AutofitHeightViewPager viewPager;

    /**
     * The view pager lives only in a field, not in the arguments, so a copy the system recreates
     * has it null and initView skips setViewPosition.
     */
    public static ListFragment newInstance(Bundle extras, AutofitHeightViewPager viewPager) {
        ListFragment listFragment = new ListFragment();
        listFragment.setArguments(extras);
        listFragment.viewPager = viewPager;
        return listFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Needs arguments to be set, as newInstance does; getArguments returns null otherwise.
        position = getArguments().getInt("position", 0);
        if (viewPager != null) {
            viewPager.setViewPosition(view, position);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        initPullUpView(view);

    }

    public void initPullUpView(View view) {
        mPullUpView = new PullUpView(null, getActivity(), view.findViewById(R.id.pull_up_layout));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after initView(View) has found recyclerView; calling it earlier would hit a null
        // view.
        initrecyclerView();
    }

    void initrecyclerView() {
        setLayoutManager();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Subclasses must assign mEmptyAdapter here; it is attached on the next line and later
        // read by canLoadMore, onLoadMore and renderPageByDataList.
        setmEmptyAdapter();
        recyclerView.setAdapter(mEmptyAdapter);
        loadMoreListener();
    }

    public void setLayoutManager() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    public void setmEmptyAdapter() {
    }


    public void loadMoreListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast requires any setLayoutManager override to install a LinearLayoutManager
                // or a subclass of it.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemposition
                    int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // On an empty list the last visible position is NO_POSITION, -1, and the count
                    // is 0, so both sides are -1. onLoadMore then runs and canLoadMore stops it.
                    int itemCount = manager.getItemCount();

                    // 判断是否滚动到底部
                    if (lastItemPosition == (itemCount - 1)) {
                        //加载更多功能的代码
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示下滑
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

    }

    public int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;

        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) {
                maxVal = arr[i];
            }
        }

        return maxVal;
    }


    public void onLoadMore() {
        if (canLoadMore()) {
            // The page number is rows already loaded divided by the page size, plus one: at a page
            // size of 10 with 20 rows, it requests page 3.
            getList(mEmptyAdapter.getItemCount() / Constant.PAGESIZE + 1, true);
        }
    }

    /**
     * 按每页 5 条判断是否还有更多数据
     */
    public boolean canLoadMore() {
        int totalCount = mEmptyAdapter.getItemCount();
        // More remains only when rows exist, the last page came back full and the server total
        // exceeds what is loaded. At a page size of 10, 20 loaded of 25 gives true; 25 loaded
        // fails the modulo test, since a short page marks the end.
        return totalCount > 0 && totalCount % Constant.PAGESIZE == 0 && itemCount > totalCount;
    }

    public void getList(int page, boolean isLoadMore) {
    }


    public List parseList(RegisterMapper registerMapper, String records) {
        return null;
    }

    protected void renderPageByDataList(List list, boolean isLoadMore) {
        mEmptyAdapter.setItems(list, isLoadMore);
        // Reads the adapter's list after setItems rather than the argument, so it judges whatever
        // the adapter now holds.
        if (mEmptyAdapter.mList == null || mEmptyAdapter.mList.size() == 0) {
            mPullUpView.setNoData();
        } else {
            // Fewer rows than the server total means later pages exist.
            if (mEmptyAdapter.mList.size() < itemCount) {
                mPullUpView.pullBeforeRefresh();
            } else {
                mPullUpView.pullCompleteData();
            }
        }
    }

    public class DataSubscriber extends Subscriber<String> {
        public boolean isLoadMore = true;

        @Override
        public void onCompleted() {

        }


        @Override
        public void onError(Throwable e) {
            // The fragment may have left its activity while the request ran.
            if (getActivity() == null) {
                return;
            }
            showToast(getString(R.string.server_error));
            e.printStackTrace();
        }

        @Override
        public void onNext(String response) {
            // An empty body is dropped with no toast and no state change.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            PageInfo pageInfo = getMapper().parsePageInfoResult(response);
            if (AppErrorCode.SUCCESS == pageInfo.getCode()) {
                // Set before rendering, because renderPageByDataList compares the list size
                // against it. A 200 response with no data gives a total of 0 and no new rows.
                if (pageInfo.getData() == null) {
                    itemCount = 0;
                    renderPageByDataList(null, isLoadMore);
                } else {
                    itemCount = pageInfo.getData().getTotal();
                    renderPageByDataList(parseList(getMapper(), pageInfo.getData().getRecords()), isLoadMore);
                }
            } else if (AppErrorCode.TOKEN_INVALID != pageInfo.getCode()) {
                showToast(pageInfo.getMsg());
            }
        }

    }
}
