/*
 * Builds a paged list screen on the refresh activity: a RecyclerView inside a NestedScrollView,
 * plus a pull-up footer. Reaching the bottom calls onLoadMore, which asks canLoadMore whether
 * another full page can exist and, if so, requests the next page through the getList hook.
 * DataSubscriber stores the server total in itemCount and hands parsed rows to
 * renderPageByDataList, which sets the footer state.
 */
package scyy.scyx.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.widget.NestedScrollView;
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
import scyy.scyx.view.PullUpView;

public class RefreshListActivity extends RefreshActivity {
    public NestedScrollView nestedScrollView;
    public RecyclerView recyclerView;
    public EmptyAdapter mEmptyAdapter;
    PullUpView mPullUpView;
    /**
     * Total row count reported by the server; canLoadMore and renderPageByDataList compare the
     * adapter's row count against it.
     */
    protected  int itemCount = 0;

    @Override
    public int getLayoutId(){
        return R.layout.activity_refresh_list_layout;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView      = findViewById(R.id.recyclerView);
        nestedScrollView  = findViewById(R.id.nestedScrollView);
        mPullUpView       = new PullUpView(null,this,findViewById(R.id.pull_up_layout));
        initrecyclerView();
    }

    void initrecyclerView(){
        // The order matters: the adapter is created before setAdapter and before the listeners
        // that read it; both setup steps are overridable hooks.
        setLayoutManager();
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, so a second
        // bottom check also listens on it below.
        recyclerView.setNestedScrollingEnabled(false);
        setmEmptyAdapter();
        recyclerView.setAdapter(mEmptyAdapter);
        loadMoreListener();
    }

    public void setLayoutManager(){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    public void setmEmptyAdapter(){
        mEmptyAdapter=new EmptyAdapter(this,null);
    }

    private void loadMoreListener(){
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The manager above is cast to LinearLayoutManager on every state change, so
                // setLayoutManager overrides must install one or a subclass, or this throws
                // ClassCastException.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    Log.e("sss","lastVisibleItem="+lastVisibleItem+" totalItemCount="+totalItemCount);
                    // With an empty list both sides are -1 (no completely visible item), so
                    // onLoadMore still runs and canLoadMore then shows the no-data footer.
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        RefreshListActivity.this.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }

        });

        /**
         * @Purpose:主要用于判断NestedScrollView是否滑动到底部
         */
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the bottom, scrollY equals content height minus viewport height; a 2000px
                // child in an 800px view ends at scrollY 1200. Only that exact position triggers a
                // load.
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                    Log.e("sss","sss");
                    RefreshListActivity.this.onLoadMore();
                }
            }
        });

    }

    public void onLoadMore(){
        if(canLoadMore()){
            // The next page is the loaded rows divided by the page size, plus one: 2×PAGESIZE rows
            // request page 3. canLoadMore admits only whole pages, so the division has no
            // remainder.
            getList(mEmptyAdapter.getItemCount()/Constant.PAGESIZE+1,true);
        }
    }

    /**
     * Hook that fetches one page; load-more requests pass true as the flag.
     */
    public void getList(int page,boolean loadIng){};



    public boolean canLoadMore(){
        Log.e("sss","canLoadMore ");
        int totalCount=mEmptyAdapter.getItemCount();// 默认5条
        // All three must hold: rows exist, the last page came back full, and the server total is
        // larger. PAGESIZE rows with a total of PAGESIZE+1 load more; the same rows with a total
        // of PAGESIZE stop.
        if(totalCount>0 && totalCount%Constant.PAGESIZE==0 && itemCount>totalCount){
            mPullUpView.pullRefreshData();//设置上拉加载动画
            return true;
        }else{
            if(totalCount==0){
                mPullUpView.setNoData();
            }else{
                mPullUpView.pullCompleteData();
            }
            return false;
        }
    }


    /**
     * Hook that turns the records string into rows; the default null goes straight to setItems.
     */
    public List parseList(RegisterMapper mapper,String data){
        return null;
    }

    /* 渲染列表数据 */
    protected void renderPageByDataList(List item,boolean isLoadMore){
        mEmptyAdapter.setItems(item,isLoadMore);
        // The footer follows the adapter's list after setItems: empty means no data, fewer rows
        // than itemCount leaves room for more, and otherwise the list is complete.
        if(mEmptyAdapter.mList ==null || mEmptyAdapter.mList.size()==0){
            mPullUpView.setNoData();
        }else{
            if(mEmptyAdapter.mList.size()<itemCount){
                mPullUpView.pullBeforeRefresh();
            }else{
                mPullUpView.pullCompleteData();
            }
        }
    }

    // 求解最大数值的方法
    public int getMaxElem(int[] arr) {
        int size = arr.length;
        // An empty array returns Integer.MIN_VALUE; {3, 7, 2} returns 7, and a null array throws
        // NullPointerException on length.
        int maxVal = Integer.MIN_VALUE;
        for(int i = 0; i < size; ++ i){
            if(arr[i] > maxVal)
                maxVal = arr[i];
        }  // compare
        return maxVal;
    }

    public class DataSubscriber extends Subscriber<String> {
        public boolean isLoadMore = true;

        @Override
        public void onCompleted() {
            // RxJava ends a stream with either onCompleted or onError, so each path stops the
            // spinner.
            stopRefreshBar();
        }

        @Override
        public void onError(Throwable e) {
            stopRefreshBar();
            showToast(getString(R.string.server_error));
            e.printStackTrace();
        }

        @Override
        public void onNext(String string) {
            // An empty response changes nothing. Code 200 stores the total and renders (with no
            // data: a total of 0 and no new rows), 401 is skipped without a toast, and any other
            // code shows the server message.
            if(!TextUtils.isEmpty(string)){
                PageInfo pageInfo=getMapper().parsePageInfoResult(string);
                if(AppErrorCode.SUCCESS == pageInfo.getCode()){
                    // Both branches set itemCount before rendering, because renderPageByDataList
                    // compares the list size with it.
                    if(pageInfo.getData()==null){
                        itemCount=0;
                        renderPageByDataList(null,isLoadMore);
                    }else{
                        itemCount = pageInfo.getData().getTotal();
                        renderPageByDataList(parseList(getMapper(),pageInfo.getData().getRecords()),isLoadMore);
                    }
                }else if(AppErrorCode.TOKEN_INVALID != pageInfo.getCode()){
                    showToast(pageInfo.getMsg());

                }
            }

        }
    }

}
