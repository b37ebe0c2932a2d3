/*
 * onCreateView registers with EventBus, inflates getLayoutId, then calls initView(View) and the
 * no-argument initView in that order, and onDestroyView unregisters. Once a subclass returns a
 * FrameLayout from getErrorContainer, each state method swaps one inflated layout into it and
 * wires a tap to retryData. That tap does nothing unless the network is connected, and hindView
 * empties and hides the container.
 */
package scyy.scyx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scyy.scyx.AppApplication;
import scyy.scyx.R;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.NetWorkUtil;

/**
 * Base for fragments. Registers on the default EventBus while it has a view and shows no-network,
 * no-data and error views inside a container that subclasses supply.
 */
public class BaseFragment extends Fragment {

    /**
     * A fresh mapper each call; RegisterMapper holds no per-instance state, so this behaves like
     * the shared one from install.
     */
    protected RegisterMapper getMapper() {
        return new RegisterMapper();
    }

    //用户是否登录
    protected boolean userLogin() {
        // TextUtils.isEmpty treats both a null and an empty token as logged out.
        return !TextUtils.isEmpty(CommonUtils.getInstance().getUserToken());
    }

    protected void showToast(String value) {
        // The toast uses the activity the application reports as current, not this fragment's own
        // context.
        Toast.makeText(AppApplication.getInstance().getCurrentActivity().get(), value, Toast.LENGTH_SHORT).show();
    }

    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered with each view and unregistered in onDestroyView, so a view made again
        // receives events again. EventBus refuses to register a class that has no @Subscribe
        // method. onRefreshLogin covers subclasses that declare none.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // Runs after initView(View), so a subclass can rely here on views it found there.
        initView();
        return view;
    }

    public void initView(View view) {

    }

    public int getLayoutId() {
        return R.layout.fragment_refresh_list_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * In BACKGROUND mode a String posted from the main thread arrives on EventBus's background
     * thread, so an override must not touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshLogin(String evnet) {

    }

    /**
     * Zero from any of the three layout getters selects the built-in default layout.
     */
    public int getNoNetworkLayout() {
        return 0;
    }

    protected int getNoDataLayout() {
        return 0;
    }

    public int getErrorLayout() {
        return 0;
    }

    /**
     * 网络错误等 父容器需要主动设置
     */
    public FrameLayout getErrorContainer() {
        // Null, the default, makes setNoNetwork, setNoData, setError and hindView do nothing.
        return null;
    }

    public void retryData() {

    }

    /**
     * 无网络
     */
    public void setNoNetwork() {
        FrameLayout container = getErrorContainer();
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            int layouId = getNoNetworkLayout();
            // With a null parent the root's layout_ attributes are dropped, and the view takes the
            // container's default layout params when added.
            View view = LayoutInflater.from(getActivity()).inflate(layouId == 0 ? R.layout.no_nerwork_layout : layouId, null);
            container.addView(view);
            container.setOnClickListener((v) -> {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    retryData();
                }
            });
        }
    }

    /**
     * 无数据
     */
    public void setNoData() {
        FrameLayout container = getErrorContainer();
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            int layoutId = getNoDataLayout();
            View view = LayoutInflater.from(getActivity()).inflate(layoutId == 0 ? R.layout.no_data_layout : layoutId, null);
            container.addView(view);
            // A custom no-data layout must contain a view with id tv_retry, or this lookup returns
            // null and the next line throws. Here only that view retries, not the whole container.
            View tvRetry = view.findViewById(R.id.tv_retry);
            tvRetry.setOnClickListener((v) -> {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    retryData();
                }
            });
        }
    }

    /**
     * 网络错误
     */
    public void setError() {
        FrameLayout container = getErrorContainer();
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            int layoutId = getErrorLayout();
            View view = LayoutInflater.from(getActivity()).inflate(layoutId == 0 ? R.layout.error_layout : layoutId, null);
            container.addView(view);
            container.setOnClickListener((v) -> {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    retryData();
                }
            });
        }
    }

    public void hindView() {
        FrameLayout container = getErrorContainer();
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }
}
