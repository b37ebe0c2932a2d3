/*
 * Transfers part of the user's balance to another phone number. The screen shows the withdrawable
 * balance from the intent and reads the recipient's phone and the amount. It posts them together
 * with the current user's own mobile number. On success it sets result code 1002 and closes. Any
 * other code except TOKEN_INVALID shows the server's localized message.
 */
package scyy.scyx.ui.balance;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.BalanceRecord;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.SpannableUtils;

/**
 * 转账
 */
public class TransfarActivity extends NavTitleActivity {
    private LinearLayout llAddBank;
    private EditText etPhone,etAccount;
    private ImageView ivClear;
    private TextView tvWithdrawalAmount;
    private Button btnTransfar;
    BalanceRecord mBalanceRecord;
    @Override
    public void initView() {
        super.initView();
        // Precondition: the launcher must put a BalanceRecord under "balancerecord". It is read
        // without a null check when building the balance label.
        mBalanceRecord = (BalanceRecord) getIntent().getSerializableExtra("balancerecord");
        llAddBank =  findViewById(R.id.ll_add_bank);
        etPhone = findViewById(R.id.et_phone);
        etAccount = findViewById(R.id.et_account);
        ivClear =  findViewById(R.id.iv_clear);
        tvWithdrawalAmount =  findViewById(R.id.tv_withdrawal_amount);
        btnTransfar =  findViewById(R.id.btn_transfar);
        ivClear.setOnClickListener(this);
        btnTransfar.setOnClickListener(this);
        // The label text is transfar_amount2 followed by the balance, passed to SpannableUtils
        // with the orange colour resource.
        tvWithdrawalAmount.setText(SpannableUtils.getSpannableStringBuilder(getString(R.string.transfar_amount2)+mBalanceRecord.getWithdrawalBalance(), getResources().getColor(R.color.colorFF9B31)));
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.transfar_account);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfar_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivClear){
            // The clear icon empties only the amount field; the phone field is kept.
            etAccount.setText("");
        }else if (v == btnTransfar){
            goTransfar();
        }
    }

    void goTransfar(){
        String phone=etPhone.getText().toString();
        // The phone is checked before the amount, so when both are empty only the phone prompt
        // appears. Neither value is checked for format here.
        if (TextUtils.isEmpty(phone)){
            showToast(getString(R.string.p_input_other_phone));
            return;
        }
        String price = etAccount.getText().toString();
        if (TextUtils.isEmpty(price)){
            showToast(getString(R.string.input_transfar_account));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The sender is given by the logged-in user's mobile from CommonUtils, alongside the
        // recipient's phone.
        map.put("myPhone", CommonUtils.getInstance().getmUserInfo().getMobile());
        map.put("amount", price);
        postPcClientTransferBalance(map);
    }
    void postPcClientTransferBalance(final Map<String,Object> map){
        ApiManager.getInstance().getScyyScyxApiService().postPcClientTransferBalance(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(this,true,"") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the generic server error toast is shown.
                super.onError(e);
                e.printStackTrace();
                Toast.makeText(TransfarActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String string) {
                if (!TextUtils.isEmpty(string)) {
                    CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                    Log.e("sss",commonBean.toString());
                    if (AppErrorCode.SUCCESS == commonBean.code) {
                        // Result code 1002 tells the launching screen that the transfer succeeded.
                        // It is set before finishback is called.
                        setResult(1002);
                        finishback();
                    }else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                        // Unlike the recharge screen, which uses msg, this shows getMsgLocale for
                        // error codes other than TOKEN_INVALID.
                        Toast.makeText(TransfarActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
