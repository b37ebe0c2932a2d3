// Stand-in for the web payment page (the payment service can't be had here), written from its caller
// SubmitOrderActivity, which starts it with the extra "url". It only says that payment is not available
// here and pays nothing.
package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class H5PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(32, 32, 32, 32);
        textView.setText("支付服务在此不可用，未支付。\nPayment service not available here; nothing was paid.\n"
                + getIntent().getStringExtra("url"));
        setContentView(textView);
    }
}
