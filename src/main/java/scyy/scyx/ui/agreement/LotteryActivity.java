/*
 * Shows a scrolling marquee of fixed congratulation lines and a button that starts a paid lottery
 * entry. Tapping the button checks the cached user's levels, and only a user at level 0 for all
 * three of store, user and VIP goes on. That user picks a payment type in a dialog, and the choice
 * is posted with a fixed amount. When the reply succeeds with pay type 4, the returned record goes
 * to an Alipay handler, and a successful payment closes the screen through `finishback()`.
 */
package scyy.scyx.ui.agreement;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alipay.sdk.pay.AlipayHandler;
import com.pkmmte.view.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.PayResultInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.PayTypeDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.UserInfo;

public class LotteryActivity extends NavTitleActivity {

    private Button btnIWantLottery;
    private MarqueeView ctsTv;

    @Override
    public void initView() {
        super.initView();
        ctsTv = findViewById(R.id.cts_tv);
        btnIWantLottery=findViewById(R.id.btn_i_want_lottery);
        btnIWantLottery.setOnClickListener(this);
        // The marquee content is a fixed local list with masked numbers, built here each time the
        // view is set up; nothing is fetched for it.
        ArrayList<String> datas = new ArrayList<>();

        datas.add("恭喜133****2128获得9.9权益");
        datas.add("恭喜130****9945获得9.9权益");
        datas.add("恭喜133****2311获得9.9权益");
        datas.add("恭喜187****2388获得9.9权益");
        datas.add("恭喜138****2756获得9.9权益");
        datas.add("恭喜131****7565获得9.9权益");
        datas.add("恭喜189****6979获得9.9权益");
        ctsTv.startWithList(datas);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.luck_award);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (btnIWantLottery==view){
            UserInfo userInfo = CommonUtils.getInstance().getmUserInfo();
            // Entry requires store, user and VIP level all equal to 0; failing either check shows
            // the same vip_show toast. For example, store 0, user 0, VIP 1 reaches the inner else.
            if (userInfo.getStoreLevel()==0 &&  userInfo.getUserLevel()==0 ){
                if (userInfo.getVipLevel()==0){
                    payLottery();
                }else {
                    showToast( getString(R.string.vip_show));
                }
            }else {
                showToast( getString(R.string.vip_show));
            }
        }
    }

    /**
     * Opens the payment-type dialog; the order request is sent only from the dialog's callback,
     * with whatever type the user selected.
     */
    void payLottery(){
        PayTypeDialog payTypeDialog = new PayTypeDialog(this);
        payTypeDialog.setDeterMineHandler(new PayTypeDialog.DeterMineHandler() {
            @Override
            public void selectPayType(int payType) {
                payPayLottery(payType);
            }
        });
        payTypeDialog.show();
    }

    void payPayLottery(int payType){
        Map<String,Object> map=new HashMap<>();
        // Both values go into the map as strings: the chosen type as its decimal text (e.g. 4
        // becomes "4") and the amount as the literal "9.8".
        map.put("payType",""+(payType));
        map.put("amount","9.8");
        ApiManager.getInstance().getScyyScyxApiService()
                .payPayLottery(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this,true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(LotteryActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(s);
                            Log.e("sss",commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                              final PayResultInfo payResultInfo=getMapper().parsePayResultInfo(commonBean.data);
                                // Only a reply whose pay type is 4 starts a payment; any other pay
                                // type in a successful reply ends here with no further action or
                                // message.
                                if (payResultInfo.getPayType()==4){   //支付宝客户端支付
                                    AlipayHandler mAlipayHandler= new AlipayHandler(LotteryActivity.this);
                                    mAlipayHandler.setmAlipayResult(new AlipayHandler.AlipayResult() {
                                        @Override
                                        public void paySuc() {
                                                 // A successful Alipay payment closes this screen; a
                                                 // failed one leaves it open and shows nothing.
                                                 LotteryActivity.this.finishback();
                                        }
                                        @Override
                                        public void payFail() {

                                        }
                                    });
                                    // The server's record string is passed to the Alipay handler
                                    // as the order to pay.
                                    mAlipayHandler.payV2(payResultInfo.getRecode());

                                }
                            }else if (AppErrorCode.TOKEN_INVALID != commonBean.code){
                                // Failure codes other than TOKEN_INVALID show the server's
                                // localized message; TOKEN_INVALID is passed over silently here.
                                Toast.makeText(LotteryActivity.this,commonBean.getMsgLocale(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });


    }



}
