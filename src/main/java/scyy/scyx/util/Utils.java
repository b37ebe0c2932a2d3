/*
 * Static helpers for formatting amounts with BigDecimal, saving a bitmap as a PNG into the shared
 * image collection, and hiding the soft keyboard.
 */
package scyy.scyx.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

public class Utils {

    /**
     * 去掉金额末尾多余的 0: "12.50" -> "12.5", "3.00" -> "3", "100" -> "100"。
     * null 或空串按 0 处理（返回 "0"），不是数字的文本原样返回。
     */
    public static String stripTrailingZeros(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0";
        }
        try {
            // toPlainString is needed because stripTrailingZeros alone turns "100" into 1E+2; the
            // plain form gives "100" back.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 把图片存入系统相册(MediaStore.Images)，返回新图片的 Uri，失败返回 null
     */
    public static Uri SaveBitmapToMediaStore(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "scyx_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = context.getContentResolver();
        // The row is inserted first to get a Uri to write into; a null Uri means the provider
        // refused the insert.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                // On any write failure the inserted row is deleted, so no empty image entry is
                // left behind.
                resolver.delete(uri, null, null);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token names the window whose keyboard is hidden; flag 0 asks for
            // no special behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
