/*
 * Fragment counterpart of the refresh activity. initView(View inflate) finds the error frame and
 * the swipe layout in the inflated view. initView() then wires the pull gesture and runs retryData
 * once for the first load. Error and no-network states hide the swipe layout, hindView restores
 * it, and the refresh bar calls change the spinner through UiThreadHandler.post.
 */
package scyy.scyx.ui;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import scyy.scyx.R;
import scyy.scyx.util.UiThreadHandler;

public class RefreshFragment extends BaseFragment{
    SwipeRefreshLayout mRefreshLayout;
    FrameLayout mFrameLayout;

    @Override
    public void initView() {
        Log.e("glist","initView");
        super.initView();
        // mRefreshLayout is only set in initView(View inflate), so that call must come first or
        // this line dereferences null.
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(false);
            retryData();
        });
        // Loads data once on creation, without waiting for a pull.
        retryData();
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        mFrameLayout= inflate.findViewById(R.id.fl_error);
        mRefreshLayout= inflate.findViewById(R.id.swipe_refresh);
    }

    @Override
    public FrameLayout getErrorContainer(){
        // Null until initView(View inflate) has run.
        return mFrameLayout;
    }

    @Override
    public void retryData(){
    }


    @Override
    public void setNoNetwork(){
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
