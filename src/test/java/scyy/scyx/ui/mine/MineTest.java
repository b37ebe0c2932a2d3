/*
 * Checks the Mine tab's profile, its pull-to-refresh and its navigation rows, as well as the
 * update dialog MainActivity raises from the server's latest-version record. openMine and mine
 * locate the tab's fragment view. latestApp reaches into the test server by reflection so a test
 * can edit that record before MainActivity launches. upAppDialog and touchOutside find and poke
 * the update dialog. Server values are edited first and then reloaded by a pull or a fresh launch,
 * so the order of edit, reload and wait matters.
 */
package scyy.scyx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.dialog.UpAppDialog;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.WebActivity;
import scyy.scyx.ui.agreement.DetailTextDetailActivity;
import scyy.scyx.ui.agreement.ShareActivity;
import scyy.scyx.ui.agreement.TeanMangmanetActivity;
import scyy.scyx.ui.balance.BalanceActivity;
import scyy.scyx.ui.order.MyOrderActivity;
import scyy.scyx.ui.order.ShippingAddressActivity;
import scyy.scyx.util.CommonUtils;

/** The Mine tab and the update check that MainActivity starts. */
public class MineTest extends AppTestBase {

    /** Logs in, opens the Mine tab and waits for the profile from the server. */
    static MainActivity openMine() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        main.findViewById(R.id.mine_tab).performClick();
        // The balance text stays empty until the profile reply arrives, so a non-empty balance
        // marks the profile as loaded.
        waitUntil(() -> !text(mine(main), R.id.tv_balance).isEmpty());
        return main;
    }

    static View mine(MainActivity main) {
        // requireView throws if the fragment has no view.
        return main.getSupportFragmentManager().findFragmentByTag("mine_tab").requireView();
    }

    /** Runs the main looper 300 ms on (for screens that poll). */
    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The server's record of the latest app version (kept private by the stand-in). */
    static JSONObject latestApp() throws Exception {
        // Reflection reads the server's private shop field, then that object's private db
        // JSONObject; a missing field throws NoSuchFieldException.
        Field shop = server.getClass().getDeclaredField("shop");
        shop.setAccessible(true);
        Object s = shop.get(server);
        Field db = s.getClass().getDeclaredField("db");
        db.setAccessible(true);
        return ((JSONObject) db.get(s)).getJSONObject("app");
    }

    static UpAppDialog upAppDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dismissed dialogs, so only one still showing counts; null
            // means none is up.
            if (d instanceof UpAppDialog && d.isShowing()) {
                return (UpAppDialog) d;
            }
        }
        return null;
    }

    static void touchOutside(Dialog dialog) {
        // ACTION_OUTSIDE at -10, -10 models a touch outside the window, and idling then runs
        // whatever the dialog posts in response.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineTabShowsProfileReloadsOnPullAndOpensEachRow() throws Exception {
        MainActivity main = openMine();
        View mine = mine(main);
        assertEquals("李明", text(mine, R.id.tv_name));
        assertEquals(main.getString(R.string.common_level), text(mine, R.id.tv_role_name));
        assertEquals("1000.00", text(mine, R.id.tv_balance));
        assertEquals("320", text(mine, R.id.tv_health));

        // Server-side edits take effect only on the next fetch, which the pull triggers.
        server.user(DEMO_PHONE).put("balance", "990.20");
        server.user(DEMO_PHONE).put("vipLevel", 3);
        pull(mine.findViewById(R.id.swipe_refresh));
        waitUntil(() -> "990.20".equals(text(mine, R.id.tv_balance)));
        // vipLevel 3 maps to the gold card title.
        assertEquals(main.getString(R.string.gold_card_level), text(mine, R.id.tv_role_name));

        // Each row holds the view id, the expected screen, and the int type extra the Intent must
        // carry, or null for none, which reads as the -1 default.
        Object[][] rows = {{R.id.ll_balance, BalanceActivity.class, null},
                {R.id.ll_to_be_paid, MyOrderActivity.class, 0}, {R.id.ll_wait_send, MyOrderActivity.class, 1},
                {R.id.ll_wait_pick, MyOrderActivity.class, 2}, {R.id.ll_to_be_submit, MyOrderActivity.class, 3},
                {R.id.ll_teammangmanet, TeanMangmanetActivity.class, null}, {R.id.ll_share, ShareActivity.class, null},
                {R.id.ll_pingtai, DetailTextDetailActivity.class, 1}, {R.id.ll_business, DetailTextDetailActivity.class, 3},
                {R.id.ll_xieyi, DetailTextDetailActivity.class, 4}, {R.id.ll_privacy_policy, DetailTextDetailActivity.class, 6},
                {R.id.ll_address, ShippingAddressActivity.class, null}, {R.id.ll_setting, SettingActivity.class, null}};
        for (Object[] row : rows) {
            mine.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2] == null ? -1 : row[2], next.getIntExtra("type", -1));
        }
        // The content row opens WebActivity, and its WebView must have loaded the chat page
        // address.
        mine.findViewById(R.id.ll_content).performClick();
        WebActivity web = follow(main, WebActivity.class);
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void roleTitleTakesStoreLevelBeforeUserLevel() throws Exception {
        MainActivity main = openMine();
        View mine = mine(main);
        // userLevel 2 gives the director title.
        server.user(DEMO_PHONE).put("userLevel", 2);
        pull(mine.findViewById(R.id.swipe_refresh));
        waitUntil(() -> main.getString(R.string.director).equals(text(mine, R.id.tv_role_name)));
        // Adding storeLevel 4 while userLevel stays 2 switches the title to shareholder, so the
        // store level wins.
        server.user(DEMO_PHONE).put("storeLevel", 4);
        pull(mine.findViewById(R.id.swipe_refresh));
        waitUntil(() -> main.getString(R.string.shareholder).equals(text(mine, R.id.tv_role_name)));
    }

    @Test
    public void newerVersionBringsUpTheUpdateDialog() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        // The update check runs after launch, so the dialog appears asynchronously.
        waitUntil(() -> upAppDialog() != null);
        UpAppDialog dialog = upAppDialog();
        assertEquals(main.getString(R.string.up_app), ((TextView) dialog.findViewById(R.id.tv_title1)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("新增团队业绩图表"));
        // An ordinary update can be dismissed by touching outside.
        touchOutside(dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateStaysUntilTheDownloadIsOpened() throws Exception {
        // status 1 marks the latest version as a forced update.
        latestApp().put("status", 1);
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        waitUntil(() -> upAppDialog() != null);
        UpAppDialog dialog = upAppDialog();
        touchOutside(dialog);
        assertTrue(dialog.isShowing());
        // Neither an outside touch nor Back closes a forced update, and its cancel button is
        // disabled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.tv_cancel).isClickable());
        dialog.findViewById(R.id.tv_determine).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the download address with ACTION_VIEW and leaves the dialog up.
        assertEquals(server.baseUrl() + "download/scyx-1.1.0.apk", download.getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noUpdateDialogWhenTheAppIsCurrent() throws Exception {
        // With the server's versionCode set to 1, no update is offered.
        latestApp().put("versionCode", 1);
        launch(MainActivity.class, loginAsDemo());
        // The test waits for the config info to become available before checking that no dialog
        // came up.
        waitUntil(() -> CommonUtils.getInstance().getConfigInfo() != null);
        assertNull(upAppDialog());
    }
}
