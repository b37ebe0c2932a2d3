/*
 * Shows a centered confirmation dialog with a heading and a message, by default a logout prompt.
 * Callers may set both texts through setTitleStr and setTitleHStr, but only before the first show,
 * because onCreate reads them once through initView. Confirm only calls the optional listener and
 * leaves the dialog open, so the listener must dismiss it if needed. Cancel just dismisses.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import scyy.scyx.R;

public class OutLoginDialog extends Dialog {
    Context mContext;
    private TextView tvTitle;
    private TextView tvDetermine;
    private TextView tvCancel;
    private TextView tvTitle1;

    String titleStr;
    String titleHstr;

    public OutLoginDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_outlogin_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        // 使对话框的宽度达到最大
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tvTitle = getWindow().findViewById(R.id.tv_title);
        tvDetermine = getWindow().findViewById(R.id.tv_determine);
        tvCancel = getWindow().findViewById(R.id.tv_cancel);
        tvTitle1 = getWindow().findViewById(R.id.tv_title1);

        initView();

    }


    /**
     * Message text; null or empty falls back to the outlogin string.
     */
    public void setTitleStr(String title) {
        this.titleStr = title;
    }

    /**
     * Heading text for tvTitle1; null or empty falls back to the system_tip string.
     */
    public void setTitleHStr(String title) {
        this.titleHstr = title;
    }


    private void initView() {

        // TextUtils.isEmpty treats null and "" alike, so either one gives the default heading.
        if (TextUtils.isEmpty(titleHstr)) {
            tvTitle1.setText(mContext.getResources().getString(R.string.system_tip));
        } else {
            tvTitle1.setText(titleHstr);
        }


        if (TextUtils.isEmpty(titleStr)) {
            tvTitle.setText(mContext.getResources().getString(R.string.outlogin));
        } else {
            tvTitle.setText(titleStr);
        }


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Unlike cancel, there is no dismiss here: with no listener set, tapping confirm does
        // nothing.
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetermineClick != null) {
                    mDetermineClick.DeterMineClick();
                }

            }
        });
    }

    /**
     * Read on each confirm tap, so it can be set before or after show.
     */
    DetermineClick mDetermineClick;


    public void setDetermineClick(DetermineClick mDetermineClick) {
        this.mDetermineClick = mDetermineClick;
    }

    public interface DetermineClick {
        void DeterMineClick();
    }


}
