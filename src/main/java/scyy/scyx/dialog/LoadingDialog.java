package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import scyy.scyx.R;

/**
 * Spinner with a message, shown by SubscriberImpl while a request runs.
 */
public class LoadingDialog extends Dialog {
    private TextView tvLoadDialog;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading_layout);
        tvLoadDialog = findViewById(R.id.tv_load_dialog);
    }

    public void setMessage(String message) {
        tvLoadDialog.setText(message);
    }
}
