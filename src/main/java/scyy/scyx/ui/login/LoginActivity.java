/*
 * Signs the user in either with a password (loginState 0) or with a verification code (loginState
 * 1), both typed into the same second field. showLoginView restyles the form for the current mode
 * and swaps that field's contents through passwordStr, so a typed password survives a trip to code
 * mode. loginHandler validates the inputs and the agreement checkbox, then calls sendLogin or
 * sendLoginCode. On success the parsed access token is stored in CommonUtils, and loginAfter
 * either opens MainActivity or returns a result. A stored token skips the form entirely, and a
 * saved mobile and its remembered password prefill it.
 */
package scyy.scyx.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.AccessTokenInfo;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.PersonalInfoPTipsDialog;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.BaseActivity;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.agreement.DetailTextDetailActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.UserInfo;

/**
 * The activity is its own click listener, so every registered view is routed through onClick
 * below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 用户手机号
     */
    private EditText etUserPhone;
    /**
     * 验证码
     */
    private EditText etValidateCode;
    /**
     * 发送验证码
     */
    private TextView tvSendValidate;
    /**
     * 登录
     */
    private Button btnLogin;
    /**
     * 账号登录
     */
    private TextView tvAccountsLogin;
    /**
     * 验证登录
     */
    private TextView tvValidateLogin;
    /**
     * 忘记密码
     */
    private TextView tvForgetPassword;
    /**
     * If this is checked when a password login succeeds, the phone and password are recorded
     * through CommonUtils and prefilled on later launches.
     */
    private CheckBox cbRemember;

    private TextView tvRememberPassword;
    /**
     * 立即注册
     */
    private TextView tvRegistrationNow;
    /**
     * Must be checked before loginHandler will send any request.
     */
    private CheckBox cbIAgree;
    private TextView tvIAgreeRead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        // initView runs before the handler is built, because ValidateHandler takes tvSendValidate.
        initView();
        mValidateHandler = new ValidateHandler(this, tvSendValidate);

        CommonUtils.getInstance().getmUserInfo();

        // A non-empty stored token sends the user onward at once, and the personal-info dialog
        // below is not shown.
        if (!TextUtils.isEmpty(CommonUtils.getInstance().getUserToken())) {
            loginAfter();
            return;
        }

        // Shown on every launch that has no stored token.
        PersonalInfoPTipsDialog mPersonalInfoPTipsDialog = new PersonalInfoPTipsDialog(LoginActivity.this);
        mPersonalInfoPTipsDialog.show();
    }

    /**
     * Controls masking of the second field in password mode; checked means masked, and it starts
     * checked.
     */
    private CheckBox cboxPassword;

    void initView() {
        etUserPhone = findViewById(R.id.et_user_phone);
        etValidateCode = findViewById(R.id.et_validate_code);
        tvSendValidate = findViewById(R.id.tv_send_validate);
        btnLogin = findViewById(R.id.btn_login);
        tvAccountsLogin = findViewById(R.id.tv_accounts_login);
        tvValidateLogin = findViewById(R.id.tv_validate_login);
        tvForgetPassword = findViewById(R.id.tv_forget_password);
        cbRemember = findViewById(R.id.cb_remember);
        tvRememberPassword = findViewById(R.id.tv_remember_password);
        tvRegistrationNow = findViewById(R.id.tv_registration_now);

        cbIAgree = findViewById(R.id.cb_I_agree);
        tvIAgreeRead = findViewById(R.id.tv_i_agree_read);
        cboxPassword = findViewById(R.id.cbox_password);
        cboxPassword.setChecked(true);

        tvSendValidate.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvRegistrationNow.setOnClickListener(this);
        tvAccountsLogin.setOnClickListener(this);
        tvValidateLogin.setOnClickListener(this);
        // Called while passwordStr is still empty, so in the default password mode it clears the
        // field; the prefill below has to come after it.
        showLoginView();

        UserInfo mUserInfo = CommonUtils.getInstance().getmUserInfo();
        // Prefill happens only for a saved, non-empty mobile. The password remembered for that
        // mobile is kept in passwordStr, so showLoginView can restore it after the user switches
        // modes.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getMobile())) {
            etUserPhone.setText(mUserInfo.getMobile());
            passwordStr = CommonUtils.getInstance().getRecordPassword(mUserInfo.getMobile());
            // The remembered password goes into the field only in password mode; in code mode that
            // field holds the code.
            if (loginState == 0) {
                etValidateCode.setText(passwordStr);
            }
        }

        // Two ranges of the text become clickable. LinkMovementMethod is what makes a
        // ClickableSpan react to taps, and the transparent highlight hides the selection colour
        // when a range is tapped.
        tvIAgreeRead.setText(getClickableSpan());
        tvIAgreeRead.setMovementMethod(LinkMovementMethod.getInstance());
        tvIAgreeRead.setHighlightColor(Color.TRANSPARENT);

        cboxPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPasswordShow(isChecked);
            }
        });
    }

    /**
     * 设置密码是否显示
     */
    void setPasswordShow(boolean isChecked) {
        // Checked applies PasswordTransformationMethod to mask the characters; unchecked removes
        // the transformation, so the text shows plainly.
        if (isChecked) {
            etValidateCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etValidateCode.setTransformationMethod(null);
        }
    }

    /**
     * The offsets are character indices into the i_agree_read string and must match its wording in
     * every translation. A string shorter than 20 characters makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString(getResources().getString(R.string.i_agree_read));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline; the link colour comes from the
                // ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent mIntent = new Intent(LoginActivity.this, DetailTextDetailActivity.class);
                // The "type" extra selects what DetailTextDetailActivity shows: 4 for the first
                // range, 6 for the second.
                mIntent.putExtra("type", 4);
                startActivity(mIntent);
            }
        };
        // Covers characters 7 to 12, with the end exclusive. The clickable span and the colour
        // span use the same range, so the tappable text is exactly the coloured text.
        spanableInfo.setSpan(clickableSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color1684FB)), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent mIntent = new Intent(LoginActivity.this, DetailTextDetailActivity.class);
                mIntent.putExtra("type", 6);
                startActivity(mIntent);
            }
        };
        // The second range covers characters 14 to 19; character 13, between the two ranges, stays
        // plain.
        spanableInfo.setSpan(clickableSpan1, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color1684FB)), 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    /**
     * Mode 0 is password login; any other value is treated as code login.
     */
    void showLoginView() {
        if (loginState == 0) {
            tvValidateLogin.setTypeface(null, Typeface.NORMAL);
            tvAccountsLogin.setTypeface(null, Typeface.BOLD);
            etUserPhone.setHint(R.string.login_user_account_hint);
            etValidateCode.setHint(R.string.login_user_passwork_hint);
            tvSendValidate.setVisibility(View.GONE);
            cboxPassword.setVisibility(View.VISIBLE);
            // setInputType runs first because a password input type can reset the transformation
            // method; calling setPasswordShow after it lets the checkbox decide the masking.
            etValidateCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // 设置密码是否显示
            setPasswordShow(cboxPassword.isChecked());

            // Restores the text saved when the form last left password mode, or the remembered
            // password from initView.
            etValidateCode.setText(passwordStr);
        } else {
            tvAccountsLogin.setTypeface(null, Typeface.NORMAL);
            tvValidateLogin.setTypeface(null, Typeface.BOLD);
            etUserPhone.setHint(R.string.login_user_name_hint_p);
            etValidateCode.setHint(R.string.login_validate_code_hint_p);
            tvSendValidate.setVisibility(View.VISIBLE);
            cboxPassword.setVisibility(View.GONE);
            // Code mode forces unmasked numeric input whatever the checkbox says, and the checkbox
            // is hidden.
            etValidateCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            setPasswordShow(false);
            // The field's current text is saved before it is cleared. Example: with "pw12" typed,
            // switching to code mode stores "pw12" and empties the field, and switching back puts
            // "pw12" back.
            passwordStr = etValidateCode.getText().toString();

            etValidateCode.setText("");
        }
    }

    /**
     * Holds the password-mode text while code mode is shown; initView seeds it with the remembered
     * password.
     */
    public String passwordStr = "";

    @Override
    public void onClick(View v) {
        // A mode tab acts only when it changes the mode. Tapping the current code tab again would
        // otherwise run showLoginView and overwrite passwordStr with the code field's text.
        if (v == tvSendValidate) {
            sendValidate();
        } else if (v == btnLogin) {
            loginHandler();
        } else if (v == tvAccountsLogin && loginState != 0) {
            loginState = 0;
            showLoginView();
        } else if (v == tvValidateLogin && loginState != 1) {
            loginState = 1;
            showLoginView();
        } else if (v == tvRegistrationNow) {
            goRegistrationNow();
        } else if (v == tvForgetPassword) {
            goForgetPassword();
        }

    }

    void goRegistrationNow() {
        Intent mIntent = new Intent(this, RegistrationActivity.class);
        startActivity(mIntent);
    }

    void goForgetPassword() {
        Intent mIntent = new Intent(this, ForgetActivity.class);
        startActivity(mIntent);
    }

    /**
     * Needs a phone number first, then asks the handler for a code of type 2.
     */
    void sendValidate() {
        String phone = etUserPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_user_name_hint_p));
            return;
        }
        /**
         * VALIDATE_LOGIN = 2;
         * VALIDATE_FORGET = 3;
         */
        mValidateHandler.getValidateCode(phone, 2);

    }

    /**
     * Assigned in onCreate, after initView.
     */
    ValidateHandler mValidateHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handler's timer; this relies on onCreate having built the handler.
        mValidateHandler.clearTimer();
    }

    /**
     * 0 means password login and 1 means code login; only onClick changes it.
     */
    int loginState = 0;

    /**
     * Checks run in this order: phone, then saving the mobile, then password or code, then the
     * agreement box. The hint text shown depends on the current mode.
     */
    void loginHandler() {
        String phone = etUserPhone.getText().toString();
        String validate_code = etValidateCode.getText().toString();

        if (loginState == 0) {
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.login_user_account_hint));
                return;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.login_user_name_hint_p));
                return;
            }
        }
        // The typed mobile is saved before the remaining checks, so it is kept for the next
        // prefill even when a later check stops the login.
        UserInfo mUserInfo = CommonUtils.getInstance().getmUserInfo();
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        mUserInfo.setMobile(etUserPhone.getText().toString());
        CommonUtils.getInstance().setmUserInfo(mUserInfo);
        if (loginState == 0) {
            if (TextUtils.isEmpty(validate_code)) {
                showToast(getString(R.string.login_user_passwork_hint));
                return;
            }
        } else {
            if (TextUtils.isEmpty(validate_code)) {
                showToast(getString(R.string.login_validate_code_hint_p));
                return;
            }
        }

        if (!cbIAgree.isChecked()) {
            showToast(getResources().getString(R.string.i_agree_check));

            return;
        }
        // Mode 0 sends the phone and password, and mode 1 sends the phone and code; no other value
        // reaches the network.
        if (loginState == 0) {
            sendLogin(phone, validate_code);
        } else if (loginState == 1) {
            sendLoginCode(phone, validate_code);
        }

    }


    void sendLoginCode(String phone, String validateCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", validateCode);

        // Runs the request on the io scheduler and delivers its results on the main thread, so the
        // callbacks can update the UI.
        ApiManager.getInstance().getScyyScyxApiService().
                loginPhoneCodeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(LoginActivity.this, true, getString(R.string.loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty response body leaves the screen as it is, with no message.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // The token is parsed from the response's data field and stored in
                                // CommonUtils before loginAfter runs.
                                AccessTokenInfo mAccessTokenInfo = getMapper().parseAccessTokenInfo(commonBean.data);

                                CommonUtils.getInstance().setmAccessTokenInfo(mAccessTokenInfo);
                                loginAfter();
                            } else {
                                // For a non-success code, the server's localized message is shown
                                // and the user stays on the form.
                                Toast.makeText(LoginActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * The parameters are final because the anonymous subscriber reads phone and password inside
     * onNext, when it records the login.
     */
    private void sendLogin(final String phone, final String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);

        // The request is sent on the io scheduler and handled on the main thread.
        ApiManager.getInstance().getScyyScyxApiService().
                loginMobileLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(LoginActivity.this, true, getString(R.string.loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // The token is stored before the password is recorded and before
                                // the screen is left.
                                AccessTokenInfo mAccessTokenInfo = getMapper().parseAccessTokenInfo(commonBean.data);

                                CommonUtils.getInstance().setmAccessTokenInfo(mAccessTokenInfo);
                                /**
                                 * 密码登录才保存
                                 */
                                if (loginState == 0 && cbRemember.isChecked()) {
                                    CommonUtils.getInstance().setRecordPassword(phone, password);
                                }
                                loginAfter();
                            } else {
                                Toast.makeText(LoginActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the "session" extra, which defaults to 0. With 1, result code 111 is set and no
     * activity is started; otherwise MainActivity is launched. finishback runs in both cases.
     */
    void loginAfter() {
        Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
        int session = getIntent().getIntExtra("session", 0);
        if (session == 1) {
            mIntent.putExtra("session", 1);
            setResult(111);
        } else {
            startActivity(mIntent);
        }
        finishback();
    }
}
