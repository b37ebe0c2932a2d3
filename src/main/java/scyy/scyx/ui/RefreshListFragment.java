/*
 * Fragment version of the paged list. initView(View inflate) finds the RecyclerView and the
 * pull-up footer, then initView() builds the adapter and a single RecyclerView bottom listener.
 * Paging and footer states follow the list activity's rules. Here itemCount is public, and onError
 * returns early once the fragment is detached.
 */
package scyy.scyx.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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

public class RefreshListFragment extends RefreshFragment{
    public RecyclerView recyclerView;
    public int  itemCount = 0;
    public EmptyAdapter mEmptyAdapter;
    PullUpView mPullUpView;


    @Override
    public void initView() {
        // super.initView() runs retryData first, while mEmptyAdapter only exists once
        // initrecyclerView returns. Rendering therefore has to wait for the asynchronous response.
        super.initView();
        initrecyclerView();

    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void initView(View inflate){
        super.initView(inflate);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        // Overridable, so a subclass can take the footer from another view; it uses the host
        // activity as context.
        initPullUpView(inflate);
    }

    public void initPullUpView(View view){
        mPullUpView =  new PullUpView(null, getActivity(), view.findViewById(R.id.pull_up_layout));
    }

    void initrecyclerView(){
        setLayoutManager();
        recyclerView.setHasFixedSize(true);
        // No NestedScrollView listener is attached in this fragment, so the RecyclerView listener
        // below is the only bottom check.
        recyclerView.setNestedScrollingEnabled(false);
        setmEmptyAdapter();
        recyclerView.setAdapter(mEmptyAdapter);
        loadMoreListener();

    }



    public void setLayoutManager(){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    //在子类中使用对应的adapter,注意集成的泛型类
    public void setmEmptyAdapter(){
        // Overrides must set mEmptyAdapter, which setAdapter, onLoadMore and renderPageByDataList
        // read.
        mEmptyAdapter = new EmptyAdapter(getActivity(),null);
    }


    public void loadMoreListener(){
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast above throws ClassCastException unless setLayoutManager installed a
                // LinearLayoutManager or a subclass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        // Reached when the final row is fully visible as scrolling stops; an empty
                        // list gives -1 on both sides and also ends up here.
                        RefreshListFragment.this.onLoadMore();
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

    }

    public void onLoadMore(){
        if(canLoadMore()){
            // Integer division maps loaded rows to the next page: PAGESIZE rows give page 2, and
            // 3×PAGESIZE rows give page 4.
            getList(mEmptyAdapter.getItemCount()/Constant.PAGESIZE+1,true);
        }
    }

    public void getList(int page,boolean loadIng){};



    public boolean canLoadMore(){
        Log.e("sss","canLoadMore ");
        int totalCount=mEmptyAdapter.getItemCount();// 默认5条
        // A partial last page or a reached total switches the footer to complete; zero rows shows
        // no data.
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
     * Subclasses parse the records string into rows; the default null reaches setItems as is.
     */
    public List parseList(RegisterMapper mapper,String data){
        return null;
    }

    /* 渲染列表数据 */
    void renderPageByDataList(List item,boolean isLoadMore){
        mEmptyAdapter.setItems(item,isLoadMore);
        if(mEmptyAdapter.mList ==null || mEmptyAdapter.mList.size()==0){
            mPullUpView.setNoData();
        }else{
            // A list shorter than the server total keeps the footer ready for another pull; an
            // equal or longer list marks it complete.
            if(mEmptyAdapter.mList.size()<itemCount){
                mPullUpView.pullBeforeRefresh();
            }else{
                mPullUpView.pullCompleteData();
            }
        }
    }


    public class DataSubscriber extends Subscriber<String> {
        public boolean isLoadMore = true;

        @Override
        public void onCompleted() {
            // The spinner stops on both terminal events, success or failure.
            stopRefreshBar();
        }

        @Override
        public void onError(Throwable e) {
            stopRefreshBar();
            // The fragment may have left its activity while the request ran.
            if (getActivity() == null) {
                return;
            }
            showToast(getString(R.string.server_error));
            e.printStackTrace();
        }

        @Override
        public void onNext(String string) {
            if(!TextUtils.isEmpty(string)){
                PageInfo pageInfo=getMapper().parsePageInfoResult(string);
                if(AppErrorCode.SUCCESS == pageInfo.getCode()){
                    if(pageInfo.getData()==null){
                        // A null data block resets itemCount to 0 before rendering, since
                        // renderPageByDataList compares the list size with it.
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
