/*
 * Starts the app at the log-in screen and checks that the privacy notice dialog is up. A log-in
 * tap with no phone typed must then toast the hint that asks for the account.
 */
package scyy.scyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.dialog.PersonalInfoPTipsDialog;
import scyy.scyx.ui.login.LoginActivity;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherShowsPrivacyNoticeAndAsksForThePhone() {
        LoginActivity login = launcher();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof PersonalInfoPTipsDialog && notice.isShowing());

        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_user_account_hint), toast());
    }
}
