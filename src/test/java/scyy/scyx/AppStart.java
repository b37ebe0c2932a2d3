/*
 * Robolectric test that launches the app against a local ShopServer and prints what the first
 * screen shows. It starts the server, points HttpApi.BASE_HTTP_URL at it, then resolves and builds
 * the launcher activity. After running pending main-thread work, it walks the window, and any
 * dialog still showing, printing the visible texts.
 */
package scyy.scyx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.api.HttpApi;
import scyy.scyx.stub.ShopServer;

/**
 * The start (README: mvn -q test -Dtest=AppStart): does the host's part. Starts the shop's stand-in server on a
 * free loopback port, points the app at it, launches the manifest's launcher activity and prints the texts
 * that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the port chosen.
        ShopServer server = ShopServer.start(0);
        // Set before the activity is built, so requests made during startup go to the local
        // server.
        HttpApi.BASE_HTTP_URL = server.baseUrl();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is looked up from the manifest rather than named in code, and the first
        // match is used.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // setup() drives the activity through create, start and resume; idling the main looper
        // then runs tasks queued during startup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + cls.getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        server.stop();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text falls back to the hint, so empty input fields still print their prompt.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
