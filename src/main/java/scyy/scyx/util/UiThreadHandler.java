/*
 * Posts a task to the main thread's queue from any thread and returns whether it was queued.
 */
package scyy.scyx.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class UiThreadHandler {

    public static boolean post(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}
