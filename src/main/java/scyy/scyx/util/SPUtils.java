/*
 * Wraps one named SharedPreferences file, opened from the application context in private mode;
 * strings are read with "" as the default and written by commit or apply.
 */
package scyy.scyx.util;

import android.content.Context;
import android.content.SharedPreferences;

import scyy.scyx.AppApplication;

/**
 * SharedPreferences 的简单封装，使用 AppApplication 的 Context
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = AppApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but Android hands back the same SharedPreferences object for
     * the same name, so all wrappers see the same data.
     */
    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    /**
     * 没有该 key 时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * @param isCommit true 同步写入(commit)，false 异步写入(apply)
     */
    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
