/*
 * Shows an app update prompt built from a ConfigInfo: the heading is the up_app string and the
 * message is the config's content text. It reuses the logout dialog layout. Confirm calls the
 * optional DetermineClick listener without dismissing, and cancel dismisses. When the config
 * status is 1, back, outside taps and cancel cannot close the prompt.
 */
package scyy.scyx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import scyy.scyx.R;
import scyy.scyx.bean.ConfigInfo;

public class UpAppDialog extends Dialog {
    Context mContext;
    /**
     * Must be non-null, because onCreate and initView read its status and content.
     */
    ConfigInfo mConfigInfo;

    private TextView tvTitle;
    private TextView tvDetermine;
    private TextView tvCancel;
    private TextView tvTitle1;


    public UpAppDialog(Context context, ConfigInfo mConfigInfo) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
        this.mConfigInfo = mConfigInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Same layout as OutLoginDialog, so the same view ids are looked up below.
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

        // 强制更新时取消按钮不可点击（须在设置点击监听之后），返回键也不关闭
        if (mConfigInfo.getStatus() == 1) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            tvCancel.setClickable(false);
        }

    }

    private void initView() {
        tvTitle1.setText(mContext.getString(R.string.up_app));
        tvTitle.setText(mConfigInfo.getContent());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // There is no dismiss here, so in forced mode only the listener can close the dialog.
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
     * Read on each confirm tap; if it is unset, confirm does nothing.
     */
    DetermineClick mDetermineClick;


    public void setDetermineClick(DetermineClick mDetermineClick) {
        this.mDetermineClick = mDetermineClick;
    }

    public interface DetermineClick {
        void DeterMineClick();
    }


}
