/*
 * Displays one page of products for a given type in a two-column staggered grid. initrecyclerView
 * installs an adapter with no data. retryData then requests getsgProductdetail(type) on an IO
 * thread and handles the reply on the main thread. A success code parses the data into
 * FirstBuyInfo and replaces the adapter's list with its sku list. type must be set from the
 * arguments before any request, because it is the only request parameter.
 */
package scyy.scyx.ui.productlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.FirstProductAdapte;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.FirstBuyInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.decoration.GridSpacingItemDecoration;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.RefreshFragment;
import scyy.scyx.util.ScreenUtil;
import scyy.scyx.view.AutofitHeightViewPager;

public class FirstBuyFragment extends RefreshFragment {
    private RecyclerView recyclerView;

    /**
     * The bundle must not be null. type is copied from it here, and read back from the arguments in
     * initView for a fragment the system recreates, so it is set before any load; a missing "type"
     * key gives 0.
     */
    public static FirstBuyFragment newInstance(Bundle bundle, AutofitHeightViewPager viewpager) {
        FirstBuyFragment mFirstBuyFragment = new FirstBuyFragment();
        mFirstBuyFragment.setArguments(bundle);
        mFirstBuyFragment.type = bundle.getInt("type");
        return mFirstBuyFragment;
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        type = getArguments().getInt("type");
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_list_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // initrecyclerView reads recyclerView, which is assigned in initView(View). It fails if
        // that has not run first.
        initrecyclerView();
    }

    @Override
    public void retryData() {
        super.retryData();
        // Each retry issues a fresh request whose result replaces the whole adapter list. Pages
        // are not appended.
        getsgProductDetail();
    }

    void initrecyclerView() {
        setLayoutManager();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        setmEmptyAdapter();
        recyclerView.setAdapter(mEmptyAdapter);
    }

    public void setLayoutManager() {
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // addItemDecoration adds to the existing decorations, so calling setLayoutManager twice
        // would apply the spacing twice.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.pd_8), true));
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
    }

    /**
     * Default only; newInstance and initView(View) both overwrite it from the "type" argument.
     */
    int type = 1;
    FirstProductAdapte mEmptyAdapter;

    public void setmEmptyAdapter() {
        // Item width is (screen width − 2 × home_item_s_h − pd_8) / 2 with integer division. For
        // example, a 1080 screen with 24 and 16 gives (1080 − 48 − 16) / 2 = 508. A null list
        // makes the grid start empty.
        mEmptyAdapter = new FirstProductAdapte(getActivity(), null, (ScreenUtil.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelSize(R.dimen.home_item_s_h) * 2 - getActivity().getResources().getDimensionPixelSize(R.dimen.pd_8)) / 2);
    }

    FirstBuyInfo mFirstBuyInfo;

    void getsgProductDetail() {
        // Network work runs on the IO scheduler and callbacks are delivered on the main thread, so
        // onNext and onError can touch the adapter and show toasts.
        ApiManager.getInstance().getScyyScyxApiService().getsgProductdetail(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(getActivity(), false, "") {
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
                // An empty reply is ignored with no message. A TOKEN_INVALID code also shows
                // nothing here, and any other non-success code shows the server's localized
                // message.
                if (!TextUtils.isEmpty(string)) {
                    CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                    Log.e("sss", commonBean.toString());
                    if (AppErrorCode.SUCCESS == commonBean.code) {
                        mFirstBuyInfo = getMapper().parseFirstBuyInfo(commonBean.data);
                        mEmptyAdapter.setList(mFirstBuyInfo.getSkuList());
                    } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                        Toast.makeText(getActivity(), commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


}
