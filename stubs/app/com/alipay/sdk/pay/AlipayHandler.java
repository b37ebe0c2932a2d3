// Stand-in for the Alipay payment wrapper (the payment service can't be had here), written from its callers
// (LotteryActivity, RechargeActivity, SubmitOrderActivity). It never pays: every payV2 answers unpaid,
// through payFail(), posted to the main thread as the real service's answer would arrive.
package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AlipayHandler {

    public interface AlipayResult {
        void paySuc();

        void payFail();
    }

    private final Activity mActivity;
    private AlipayResult mAlipayResult;

    public AlipayHandler(Activity activity) {
        mActivity = activity;
    }

    public void setmAlipayResult(AlipayResult alipayResult) {
        mAlipayResult = alipayResult;
    }

    public void payV2(final String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("AlipayHandler", "payment service not available here, unpaid: " + orderInfo
                        + " (" + mActivity.getClass().getSimpleName() + ")");
                if (mAlipayResult != null) {
                    mAlipayResult.payFail();
                }
            }
        });
    }
}
