/*
 * Resets a forgotten password over the network from a titled screen. The user enters a phone
 * number and asks ValidateHandler for a code of type 3, then fills in that code and the new
 * password twice. resetPassword checks the fields in order and stops with a toast at the first
 * empty one or at mismatched passwords; otherwise postForgetPassword sends the request. Responses
 * arrive on the main thread, a success leaves through backHandler, and onDestroy stops the
 * handler's timer.
 */
package scyy.scyx.ui.login;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;

/**
 * 忘记密码
 */
public class ForgetActivity extends NavTitleActivity {


    /**
     * 手机号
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
     * 新密码
     */
    private EditText etPassword;
    /**
     * 再次新密码
     */
    private EditText etPasswordAgain;
    /**
     * 重置密码
     */
    public Button btnResetPassword;
    /**
     * 返回登录
     */
    public TextView tvBackLogin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_layout;
    }

    @Override
    public void initView() {
        // The title comes from the optional "title" extra, so the same screen can open under
        // another heading; when the extra is absent or empty the forget-password string is used.
        // It is resolved before super.initView, and setNavLayout later reads it to fill tvTitle.
        titleString = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(titleString)) {
            titleString = getString(R.string.forget_password);
        }
        super.initView();
        etUserPhone = findViewById(R.id.et_user_phone);
        etValidateCode = findViewById(R.id.et_validate_code);
        tvSendValidate = findViewById(R.id.tv_send_validate);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        btnResetPassword = findViewById(R.id.btn_reset_password);
        tvBackLogin = findViewById(R.id.tv_back_login);

        // Built only after tvSendValidate is looked up, because the handler is given that view;
        // onDestroy relies on this field being set here.
        mValidateHandler = new ValidateHandler(this, tvSendValidate);


        tvSendValidate.setOnClickListener(this);
        btnResetPassword.setOnClickListener(this);
        tvBackLogin.setOnClickListener(this);

    }

    String titleString = "";

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(titleString);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the three views registered in initView are
        // handled here, matched by identity.
        super.onClick(v);
        if (v == tvSendValidate) {
            sendValidate();
        } else if (v == btnResetPassword) {
            resetPassword();
        } else if (v == tvBackLogin) {
            backHandler();
        }
    }

    /**
     * Checks run in a fixed order: phone, code, new password, confirmation, then equality. The
     * first failure shows its hint and returns without any request. For example, a filled phone
     * with an empty code shows only the validate-code hint.
     */
    void resetPassword() {
        String phone = etUserPhone.getText().toString();
        String validate_code = etValidateCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_user_name_hint_p));
            return;
        }
        if (TextUtils.isEmpty(validate_code)) {
            showToast(getString(R.string.login_validate_code_hint_p));
            return;
        }

        String passwordNew = etPassword.getText().toString();
        String password = etPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(passwordNew)) {
            showToast(getString(R.string.login_user_passwork_new_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_user_passwork_again_hint));
            return;
        }
        // The comparison is exact, character for character, so "abc1" and "abc1 " count as
        // different and the request is blocked.
        if (!password.contentEquals(passwordNew)) {
            showToast(getString(R.string.password_input_error));
            return;
        }

        postForgetPassword(phone, validate_code, password);
    }

    /**
     * Both password and repeatPassword carry the same string, which resetPassword has already
     * matched against the first password field.
     */
    void postForgetPassword(String phone, String code, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("repeatPassword", password);

        // The call runs on the io scheduler and its callbacks run on the Android main thread,
        // which lets onNext and onError show toasts and leave the screen.
        ApiManager.getInstance().getScyyScyxApiService().
                postForgotPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(ForgetActivity.this, true, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Any failure of the call shows the generic server-error text rather than
                        // a message from the server.
                        Toast.makeText(ForgetActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty response body is ignored, with no navigation and no toast.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {

                                // Success leaves the screen; the toast below appears for success
                                // and failure alike and carries the server's localized message.
                                backHandler();
                            }
                            Toast.makeText(ForgetActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A code is requested only when a phone number has been entered, and the type passed is 3.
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
        mValidateHandler.getValidateCode(phone, 3);

    }

    /**
     * Assigned in initView and null until then.
     */
    ValidateHandler mValidateHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handler's timer as the screen goes away; this assumes initView ran, so that
        // the field is non-null.
        mValidateHandler.clearTimer();
    }

}
