/*
 * Keeps a static reference to the Application. A lifecycle callback registered in onCreate mirrors
 * every activity creation and destruction into ActivityStackManager, and tracks the front activity
 * in a WeakReference. getInstance returns null until onCreate has run, and getCurrentActivity
 * returns null before the first activity is created.
 */
package scyy.scyx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import scyy.scyx.manager.ActivityStackManager;
import scyy.scyx.util.CommonUtils;

/**
 * Holds the app instance and the activity in front. getCurrentActivity() is the activity most
 * recently created or resumed, and null once that one is destroyed with none after it.
 */
public class AppApplication extends Application {
    /**
     * Static and set in onCreate; null before that.
     */
    private static AppApplication mInstance;
    /**
     * Weak, so tracking the front activity does not keep it from being garbage collected; callers
     * must check both the reference and its get() for null.
     */
    private WeakReference<Activity> mCurrentActivity;

    public static AppApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Set first: CommonUtils reads the preferences through this instance.
        mInstance = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
                // A new activity becomes current at once, before it resumes.
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Returning to an older activity makes it current again, since onActivityCreated
                // does not run for it a second time.
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
                // Cleared only when the destroyed activity is the current one; destroying a
                // background activity leaves the front one in place.
                if (mCurrentActivity != null && mCurrentActivity.get() == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public WeakReference<Activity> getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 退出登录:清除本地token
     */
    public void userLogOut() {
        // Delegates to CommonUtils, the same object whose getUserToken supplies the token that
        // ApiManager adds to each request.
        CommonUtils.getInstance().userLogOut();
    }

    public static boolean isDestroy(Activity activity) {
        // True for null and for an activity that is finishing or already destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
