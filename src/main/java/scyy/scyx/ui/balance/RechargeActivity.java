/*
 * Lets the user top up their balance. The screen shows the withdrawable balance from the launching
 * intent, offers preset or custom amounts and a pay method, and posts the recharge to the server.
 * Two index fields hold the current choices: payIndex for the pay method and accountIndex for the
 * amount tile. setPayShow and inputAccountShow each reset the old choice's view before applying
 * the new one. The amount sent is read back from the edit text, not from accountIndex. When the
 * response carries pay type 4, its string goes to the Alipay SDK, and a successful payment closes
 * the screen.
 */
package scyy.scyx.ui.balance;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.AlipayHandler;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.BalanceRecord;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.PayResultInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 充值
 */
public class RechargeActivity extends NavTitleActivity {

    private TextView tvBalance, tvRecord,tv500,tv1000,tv2000,tv3000,tv5000,tvCustom;
    private LinearLayout llInputAccount,llWechat,llAlipay;
    private EditText etAccount;
    private CheckBox cbWechat,cbAlipay;
    private Button btnRecharge;
    /**
     * payIndex is 0 for WeChat and 1 for Alipay. accountIndex is 0–4 for the tiles 500, 1000,
     * 2000, 3000 and 5000, and 5 for the custom amount. Both start at -1, so the first setPayShow
     * and inputAccountShow calls in initView are not skipped as repeats.
     */
    int payIndex=-1,accountIndex=-1;
    BalanceRecord mBalanceRecord;
    @Override
    public void initView() {
        super.initView();
        // Precondition: the launcher must put a BalanceRecord under "balancerecord". It is used
        // for the balance label without a null check.
        mBalanceRecord = (BalanceRecord) getIntent().getSerializableExtra("balancerecord");
        tvBalance =  findViewById(R.id.tv_balance);
        tvRecord =  findViewById(R.id.tv_record);
        llInputAccount =  findViewById(R.id.ll_input_account);
        etAccount = findViewById(R.id.et_account);
        tv500 =  findViewById(R.id.tv_500);
        tv1000 =  findViewById(R.id.tv_1000);
        tv2000 =  findViewById(R.id.tv_2000);
        tv3000 =  findViewById(R.id.tv_3000);
        tv5000 =  findViewById(R.id.tv_5000);
        tvCustom =  findViewById(R.id.tv_custom);
        llWechat =  findViewById(R.id.ll_wechat);
        cbWechat = findViewById(R.id.cb_wechat);
        llAlipay = findViewById(R.id.ll_alipay);
        cbAlipay = findViewById(R.id.cb_alipay);
        btnRecharge = findViewById(R.id.btn_recharge);
        tvBalance.setText(""+mBalanceRecord.getWithdrawalBalance());
        tvRecord.setOnClickListener(this);
        tv500.setOnClickListener(this);
        tv1000.setOnClickListener(this);
        tv2000.setOnClickListener(this);
        tv3000.setOnClickListener(this);
        tv5000.setOnClickListener(this);
        tvCustom.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        // The WeChat row is hidden, so a tap can only select Alipay. initView then applies the
        // defaults: Alipay (1) and the 500 tile (0).
        llWechat.setVisibility(View.GONE);
        llAlipay.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        setPayShow(1);
        inputAccountShow(0);
        // Together with the Alipay listener below, this makes the two boxes act as a radio pair.
        // Checking the other box switches to it, and unchecking the selected box switches to the
        // other one, so one box stays checked.
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && payIndex==1){
                    setPayShow(0);
                }else if (!isChecked && payIndex==0){
                    setPayShow(1);
                }
            }
        });
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && payIndex==0){
                    setPayShow(1);
                }else if (!isChecked && payIndex==1){
                    setPayShow(0);
                }
            }
        });
    }

    /**
     * Switches the pay method to i only when it differs from the current one: it unchecks the old
     * box, stores i, then checks the new box.
     */
    void setPayShow(int i) {
        if (payIndex != i) {
            // Unchecking here fires the listener while payIndex still holds the old value. For
            // example, going from 1 to 0, unchecking Alipay calls setPayShow(0) again. That nested
            // call completes the switch. Back in the outer call, setChecked(true) on WeChat then
            // changes nothing, so no further listener runs.
            if (payIndex == 0) {
                cbWechat.setChecked(false);
            } else if (payIndex == 1) {
                cbAlipay.setChecked(false);
            }
            payIndex = i;
            if (payIndex == 0) {
                cbWechat.setChecked(true);
            } else if (payIndex == 1) {
                cbAlipay.setChecked(true);
            }
        }
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.recharge);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_layout;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. The chain then maps each amount tile to its
        // index, e.g. tv2000 gives 2.
        super.onClick(v);
        if (v == llAlipay){
            setPayShow(1);
        }else if (v == llWechat){
            setPayShow(0);
        }else if (v==tvRecord){
            goRecordPage();
        }else if (v == tv500){
            inputAccountShow(0);
        }else if (v == tv1000){
            inputAccountShow(1);
        }else if (v == tv2000){
            inputAccountShow(2);
        }else if (v == tv3000){
            inputAccountShow(3);
        }else if (v == tv5000){
            inputAccountShow(4);
        }else if (v == tvCustom){
            inputAccountShow(5);
        }else if (v== btnRecharge){
            postRecharge();
        }
    }

    /**
     * Follows the same pattern as setPayShow for the amount tiles. A tap on the already selected
     * tile does nothing. Otherwise the old tile goes back to black on grey, and the new one turns
     * white on the brown drawable and writes its amount into etAccount.
     */
    void inputAccountShow(int i){
        if (accountIndex != i) {
            if (accountIndex == 0) {
                tv500.setTextColor(Color.BLACK);
                tv500.setBackgroundResource(R.drawable.shape_btn_gray_f7_rect);
            } else if (accountIndex == 1) {
                tv1000.setTextColor(Color.BLACK);
                tv1000.setBackgroundResource(R.drawable.shape_btn_gray_f7_rect);
            } else if (accountIndex == 2) {
                tv2000.setTextColor(Color.BLACK);
                tv2000.setBackgroundResource(R.drawable.shape_btn_gray_f7_rect);
            } else if (accountIndex == 3) {
                tv3000.setTextColor(Color.BLACK);
                tv3000.setBackgroundResource(R.drawable.shape_btn_gray_f7_rect);
            } else if (accountIndex == 4) {
                tv5000.setTextColor(Color.BLACK);
                tv5000.setBackgroundResource(R.drawable.shape_btn_gray_f7_rect);
            }else if (accountIndex == 5) {
                tvCustom.setTextColor(Color.BLACK);
                tvCustom.setBackgroundResource(R.drawable.shape_btn_gray_f7_rect);
            }
            accountIndex=i;
            if (accountIndex == 0) {
                tv500.setTextColor(Color.WHITE);
                tv500.setBackgroundResource(R.drawable.shape_recharge_brown_black);
                setInputAccount("500");
            } else if (accountIndex == 1) {
                tv1000.setTextColor(Color.WHITE);
                tv1000.setBackgroundResource(R.drawable.shape_recharge_brown_black);
                setInputAccount("1000");
            } else if (accountIndex == 2) {
                tv2000.setTextColor(Color.WHITE);
                tv2000.setBackgroundResource(R.drawable.shape_recharge_brown_black);
                setInputAccount("2000");
            } else if (accountIndex == 3) {
                tv3000.setTextColor(Color.WHITE);
                tv3000.setBackgroundResource(R.drawable.shape_recharge_brown_black);
                setInputAccount("3000");
            } else if (accountIndex == 4) {
                tv5000.setTextColor(Color.WHITE);
                tv5000.setBackgroundResource(R.drawable.shape_recharge_brown_black);
                setInputAccount("5000");
            }else if (accountIndex == 5) {
                tvCustom.setTextColor(Color.WHITE);
                tvCustom.setBackgroundResource(R.drawable.shape_recharge_brown_black);
                // The custom tile clears the field for typing. A preset tile overwrites whatever
                // was typed before.
                setInputAccount("");
            }
            // Indices 0–4 disable the field so a preset value can't be edited; only index 5
            // enables it. Example: tapping 3000 sets index 3, writes "3000" and disables the
            // field.
            if (accountIndex<5){
                llInputAccount.setBackgroundResource(R.drawable.shape_gray_gray_black);
                etAccount.setEnabled(false);
            }else {
                llInputAccount.setBackgroundResource(R.drawable.shape_gray_white_black);
                etAccount.setEnabled(true);
            }
        }
    }
    void setInputAccount(String account){
        etAccount.setText(account);
    }

    void goRecordPage() {
        Intent mIntent = new Intent(this, RechargeRecordActivity.class);
        startActivity(mIntent);
    }

    void postRecharge(){
        // Reading the field covers preset and custom amounts alike. Only an empty field is
        // rejected here.
        String price = etAccount.getText().toString();
        if (TextUtils.isEmpty(price)){
            showToast(getString(R.string.p_recharge_account1));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("amount", price);
        // The method's code, as the order screens use them: 4 Alipay, 2 WeChat.
        map.put("payType", payIndex==1?"4":"2");
        // The request runs on the io scheduler, and results arrive on the main thread so the
        // callbacks can touch views.
        ApiManager.getInstance().getScyyScyxApiService().postPayPayRecharge(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<String>(this,true,"") {
            @Override
            public void onNext(String string) {
                if (!TextUtils.isEmpty(string)) {
                    CommonBean commonBean = getMapper().parseCommonResult(string);
                    // On a success code, data is parsed as PayResultInfo. TOKEN_INVALID gets no
                    // toast; any other code shows the server message.
                    if (AppErrorCode.SUCCESS == commonBean.code) {
                        PayResultInfo payResultInfo=getMapper().parsePayResultInfo(commonBean.data);
                        // only Alipay (pay type 4) is handled
                        if (payResultInfo.getPayType()==4) {
                            final AlipayHandler mAlipayHandler = new AlipayHandler(RechargeActivity.this);
                            mAlipayHandler.setmAlipayResult(new AlipayHandler.AlipayResult() {
                                @Override
                                public void paySuc() {
                                    finishback();
                                }

                                @Override
                                public void payFail() {

                                }
                            });
                            // The string from getRecode() is passed to payV2. Only paySuc closes
                            // the screen through finishback; on failure the user stays on this
                            // screen.
                            mAlipayHandler.payV2(payResultInfo.getRecode());

                        }
                    }else if (AppErrorCode.TOKEN_INVALID!= commonBean.code) {
                        showToast(commonBean.msg);
                    }
                }
            }

        });
    }

}
