/*
 * Registers a new account from a phone number, a required invitation code, an optional
 * second-level invitation code and a password entered twice. registrationClick checks the fields
 * in order and stops with a toast at the first problem. postRegister builds the request, leaving
 * out empty invitation codes, and sends it off the main thread. A success returns to the previous
 * screen and shows the response's data field; a failure shows the server's localized message.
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
 * 注册
 */
public class RegistrationActivity extends NavTitleActivity {

    /**
     * 手机号
     */
    private EditText etUserPhone;
    /**
     * 邀请码
     */
    private EditText etInvitationCode;
    /**
     * 二级邀请码
     */
    private EditText etSlInvitationCode;
    /**
     * 新密码
     */
    private EditText etPassword;
    /**
     * 确认新密码
     */
    private EditText etPasswordAgain;
    /**
     * 注册
     */
    private Button btnLogin;
    /**
     * 返回登录
     */
    private TextView tvLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_layout;
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        // The title is fixed to the registration string; no intent extra is read for it.
        tvTitle.setText(R.string.registration);
    }

    @Override
    public void initView() {
        // The base setup runs first, before the form views are looked up.
        super.initView();

        etUserPhone = findViewById(R.id.et_user_phone);
        etInvitationCode = findViewById(R.id.et_invitation_code);
        etSlInvitationCode = findViewById(R.id.et_sl_invitation_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        btnLogin = findViewById(R.id.btn_login);
        tvLogin = findViewById(R.id.tv_login);

        btnLogin.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the button named btnLogin here starts
        // registration.
        super.onClick(v);
        if (v == btnLogin) {
            registrationClick();
        } else if (v == tvLogin) {
            backHandler();
        }
    }

    /**
     * Checks run in order: phone, invitation code, new password, confirmation, then equality. The
     * second-level code is read without any check and may be empty.
     */
    void registrationClick() {
        String phone = etUserPhone.getText().toString();
        String invitationCode = etInvitationCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_user_name_hint_p));
            return;
        }

        if (TextUtils.isEmpty(invitationCode)) {
            showToast(getString(R.string.please_enter_the_invitation_code));
            return;
        }

        String invitationsCode = etSlInvitationCode.getText().toString();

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
        // The comparison is exact, so "pass1" against "Pass1" blocks the request.
        if (!password.contentEquals(passwordNew)) {
            showToast(getString(R.string.password_input_error));
            return;
        }

        postRegister(phone, invitationCode, invitationsCode, password);
    }

    /**
     * inviteCode has an emptiness guard, but registrationClick already requires it, so from that
     * caller it is always sent; twoInviteCode is sent only when filled in.
     */
    void postRegister(String phone, String invitationCode, String invitationsCode, String password) {

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("inviteCode", invitationCode);
        }
        if (!TextUtils.isEmpty(invitationsCode)) {
            params.put("twoInviteCode", invitationsCode);
        }
        // password and repeatPassword both carry the confirmed value.
        params.put("password", password);
        params.put("repeatPassword", password);

        // The request runs on the io scheduler and its callbacks run on the main thread.
        ApiManager.getInstance().getScyyScyxApiService().
                postRegister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(RegistrationActivity.this, true, getString(R.string.loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Any failure of the call shows the generic server-error text.
                        Toast.makeText(RegistrationActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty response body changes nothing and shows no message.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // On success the screen is left, and the response's data field,
                                // not its message, is shown in the toast.
                                backHandler();
                                Toast.makeText(RegistrationActivity.this,commonBean.data, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(RegistrationActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
