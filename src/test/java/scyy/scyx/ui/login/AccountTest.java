/*
 * Walks the account flows: registration, the forgotten and the changed password, the settings
 * rows, both kinds of log-out, and what happens once the server stops recognising the stored
 * token. Each test drives real activities through AppTestBase helpers, reads toasts and dialogs,
 * and checks the outcome both on screen and in the server's user record. resetPassword is shared
 * by the forgotten-password and change-password tests, and settings() opens SettingActivity
 * directly once a session exists. Many steps wait for an asynchronous server reply, so each action
 * starts only after the previous reply has shown.
 */
package scyy.scyx.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.dialog.BindInviteCodeDialog;
import scyy.scyx.dialog.OutLoginDialog;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.mine.NotifyPasswordActivity;
import scyy.scyx.ui.mine.SettingActivity;
import scyy.scyx.util.CommonUtils;

/** Register, reset and change the password, settings, log out, code 401. */
public class AccountTest extends AppTestBase {

    /** Settings as MineFragment opens it. */
    static SettingActivity settings() {
        return launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    static String dialogText(Dialog dialog, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // dialog has no such view.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Fills in and sends the password form of ForgetActivity / NotifyPasswordActivity with a fresh type-3 code. */
    static void resetPassword(ForgetActivity form, String password) {
        // The phone has to be typed before the code is sent, because the request goes to that
        // number.
        type(form, R.id.et_user_phone, DEMO_PHONE);
        click(form, R.id.tv_send_validate);
        // The send button stops being clickable once the countdown starts, after the server
        // accepted the request, so server.lastCode already holds the new code when it is read.
        waitUntil(() -> !form.findViewById(R.id.tv_send_validate).isClickable());
        type(form, R.id.et_validate_code, server.lastCode(DEMO_PHONE));
        // Both password fields get the same value, so the mismatch check passes.
        type(form, R.id.et_password, password);
        type(form, R.id.et_password_again, password);
        click(form, R.id.btn_reset_password);
        // The form finishes itself on success; the toast and the server record then confirm that
        // the change went through.
        waitUntil(form::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(password, server.user(DEMO_PHONE).getString("password"));
    }

    @Test
    public void registerValidatesInOrderAndClosesWithServerText() {
        LoginActivity login = launcher();
        click(login, R.id.tv_registration_now);
        RegistrationActivity reg = follow(login, RegistrationActivity.class);
        assertEquals(reg.getString(R.string.registration), text(reg, R.id.tv_title));

        // fields, values and messages are parallel arrays. Each click reports the first empty
        // field and the loop then fills it, so the four toasts prove the check order: phone,
        // invitation code, password, repeated password.
        int[] fields = {R.id.et_user_phone, R.id.et_invitation_code, R.id.et_password, R.id.et_password_again};
        // The repeated password differs from the first in its last character, so once every field
        // is filled the next click reaches the mismatch check.
        String[] values = {"13600000000", "SC2002", "abc123", "abc124"};
        int[] messages = {R.string.login_user_name_hint_p, R.string.please_enter_the_invitation_code,
                R.string.login_user_passwork_new_hint, R.string.login_user_passwork_again_hint};
        for (int i = 0; i < fields.length; i++) {
            click(reg, R.id.btn_login);
            assertEquals(reg.getString(messages[i]), toast());
            type(reg, fields[i], values[i]);
        }
        click(reg, R.id.btn_login);
        // With every field filled, the mismatch between abc123 and abc124 is the next rule to
        // fail.
        assertEquals(reg.getString(R.string.password_input_error), toast());

        type(reg, R.id.et_password_again, "abc123");
        // The optional second-level invitation code is checked by the server; an unknown one is
        // refused with a toast, and registration does not finish.
        type(reg, R.id.et_sl_invitation_code, "SC0000");
        click(reg, R.id.btn_login);
        waitUntil(() -> "二级邀请码不存在".equals(toast()));

        // Clearing the optional code lets registration go through.
        type(reg, R.id.et_sl_invitation_code, "");
        click(reg, R.id.btn_login);
        waitUntil(reg::isFinishing);
        assertEquals("注册成功，请登录", toast());
        // The new user's parent is the inviter behind SC2002, which the server stores as id 2.
        assertEquals(2, server.user("13600000000").getIntValue("parentId"));
    }

    @Test
    public void forgotPasswordResetsWithCodeAndNewPasswordLogsIn() {
        LoginActivity login = launcher();
        click(login, R.id.tv_forget_password);
        ForgetActivity forget = follow(login, ForgetActivity.class);
        assertEquals(forget.getString(R.string.forget_password), text(forget, R.id.tv_title));
        // Validation order: the phone is checked first, then the code.
        click(forget, R.id.btn_reset_password);
        assertEquals(forget.getString(R.string.login_user_name_hint_p), toast());
        type(forget, R.id.et_user_phone, DEMO_PHONE);
        click(forget, R.id.btn_reset_password);
        assertEquals(forget.getString(R.string.login_validate_code_hint_p), toast());

        // A code that was never sent: the server's refusal is shown and the screen stays.
        type(forget, R.id.et_validate_code, "123");
        type(forget, R.id.et_password, "new888");
        type(forget, R.id.et_password_again, "new888");
        click(forget, R.id.btn_reset_password);
        waitUntil(() -> "验证码错误".equals(toast()));
        // The refusal leaves the screen open for another try.
        assertFalse(forget.isFinishing());

        // The helper retypes every field and requests a real code, so the earlier typing does not
        // matter.
        resetPassword(forget, "new888");
        type(login, R.id.et_user_phone, DEMO_PHONE);
        // On the login screen the password goes into et_validate_code, the same field that code
        // login uses.
        type(login, R.id.et_validate_code, "new888");
        agree(login);
        click(login, R.id.btn_login);
        // Logging in with the new password proves that the server stored it.
        started(login, MainActivity.class);
    }

    @Test
    public void changePasswordFromSettings() {
        loginAsDemo();
        SettingActivity setting = settings();
        click(setting, R.id.ll_notify_password);
        NotifyPasswordActivity change = follow(setting, NotifyPasswordActivity.class);
        assertEquals(change.getString(R.string.notify_password1), text(change, R.id.tv_title));
        assertEquals(change.getString(R.string.notify), text(change, R.id.btn_reset_password));
        // Unlike ForgetActivity, this screen has its own title and button text and hides the link
        // back to log-in.
        assertEquals(View.GONE, change.findViewById(R.id.tv_back_login).getVisibility());
        // NotifyPasswordActivity is accepted as a ForgetActivity, so it runs through the same form
        // and flow.
        resetPassword(change, "chg777");
    }

    @Test
    public void settingsShowPhoneAndBindAnInviter() {
        String phone = "13700000000";
        // A phone other than the demo account's starts without an inviter.
        login(phone);

        SettingActivity setting = settings();
        // The phone row shows the logged-in number in brackets, and the invitation row shows that
        // nothing is bound yet.
        assertEquals(setting.getString(R.string.bind_phone) + "(" + phone + ")", text(setting, R.id.tv_bind_phone));
        assertEquals(setting.getString(R.string.input_invitecode) + "(未绑定)", text(setting, R.id.tv_input_invitecode));

        click(setting, R.id.ll_invitecode);
        BindInviteCodeDialog dialog = (BindInviteCodeDialog) ShadowDialog.getLatestDialog();
        // An empty code is refused locally with a toast, and the dialog stays open.
        dialog.findViewById(R.id.btn_determine).performClick();
        assertEquals(setting.getString(R.string.please_enter_the_invitation_code), toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_invitation_code)).setText("SC0000");
        // SC0000 is sent to the server, which refuses it.
        dialog.findViewById(R.id.btn_determine).performClick();
        waitUntil(() -> "邀请码不存在".equals(toast()));

        // After a refusal the row still opens a dialog.
        click(setting, R.id.ll_invitecode);
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_invitation_code)).setText("SC1001");
        second.findViewById(R.id.btn_determine).performClick();
        // A known code first brings up a confirmation naming the inviter's phone, before anything
        // is bound.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OutLoginDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.submit_person), dialogText(confirm, R.id.tv_title1));
        assertEquals(setting.getString(R.string.bind_phone_submit, "13900000001"), dialogText(confirm, R.id.tv_title));
        // Confirming binds the code: the row switches its suffix, and the server records inviter
        // id 1.
        confirm.findViewById(R.id.tv_determine).performClick();
        waitUntil(() -> text(setting, R.id.tv_input_invitecode).endsWith("(已绑定)"));
        assertEquals(1, server.user(phone).getIntValue("parentId"));

        // Bound: the row no longer opens the dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        click(setting, R.id.ll_invitecode);
        // No new dialog was shown, so the count is unchanged.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void accountLogoutAndLocalLogoutEndOnLoginWithoutToken() {
        // Both rows run the same flow from a fresh logged-in MainActivity and differ only in their
        // message and in what they keep.
        for (int row : new int[]{R.id.ll_logout, R.id.ll_outlogin1}) {
            MainActivity main = launch(MainActivity.class, loginAsDemo());
            click(main, R.id.ll_setting);
            SettingActivity setting = follow(main, SettingActivity.class);
            click(setting, row);
            OutLoginDialog dialog = (OutLoginDialog) ShadowDialog.getLatestDialog();
            int message = row == R.id.ll_logout ? R.string.out_login_p : R.string.outlogin;
            assertEquals(setting.getString(message), dialogText(dialog, R.id.tv_title));
            dialog.findViewById(R.id.tv_determine).performClick();
            // Confirming finishes both settings and MainActivity and clears the token.
            waitUntil(setting::isFinishing);
            assertTrue(main.isFinishing());
            assertEquals("", CommonUtils.getInstance().getUserToken());
            LoginActivity login = follow(setting, LoginActivity.class);
            // With no token, the login screen neither forwards to MainActivity nor closes itself.
            assertTrue(shadowOf(login).getNextStartedActivity() == null && !login.isFinishing());
            if (row == R.id.ll_logout) {
                // The account logout also drops the cached user.
                assertNull(CommonUtils.getInstance().getmUserInfo());
                assertEquals("", text(login, R.id.et_user_phone));
            } else {
                // The local logout keeps the phone in the login form.
                assertEquals(DEMO_PHONE, text(login, R.id.et_user_phone));
            }
        }
    }

    @Test
    public void expiredTokenLogsOutAndReopensLoginForTheCurrentScreen() {
        loginAsDemo();
        SettingActivity setting = settings();
        server.reset(); // the server forgets every session: the stored token has expired
        // Any authenticated request now fails with code 401; binding an invitation code is the
        // request sent here.
        click(setting, R.id.ll_invitecode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_invitation_code)).setText("SC1001");
        dialog.findViewById(R.id.btn_determine).performClick();
        // The app reacts to the rejection by clearing the token, which is what this wait watches
        // for.
        waitUntil(() -> CommonUtils.getInstance().getUserToken().isEmpty());

        // The login screen is started for a result, with request code 11 and the session extra set
        // to 1.
        ShadowActivity.IntentForResult next = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(11, next.requestCode);
        assertEquals(1, next.intent.getIntExtra("session", 0));
        // Robolectric records an Intent started for a result in both queues, so the plain queue
        // returns the very same object.
        assertSame(next.intent, shadowOf(setting).getNextStartedActivity());

        // Logging in again answers the screen that asked instead of opening a second MainActivity.
        LoginActivity login = launch(LoginActivity.class, next.intent);
        // Only the password is typed, so the phone must already be filled in.
        type(login, R.id.et_validate_code, DEMO_PASSWORD);
        agree(login);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // Result 111 answers SettingActivity's request 11, and no further activity is queued.
        assertEquals(111, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(CommonUtils.getInstance().getUserToken().isEmpty());
    }
}
