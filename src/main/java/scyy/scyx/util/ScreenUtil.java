/*
 * Converts dimension units and reads the screen width in pixels using a context's display metrics;
 * the instance form only keeps a context for getScreenWidth().
 */
package scyy.scyx.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    private final Context mContext;

    private ScreenUtil(Context context) {
        mContext = context;
    }

    public static ScreenUtil getInstance(Context context) {
        return new ScreenUtil(context);
    }

    public int getScreenWidth() {
        return getScreenWidth(mContext);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the density, and Math.round gives whole pixels: 7dp at
        // density 1.5 is 10.5, which rounds to 11.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, int sp) {
        // Sp uses the scaled density, so the user's font size setting changes the result.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
