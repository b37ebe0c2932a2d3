/*
 * Configures an untitled, centered dialog window that spans the screen width and uses
 * MyDialogTheme. It sets no content view, and its initView does nothing, so it shows no content of
 * its own.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import scyy.scyx.R;

public class TTTTDialog extends Dialog {
    Context mContext;


    public TTTTDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使对话框没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gravity is applied only when the window returns its attributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        // 使对话框的宽度达到最大
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();

    }

    private void initView() {


    }






}
