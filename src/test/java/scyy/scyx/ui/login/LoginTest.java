/*
 * Covers LoginActivity's password and code log-in, the shortcut it takes when a token is stored,
 * the privacy notice dialog and agreement links, and the text pages those links open. Clicks and
 * typing go through AppTestBase helpers. Started screens are read from the activity's shadow, so
 * each assertion consumes the Intent it checks. tapLink and assertOpensText work as a pair: the
 * first fires a span's click, and the second pops the Intent that click started and checks its
 * text type.
 */
package scyy.scyx.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.dialog.PersonalInfoPTipsDialog;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.agreement.DetailTextDetailActivity;
import scyy.scyx.util.CommonUtils;

/** The two ways to log in, the stored token, the privacy notice and the texts. */
public class LoginTest extends AppTestBase {

    /** Taps a link as LinkMovementMethod does: the first ClickableSpan under the finger gets the click. */
    static void tapLink(TextView view, String linkText) {
        Spanned text = (Spanned) view.getText();
        // Adding 1 puts the offset inside the link text rather than on its first boundary; if
        // linkText is not found, indexOf gives -1 and the offset becomes 0.
        int at = text.toString().indexOf(linkText) + 1;
        // Indexing [0] throws if no ClickableSpan covers the offset.
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(view);
    }

    static void assertOpensText(Activity from, int type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(DetailTextDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 1 means a missing type extra reads as type 1.
        assertEquals(type, next.getIntExtra("type", 1));
    }

    @Test
    public void passwordLoginValidatesInOrderKeepsTokenAndRemembersPassword() {
        LoginActivity login = launcher();
        type(login, R.id.et_user_phone, DEMO_PHONE);
        // The checks run in order: an empty password is reported before the unchecked agreement
        // box.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_user_passwork_hint), toast());
        type(login, R.id.et_validate_code, "654321");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.i_agree_check), toast());

        agree(login);
        click(login, R.id.btn_login);
        // The server refuses a wrong password, and no screen is started.
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_validate_code, DEMO_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);
        click(login, R.id.btn_login);
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(CommonUtils.getInstance().getUserToken().isEmpty());

        // Without the token the log-in screen comes back with the phone and the masked password remembered.
        CommonUtils.getInstance().userLogOut();
        LoginActivity again = launcher();
        assertEquals(DEMO_PHONE, text(again, R.id.et_user_phone));
        assertEquals(DEMO_PASSWORD, text(again, R.id.et_validate_code));
    }

    @Test
    public void codeLoginSendsCodeCountsDownAndLogsIn() {
        LoginActivity login = launcher();
        // Switching to code login shows the send button and hides the password checkbox.
        click(login, R.id.tv_validate_login);
        TextView send = login.findViewById(R.id.tv_send_validate);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.cbox_password).getVisibility());
        click(login, R.id.tv_send_validate);
        assertEquals(login.getString(R.string.login_user_name_hint_p), toast());

        type(login, R.id.et_user_phone, "13600000009");
        // An unregistered phone gets the server's refusal, and the button keeps its label, so no
        // countdown began.
        click(login, R.id.tv_send_validate);
        waitUntil(() -> "该手机号未注册".equals(toast()));
        assertEquals(login.getString(R.string.send_validate), send.getText().toString());

        type(login, R.id.et_user_phone, DEMO_PHONE);
        click(login, R.id.tv_send_validate);
        // The countdown label ends with the seconds unit, and the button stays unclickable while
        // it runs.
        waitUntil(() -> send.getText().toString().endsWith(login.getString(R.string.second)));
        assertFalse(send.isClickable());
        String code = server.lastCode(DEMO_PHONE);

        agree(login);
        // The wrong code is chosen to differ from the real one: 000000, unless the server sent
        // 000000, in which case 111111.
        type(login, R.id.et_validate_code, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        type(login, R.id.et_validate_code, code);
        click(login, R.id.btn_login);
        started(login, MainActivity.class);
        assertFalse(CommonUtils.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void storedTokenGoesStraightToMain() throws Exception {
        loginAsDemo();
        // The app starts again: the session is read back from the preferences.
        reloadSession();
        // Dialogs shown so far are counted so the check below can tell whether the launch added
        // one, such as the privacy notice.
        int dialogs = ShadowDialog.getShownDialogs().size();

        LoginActivity login = launcher();
        // With a stored token, the login screen forwards to MainActivity and finishes without
        // showing a dialog.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyNoticeAndAgreementLineLinkToTheTexts() {
        LoginActivity login = launcher();
        // The privacy notice is up on a fresh launch without a token.
        PersonalInfoPTipsDialog notice = (PersonalInfoPTipsDialog) ShadowDialog.getLatestDialog();
        tapLink(notice.findViewById(R.id.tv_i_agree_read), "《用户协议》");
        // Type 4 is the user agreement and type 6 the privacy policy, matching the titles the last
        // test pairs with them.
        assertOpensText(login, 4);
        tapLink(notice.findViewById(R.id.tv_content), "《隐私政策》");
        assertOpensText(login, 6);
        // Robolectric's default text metrics fit the notice into 5 lines; thrice the text takes the 15 it has on a device.
        TextView content = notice.findViewById(R.id.tv_content);
        content.setText(TextUtils.concat(content.getText(), content.getText(), content.getText()));
        // Idling lets the dialog lay out the longer text before any positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View agree = notice.findViewById(R.id.btn_agree);
        int[] at = new int[2];
        agree.getLocationInWindow(at);
        // The bottom of the agree button must fit inside the dialog window, so long text cannot
        // push it out of reach.
        assertTrue(at[1] + agree.getHeight() <= notice.getWindow().getDecorView().getHeight());
        agree.performClick();
        // Agreeing dismisses the notice.
        assertFalse(notice.isShowing());

        TextView line = login.findViewById(R.id.tv_i_agree_read);
        tapLink(line, "《用户协议》");
        assertOpensText(login, 4);
        tapLink(line, "《隐私政策》");
        // peek reads the Intent without removing it, so assertOpensText can still consume it and
        // the page can be launched from it.
        Intent privacy = shadowOf(login).peekNextStartedActivity();
        assertOpensText(login, 6);
        DetailTextDetailActivity page = launch(DetailTextDetailActivity.class, privacy);
        assertEquals(page.getString(R.string.privacy_policy), text(page, R.id.tv_title));
    }

    @Test
    public void textPagesShowTitleByTypeAndNameAndTextFromServer() {
        // types and titles are parallel arrays; names holds what the server returns as each text's
        // name.
        int[] types = {1, 3, 4, 6};
        int[] titles = {R.string.platform_introduction, R.string.business_cooperation, R.string.user_agreement,
                R.string.privacy_policy};
        String[] names = {"平台介绍", "商务合作", "用户协议", "隐私政策"};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailTextDetailActivity.class);
            DetailTextDetailActivity page = launch(DetailTextDetailActivity.class, intent.putExtra("type", types[i]));
            assertEquals(page.getString(titles[i]), text(page, R.id.tv_title));
            String name = names[i];
            waitUntil(() -> name.equals(text(page, R.id.tv_name)));
            String content = text(page, R.id.tv_View);
            // The body must be longer than 10 characters and contain no raw paragraph tags, so the
            // server's HTML was rendered rather than shown as source.
            assertTrue(content, content.length() > 10 && !content.contains("<p>"));
        }
        // A type the server has no text for: its message is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailTextDetailActivity.class);
        // Type 2 still gets its own title, but the server has no text for it.
        DetailTextDetailActivity page = launch(DetailTextDetailActivity.class, intent.putExtra("type", 2));
        assertEquals(page.getString(R.string.online_service), text(page, R.id.tv_title));
        waitUntil(() -> "暂无该内容".equals(toast()));
    }
}
