/*
 * Keeps a process-wide list of live activities behind the single INSTANCE. Callers add and remove
 * entries as activities are created and destroyed, and finishActivity closes every listed activity
 * of one class.
 */
package scyy.scyx.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that are alive, fed by AppApplication's lifecycle callbacks (added on create,
 * removed on destroy).
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭该类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so removeActivity calls during the loop cannot disturb it; getClass()
        // == cls matches only that exact class, not subclasses, and activities already finishing
        // are skipped.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
