/*
 * Drives the send-verification-code button on a screen: getValidateCode posts the phone and type,
 * and only a success code from the server starts a 60-second countdown. The inner timer disables
 * the TextView on each tick and shows the remaining seconds, then re-enables it with the re-get
 * label at the end, while mirroring the remaining milliseconds into CommonUtils. clearTimer stops
 * the countdown early and restores the original send label.
 */
package scyy.scyx.ui.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.util.CommonUtils;

public class ValidateHandler {
    Activity mActivity;
    TextView tv_send_validate;
    public ValidateHandler(Activity mActivity,TextView tv_send_validate){
        this.mActivity = mActivity;
        this.tv_send_validate = tv_send_validate;
    }

    /**
     * Built at construction so clearTimer has an instance to cancel even before any code was sent;
     * 60000 ms in total with a tick every 1000 ms.
     */
    MyCountDownTimer timer = new MyCountDownTimer(60000,1000);
    public void clearTimer(){
        if(timer!=null){
            timer.cancel();
            tv_send_validate.setText(mActivity.getString(R.string.send_validate));
            tv_send_validate.setClickable(true);
        }
    }
    public void startTimer(){
        // Replaces the field with a fresh countdown so clearTimer cancels the one now running.
        timer = new MyCountDownTimer(60000,1000);
        timer.start();
    }
    public void getValidateCode(String phone, int _type){
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", _type);
        // The request runs on the IO scheduler and callbacks arrive on the main thread, which the
        // TextView and Toast calls below need.
        ApiManager.getInstance().getScyyScyxApiService().sendValidateCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(mActivity, true, mActivity.getString(R.string.loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(mActivity, mActivity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String result) {
                        // An empty response does nothing: no countdown starts and no toast
                        // appears.
                        if(!TextUtils.isEmpty(result)){
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(result);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                startTimer();
                            }
                            else{
                                Toast.makeText(mActivity,commonBean.getMsgLocale(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private class MyCountDownTimer extends CountDownTimer{
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            CommonUtils.getInstance().setCodeTime(millisUntilFinished);
            tv_send_validate.setClickable(false);
            // Integer division drops the fraction, e.g. 45300 ms left shows 45 followed by the
            // second suffix.
            tv_send_validate.setText(millisUntilFinished / 1000 + mActivity.getString(R.string.second));
        }

        @Override
        public void onFinish() {
            // Resets the shared remaining time to 0 once the countdown ends.
            CommonUtils.getInstance().setCodeTime(0);
            tv_send_validate.setClickable(true);
            tv_send_validate.setText(R.string.re_get);
        }
    }
}
