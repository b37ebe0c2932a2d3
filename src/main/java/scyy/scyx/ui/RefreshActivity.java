/*
 * Adds a swipe-to-refresh layout to a titled activity. A pull gesture clears the spinner and calls
 * the retryData hook. The no-network and error states hide the layout, and hindView shows it
 * again. showRefreshBar and stopRefreshBar change the spinner through UiThreadHandler.post instead
 * of touching it directly.
 */
package scyy.scyx.ui;

import android.view.View;

import scyy.scyx.R;
import scyy.scyx.util.UiThreadHandler;
import scyy.scyx.view.VpSwipeRefreshLayout;

public class RefreshActivity extends NavTitleActivity{
    public VpSwipeRefreshLayout mRefreshLayout;

    // 初始化下拉刷新
    @Override
    public void initView() {
        super.initView();
        mRefreshLayout=this.findViewById(R.id.swipe_refresh);
        // The spinner is cleared at once, so the gesture itself leaves no indicator running;
        // retryData is the hook that reloads.
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(false);
            retryData();
        });
    }

    @Override
    public void retryData(){}

    @Override
    public void setNoNetwork(){
        // The null check covers these states being set before initView has found the layout.
        if(mRefreshLayout!=null) mRefreshLayout.setVisibility(View.GONE);
        super.setNoNetwork();
    }

    @Override
    public void setError(){
        if(mRefreshLayout!=null) mRefreshLayout.setVisibility(View.GONE);
        super.setError();
    }

    @Override
    public void hindView(){
        if(mRefreshLayout!=null) mRefreshLayout.setVisibility(View.VISIBLE);
        super.hindView();
    }



    // 显示刷新进度条
    public void showRefreshBar(){
        UiThreadHandler.post(new Runnable() {
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
    }

    // 停止刷新进度条
    public void stopRefreshBar(){
        UiThreadHandler.post(new Runnable() {
            public void run() {
                if(mRefreshLayout!=null){
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

}
