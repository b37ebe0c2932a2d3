/*
 * Reuses the ForgetActivity screen unchanged except that tvBackLogin is hidden and the reset
 * button shows the notify string.
 */
package scyy.scyx.ui.mine;

import android.view.View;

import scyy.scyx.R;
import scyy.scyx.ui.login.ForgetActivity;

public class NotifyPasswordActivity extends ForgetActivity{
    @Override
    public void initView() {
        super.initView();
        tvBackLogin.setVisibility(View.GONE);
        btnResetPassword.setText(getString(R.string.notify));
    }
}
