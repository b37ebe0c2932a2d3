/*
 * Rating form for a single order item: it reads a star count and opinion text and posts them as a
 * product comment. On SUCCESS it closes the screen and posts an OrderComfirmEvent tagged
 * "evaluate" on the default EventBus for any subscribers. A TOKEN_INVALID reply shows nothing, and
 * other failures toast the server message.
 */
package scyy.scyx.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.OrderItemListBean;
import scyy.scyx.bean.PageInfo;
import scyy.scyx.bean.event.OrderComfirmEvent;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 评价
 */
public class EvaluateActivity extends NavTitleActivity {


    private RatingBar rbNum;

    private EditText etOpinion;

    private Button btnRelease;

    /**
     * Order item passed by the caller in the "orderItem" extra; only its orderItemId is sent.
     */
    OrderItemListBean orderItemListBean;

    @Override
    public void initView() {
        super.initView();
        orderItemListBean=(OrderItemListBean) getIntent().getSerializableExtra("orderItem");
        rbNum=findViewById(R.id.rb_num);
        etOpinion=findViewById(R.id.et_opinion);
        btnRelease=findViewById(R.id.btn_release);
        btnRelease.setOnClickListener(this);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(getResources().getString(R.string.evaluate));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==btnRelease){
            releaseClick();
        }
    }

    void releaseClick(){
        // The cast drops any fractional part of the rating; for example, 3.5 stars is sent as 3.
        int star=(int) rbNum.getRating();
        // The text is trimmed before the empty check, so an opinion made only of spaces is
        // rejected.
        String content=etOpinion.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            showToast(getString(R.string.p_opinion));
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("content",content);
        // Requires the "orderItem" extra: the bean is dereferenced here without a null check.
        map.put("orderItemId",orderItemListBean.getOrderItemId());
        map.put("productScore",""+star);
        // The score is sent as a string, and pics is always an empty string because this form
        // collects no images.
        map.put("pics","");
        ApiManager.getInstance().getScyyScyxApiService().postProductComment(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(EvaluateActivity.this,true,"") {

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            // The reply is parsed as a PageInfo rather than a CommonBean, and its
                            // code drives the same success, token and error branches as the other
                            // screens.
                            PageInfo pageInfo = getMapper().parsePageInfoResult(string);
                            if (AppErrorCode.SUCCESS == pageInfo.getCode()) {
                                // The event is posted after finishback(), so subscribers are told
                                // once the rating screen is closing.
                                finishback();
                                EventBus.getDefault().post(new OrderComfirmEvent("evaluate"));
                            } else if (AppErrorCode.TOKEN_INVALID != pageInfo.getCode()) {
                                showToast(pageInfo.getMsg());
                            }
                        }
                    }
                });
    }

}
