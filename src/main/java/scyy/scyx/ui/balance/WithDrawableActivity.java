/*
 * Lets the user withdraw their balance to a bank card. initView reads the BalanceRecord passed
 * under the intent extra "balancerecord" and shows the withdrawable balance and the fee rate from
 * it. The user picks a card in BankListActivity, which comes back through onActivityResult and
 * fills mBankInfo. The user then asks for an SMS code through ValidateHandler and types an amount.
 * withdrawableClick checks those inputs and posts the withdrawal. On success the screen returns
 * result 1002 to its caller and closes.
 */
package scyy.scyx.ui.balance;

import android.content.Intent;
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
import scyy.scyx.bean.BankInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.ui.login.ValidateHandler;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.SpannableUtils;
import scyy.scyx.util.UserInfo;

public class WithDrawableActivity extends NavTitleActivity {

    UserInfo mUserInfo;

    ValidateHandler mValidateHandler;
    private EditText etCode;
    private TextView tvSendValidate;
    private EditText etAccount;
    private ImageView ivClear;
    private Button btnWithdrawable;
    private Button btnRecord;
    private TextView tvPhone;
    private LinearLayout llAddBank;
    private TextView tvBank;
    private TextView tvWithdrawalAmount;
    private TextView tvHandlingFeeRate;
    /**
     * Comes from the launching intent; initView dereferences it at once, so starting this screen
     * without the extra fails there.
     */
    BalanceRecord mBalanceRecord;
    /**
     * Stays null until BankListActivity returns a card, and withdrawableClick refuses to submit
     * while it is null.
     */
    BankInfo mBankInfo;

    @Override
    public void initView() {
        super.initView();
        mBalanceRecord = (BalanceRecord) getIntent().getSerializableExtra("balancerecord");
        mUserInfo = CommonUtils.getInstance().getmUserInfo();
        tvPhone = findViewById(R.id.tv_phone);
        llAddBank = findViewById(R.id.ll_add_bank);
        tvBank = findViewById(R.id.tv_bank);
        etCode = findViewById(R.id.et_code);
        tvSendValidate = findViewById(R.id.tv_send_validate);
        etAccount = findViewById(R.id.et_account);
        ivClear = findViewById(R.id.iv_clear);
        tvWithdrawalAmount = findViewById(R.id.tv_withdrawal_amount);
        tvHandlingFeeRate = findViewById(R.id.tv_handling_fee_rate);

        btnWithdrawable = findViewById(R.id.btn_withdrawable);
        btnRecord = findViewById(R.id.btn_record);

        // The record holds the fee as a decimal string and it is shown as a percentage, so "0.05"
        // becomes 5.0 and is displayed as "5.0%". A value that is not a number makes Float.valueOf
        // throw here.
        String withdrawalProcedures = (Float.valueOf(mBalanceRecord.getWithdrawalProcedures()) * 100)+"";
        tvWithdrawalAmount.setText(SpannableUtils.getSpannableStringBuilder(getString(R.string.withdrawable_amount2)+mBalanceRecord.getWithdrawalBalance(),getResources().getColor(R.color.colorFF9B31)));
        tvHandlingFeeRate.setText(SpannableUtils.getSpannableStringBuilder(getString(R.string.handling_fee_rate)+withdrawalProcedures+"%",getResources().getColor(R.color.colorFF9B31)));

        mValidateHandler = new ValidateHandler(this,tvSendValidate);

        // Masks the middle of the number: the first three characters are kept, four stars are
        // added, and everything from index 7 onward is kept. For example "13812345678" becomes
        // "138****5678". A number shorter than seven characters makes substring throw.
        String mobile = mUserInfo.getMobile().substring(0,3);
        mobile += "****";
        mobile += mUserInfo.getMobile().substring(7,mUserInfo.getMobile().length());

        tvPhone.setText(getString(R.string.phone_verification_code,mobile));

        llAddBank.setOnClickListener(WithDrawableActivity.this);
        tvSendValidate.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnWithdrawable.setOnClickListener(this);
        btnRecord.setOnClickListener(this);

    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.withdrawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawable_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == tvSendValidate){
            // The request uses the full, unmasked number, not the masked text shown in tvPhone.
            mValidateHandler.getValidateCode(mUserInfo.getMobile(),5);
        }else if(v == ivClear){
            etAccount.setText("");
        }else if(v == llAddBank){
            goBankSelect();
        }else if(v == btnRecord){
            goWithdrawableRecord();
        }else if(v == btnWithdrawable){
            withdrawableClick();
        }
    }
    void goBankSelect(){
        Intent mInent = new Intent(this,BankListActivity.class);
        // Request code 1001 is the one onActivityResult checks before it accepts a returned card.
        startActivityForResult(mInent,1001);
    }
    void goWithdrawableRecord(){
        Intent mIntent = new Intent(this,WithDrawableRecordActivity.class);
        startActivity(mIntent);
    }
    void withdrawableClick(){

        // The checks run in order: card, then code, then amount. The first missing input shows its
        // toast and stops, so at most one message appears per tap.
        if(mBankInfo == null){
            showToast(getResources().getString(R.string.add_bank_id));
            return;
        }

        String code = etCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            showToast(getResources().getString(R.string.login_validate_code_hint_p));
            return;
        }

        String price = etAccount.getText().toString();
        if(TextUtils.isEmpty(price)){
            showToast(getResources().getString(R.string.input_w_account));
            return;
        }
        // The amount is sent as the raw text from the field; nothing here parses it or compares it
        // with the withdrawable balance.
        Map<String, Object> map = new HashMap<>();
        map.put("cardId",mBankInfo.getId());
        map.put("code",code);
        map.put("phone",mUserInfo.getMobile());
        map.put("price",price);
        postMpWithdrawalLaunch(map);
    }

    void postMpWithdrawalLaunch(Map<String, Object> map ){
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // the toasts and finishing the activity are allowed.
        ApiManager.getInstance().getScyyScyxApiService().postMpWithdrawalLaunch(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(WithDrawableActivity.this,true,"") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                Toast.makeText(WithDrawableActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String string) {
                // An empty response body is ignored without any message.
                if(!TextUtils.isEmpty(string)){
                    CommonBean bean = RegisterMapper.install().parseCommonResult(string);

                    Log.e("sss",bean.toString());

                    if(AppErrorCode.SUCCESS == bean.code){

                        // Result code 1002 tells the caller that a withdrawal was launched. Any
                        // other reply code shows the server's localized message and keeps the
                        // screen open.
                        setResult(1002);
                        finishback();

                    }else if(AppErrorCode.TOKEN_INVALID == bean.code){

                    } else {
                        Toast.makeText(WithDrawableActivity.this, bean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A card is accepted only from request 1001 with result 1003, and in that case data is
        // expected to be non-null. Any other result, such as leaving the bank list with back,
        // keeps the previously chosen card.
        if(requestCode == 1001 && resultCode == 1003){
            mBankInfo = (BankInfo) data.getSerializableExtra("bank");
            showBankInfo();
        }
    }
    void showBankInfo(){
        if(mBankInfo == null){
            return;
        }
        // Takes the last four characters of the card number, so "6222021234567890123" becomes
        // "0123" and is shown as "BankName(0123)". A card number shorter than four characters
        // makes substring throw.
        String cardNo4 = mBankInfo.getCardNo().substring(mBankInfo.getCardNo().length()-4,mBankInfo.getCardNo().length());
        tvBank.setText(mBankInfo.getBankName()+"("+cardNo4+")");
    }
}
