/*
 * Shows the delivery tracking of one order whose id comes in the "orderId" intent extra. initView
 * sets up the list, starts the detail request and installs a LogisticsAdapter with no data. The
 * reply is parsed twice, first into Logisticsinfo and then its logistics text into LogisticsBean,
 * and that bean's Traces list becomes the adapter's rows.
 */
package scyy.scyx.ui.order;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.adpater.LogisticsAdapter;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.LogisticsBean;
import scyy.scyx.bean.Logisticsinfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 模块：查看物流界面
 */
public class ViewLogisticsActivity extends NavTitleActivity {

    private RecyclerView recyclerView;
    LogisticsAdapter mLogisticsAdapter;
    /**
     * Defaults to 0 when the extra is missing, and that value is still sent to the server.
     */
    int orderId=0;
    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        orderId=getIntent().getIntExtra("orderId",0);
        // The request goes out before the adapter exists, but its reply is observed on the main
        // thread, so it runs only after initView returns and the adapter is set.
        getMpOrderDvyDetail();
        mLogisticsAdapter=new LogisticsAdapter(this,null);
        recyclerView.setAdapter(mLogisticsAdapter);
    }
    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.view_logistics);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_view_logistics_layout;
    }
    void getMpOrderDvyDetail(){
        ApiManager.getInstance().getScyyScyxApiService()
                .getMpOrderDvyDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onNext(String string) {
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        CommonBean commonBean = getMapper().parseCommonResult(string);
                        if (AppErrorCode.SUCCESS == commonBean.code) {
                            // Kept in a field so the parsed detail outlives this callback.
                            mLogisticsinfo= getMapper().parseLogisticsinfo(commonBean.data);
                            // An empty logistics string leaves the list with its null starting
                            // data; a non-empty one is parsed again and its Traces become the
                            // rows.
                            if(!TextUtils.isEmpty(mLogisticsinfo.logistics)){
                                LogisticsBean mLogisticsBean=getMapper().parseLogisticsBean(mLogisticsinfo.logistics);
                                mLogisticsAdapter.setList(mLogisticsBean.Traces);
                            }
                        } else if (AppErrorCode.TOKEN_INVALID == commonBean.code) {

                        } else {
                            // Other codes show the raw server msg, while TOKEN_INVALID shows
                            // nothing.
                            showToast(commonBean.msg);
                        }
                    }
                });
    }
    Logisticsinfo mLogisticsinfo;
}
