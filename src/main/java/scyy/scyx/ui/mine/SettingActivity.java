/*
 * Settings screen that shows the user's bound phone and invite-code status, and offers four
 * actions: change password, log out through the server, log out locally, and bind an inviter's
 * code. Binding an invite code is a chain of steps: the code dialog passes the code to
 * getPcClientInviteCode; a confirmation dialog shows the inviter's mobile;
 * postPcClientBindingParent sends the bind; getUserInfo then reloads the profile and redraws the
 * status label. The field mUser is the shared state, and whether its parentId is empty decides the
 * label and whether the invite row responds. Every server reply is parsed into a CommonBean:
 * SUCCESS continues the flow, TOKEN_INVALID shows no toast, and any other code toasts the server's
 * localized message.
 */
package scyy.scyx.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.AppApplication;
import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.BindInviteCodeDialog;
import scyy.scyx.dialog.OutLoginDialog;
import scyy.scyx.manager.ActivityStackManager;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.ui.login.LoginActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.UserInfo;

/**
 * 设置页面
 */
public class SettingActivity extends NavTitleActivity {

    /**
     * These rows are registered with this activity as click listener, and onClick tells them apart
     * by comparing view references.
     */
    private LinearLayout llNotifyPassword,llLogout,llOutlogin1,llInvitecode;

    private TextView tvBindPhone,tvInputInvitecode,tvNotifyPassword;

    /**
     * Snapshot of the shared user taken in initView and replaced by getUserInfo after a successful
     * bind; a non-empty parentId means an inviter is already bound.
     */
    UserInfo mUser;

    @Override
    public void initView() {
        super.initView();
        // The user must be non-null here, since getMobile and getParentId are called on it below
        // without a check.
        mUser=CommonUtils.getInstance().getmUserInfo();

        tvBindPhone=findViewById(R.id.tv_bind_phone);
        tvInputInvitecode=findViewById(R.id.tv_input_invitecode);

        llNotifyPassword=findViewById(R.id.ll_notify_password);
        tvNotifyPassword=findViewById(R.id.tv_notify_password);
        llOutlogin1=findViewById(R.id.ll_outlogin1);
        llLogout=findViewById(R.id.ll_logout);
        llInvitecode=findViewById(R.id.ll_invitecode);

        tvBindPhone.setText(getString(R.string.bind_phone)+"("+mUser.getMobile()+")");

        // A null or "" parentId gives the unbound suffix, and any other value gives the bound
        // suffix; showView repeats this rule after a refresh.
        if (!TextUtils.isEmpty(mUser.getParentId())){
            tvInputInvitecode.setText(getString(R.string.input_invitecode)+"(已绑定)");
        } else {
            tvInputInvitecode.setText(getString(R.string.input_invitecode)+"(未绑定)");
        }

        llNotifyPassword.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llOutlogin1.setOnClickListener(this);
        llInvitecode.setOnClickListener(this);
    }


     /**
      * Redraws only the invite-code label from the current mUser; getUserInfo calls it on the main
      * thread after replacing mUser.
      */
     void showView(){
        if (!TextUtils.isEmpty(mUser.getParentId())){
            tvInputInvitecode.setText(getString(R.string.input_invitecode)+"(已绑定)");
        } else {
            tvInputInvitecode.setText(getString(R.string.input_invitecode)+"(未绑定)");
        }
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch matches one registered row; clicks on any other view only reach the base
        // class handler.
        if (v==llLogout){
            OutLogin();
        } else if (v==llOutlogin1){
            OutLog();
        } else if (v==llNotifyPassword){
            Intent mIntent = new Intent(SettingActivity.this, NotifyPasswordActivity.class);
            mIntent.putExtra("title",getString(R.string.notify_password1));
            startActivity(mIntent);
        } else if (v==llInvitecode){
            // Once parentId is set, tapping the invite row does nothing, so an inviter can be
            // bound from this screen only while none is bound.
            if (TextUtils.isEmpty(mUser.getParentId())){
                bindInviteCode();
            }
        }
    }


    /**
     * Shows the code-entry dialog; its handler callback forwards the entered code to
     * getPcClientInviteCode, which starts the server side of the binding.
     */
    void bindInviteCode(){
        BindInviteCodeDialog dialog=new BindInviteCodeDialog(this);
        dialog.setmBindInviteCodeHandler(new BindInviteCodeDialog.BindInviteCodeHandler() {
            @Override
            public void bindInviteCode(String clientCode) {
                getPcClientInviteCode(clientCode);
            }
        });
        dialog.show();
    }


    /**
     * Looks up the client that owns the invite code; the bind itself happens only after the user
     * confirms the returned client in submitUserInfo.
     */
    void getPcClientInviteCode(String clientCode){
        ApiManager.getInstance().getScyyScyxApiService().getPcClientInviteCode(clientCode)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(SettingActivity.this,true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SettingActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            // Only SUCCESS with non-empty data moves on to confirmation; SUCCESS
                            // with empty data ends the flow with no message.
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                    if (!TextUtils.isEmpty(commonBean.data)) {
                                        UserInfo user=getMapper().parseRegisterData(commonBean.data);
                                        submitUserInfo(user);
                                    }

                            }  else {
                                // TOKEN_INVALID replies are excluded from the toast; every other
                                // failure code shows the server's localized message.
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(SettingActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Confirmation step of the invite flow: the title is formatted with the inviter's mobile, and
     * only a confirm click sends the bind request.
     */
    void submitUserInfo(UserInfo info){
        OutLoginDialog dialog=new OutLoginDialog(this);
        dialog.setTitleStr(getString(R.string.bind_phone_submit,info.getMobile()));
        dialog.setTitleHStr(getString(R.string.submit_person));
        dialog.setDetermineClick(new OutLoginDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                dialog.dismiss();
                // Concatenating with "" turns the inviter's clientId into the String the API
                // takes; for example, 42 becomes "42".
                postPcClientBindingParent(""+info.getClientId());
            }
        });
        dialog.show();
    }


    /**
     * Sends the bind for the inviter's clientId; on SUCCESS it reloads the profile so that
     * parentId, and with it the label, reflect the new binding.
     */
    void postPcClientBindingParent(String clientId){
        ApiManager.getInstance().getScyyScyxApiService().postPcClientBindingParent(clientId)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(SettingActivity.this,true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SettingActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                getUserInfo();
                            } else {
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(SettingActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the current user's profile, then replaces both mUser and the copy held by
     * CommonUtils before redrawing the label.
     */
    void getUserInfo(){
        ApiManager.getInstance().getScyyScyxApiService().getUserInfo()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(SettingActivity.this,false,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SettingActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                mUser=getMapper().parseRegisterData(commonBean.data);
                                // Writing the refreshed user back to CommonUtils means the next
                                // initView of this screen reads the bound parentId.
                                CommonUtils.getInstance().setmUserInfo(mUser);
                                showView();
                            } else {
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(SettingActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Server logout: a confirmation dialog first, and postPcClientLogout runs only when the user
     * confirms.
     */
    void OutLogin(){
        OutLoginDialog outLoginDialog=new OutLoginDialog(this);
        outLoginDialog.setTitleStr(getString(R.string.out_login_p));
        outLoginDialog.setDetermineClick(new OutLoginDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                outLoginDialog.dismiss();
                postPcClientLogout();
            }
        });
        outLoginDialog.show();
    }


    /**
     * On SUCCESS the local session is torn down and the app returns to the login screen; on
     * failure the user stays on this screen.
     */
    void postPcClientLogout(){
        ApiManager.getInstance().getScyyScyxApiService().postPcClientLogout()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new SubscriberImpl<String>(SettingActivity.this,true,"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(SettingActivity.this,getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                // The cached user is cleared and userLogOut runs before
                                // LoginActivity starts, so nothing that starts next reads the old
                                // session from CommonUtils.
                                CommonUtils.getInstance().setmUserInfo(null);
                                AppApplication.getInstance().userLogOut();
                                Intent mIntent = new Intent(SettingActivity.this, LoginActivity.class);
                                startActivity(mIntent);
                                finishback();
                                // Besides finishing this screen, MainActivity is finished through
                                // ActivityStackManager, so the main screen is closed as well.
                                ActivityStackManager.getInstance().finishActivity(MainActivity.class);
                            }   else {
                                if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                    Toast.makeText(SettingActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Local logout: after confirmation it runs the same steps as a successful server logout, but
     * sends no request and does not clear the CommonUtils user.
     */
    void OutLog(){
        OutLoginDialog outLoginDialog=new OutLoginDialog(this);
        outLoginDialog.setDetermineClick(new OutLoginDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                outLoginDialog.dismiss();
                AppApplication.getInstance().userLogOut();
                Intent mIntent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(mIntent);
                finishback();
                ActivityStackManager.getInstance().finishActivity(MainActivity.class);
            }
        });
        outLoginDialog.show();
    }

}
