package scyy.scyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import scyy.scyx.adpater.EmptyAdapter;
import scyy.scyx.api.HttpApi;
import scyy.scyx.stub.ShopServer;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.login.LoginActivity;
import scyy.scyx.util.CommonUtils;

/**
 * Runs the app under Robolectric against the shop's stand-in server, started once in this JVM on a free
 * loopback port and reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        server.reset();
        HttpApi.BASE_HTTP_URL = server.baseUrl();
        // Start each test from this test's empty preferences.
        reloadSession();
    }

    /** Reads the session back from the preferences, as a new start of the app does (CommonUtils keeps it in a static instance). */
    public static void reloadSession() throws Exception {
        Field instance = Class.forName("scyy.scyx.util.CommonUtils$HolderClass").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, new CommonUtils());
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Launches the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), expected.getName().equals(next.getComponent().getClassName()));
        return launch(expected, next);
    }

    /** Waits for the activity that the given one starts and checks its class. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The log-in screen as the launcher starts it. */
    public static LoginActivity launcher() {
        return launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Ticks the agreement box of the log-in screen. */
    public static void agree(LoginActivity login) {
        ((CheckBox) login.findViewById(R.id.cb_I_agree)).setChecked(true);
    }

    /**
     * Ends the current session as a logout does (else the launcher would go straight on with the stored token),
     * then logs in with that phone at the launcher; returns the intent it starts (MainActivity's).
     */
    public static Intent login(String phone) {
        if (!CommonUtils.getInstance().getUserToken().isEmpty()) {
            AppApplication.getInstance().userLogOut();
        }
        LoginActivity login = launcher();
        type(login, R.id.et_user_phone, phone);
        type(login, R.id.et_validate_code, DEMO_PASSWORD);
        agree(login);
        click(login, R.id.btn_login);
        return started(login, MainActivity.class);
    }

    /** Logs in as the demo user at the launcher; returns the intent it starts (MainActivity's). */
    public static Intent loginAsDemo() {
        return login(DEMO_PHONE);
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView inside a view (a list row, a fragment's view). */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types into a field of the screen. */
    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list: 0 while it shows its empty row or is not there yet. */
    public static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list == null) {
            return 0;
        }
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof EmptyAdapter) {
            List<?> items = ((EmptyAdapter<?>) adapter).mList;
            return items == null ? 0 : items.size();
        }
        return adapter.getItemCount();
    }

    /** The finished screen hands its result to the activity that started it for one, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        waitUntil(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull-down gesture ends in the layout's refresh listener (SwipeRefreshLayout keeps it private). */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Drags slowly up by the given pixels and comes to rest before letting go, as a finger does. */
    public static void dragUp(View view, int pixels) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, y - pixels * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, y - pixels, 0));
    }
}
