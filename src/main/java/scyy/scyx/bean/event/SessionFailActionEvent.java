package scyy.scyx.bean.event;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

import scyy.scyx.AppApplication;
import scyy.scyx.ui.login.LoginActivity;

public class SessionFailActionEvent extends BaseEvent {


    /**
     * Constructing this event opens the login screen at once, so creating it is a side effect and
     * not only a message.
     */
    public SessionFailActionEvent() {
        super("SessionFailActionEvent");
        Log.d("SessionFailActionEvent", "SessionFailActionEvent");
        WeakReference<Activity> mCurrentActivity = AppApplication.getInstance().getCurrentActivity();
        Activity current = mCurrentActivity == null ? null : mCurrentActivity.get();
        // Skips the launch when there is no activity or LoginActivity is already in front, so
        // repeated session failures do not stack login screens.
        if (current != null && !(current instanceof LoginActivity)) {
            Intent loginIntent = new Intent(current, LoginActivity.class);
            loginIntent.putExtra("session",1);
            // The result returns to the current activity under request code 11, with the extra
            // session set to 1.
            current.startActivityForResult(loginIntent, 11);
        }
    }


}
