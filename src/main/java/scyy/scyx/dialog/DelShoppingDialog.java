/*
 * Shows a centered, full-width confirmation dialog for deleting from the shopping cart. onCreate
 * inflates the layout, finds the title and two buttons, then calls initView, which subclasses
 * override to change the title. Cancel only dismisses. Confirm dismisses and then calls the
 * optional DetermineClick listener.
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

public class DelShoppingDialog extends Dialog {
    Context mContext;
    public TextView tvTitle1;

    private TextView tvCancel;
    private TextView tvDetermine;

    public DelShoppingDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_del_shopping_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        // 使对话框的宽度达到最大
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The views are found before initView because initView dereferences all three.
        tvDetermine = getWindow().findViewById(R.id.tv_determine);
        tvCancel = getWindow().findViewById(R.id.tv_cancel);
        tvTitle1 = getWindow().findViewById(R.id.tv_title1);

        initView();

    }


    public void initView() {
        tvTitle1.setText(mContext.getResources().getString(R.string.del_shopping_cart));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so the listener runs while the dialog is already
                // closing; with no listener set, confirm just closes it.
                dismiss();

                if (mDetermineClick != null) {
                    mDetermineClick.DeterMineClick();
                }

            }
        });
    }

    /**
     * Read at click time rather than in initView, so it can be set at any point before the confirm
     * tap.
     */
    DetermineClick mDetermineClick;


    public void setDetermineClick(DetermineClick mDetermineClick) {
        this.mDetermineClick = mDetermineClick;
    }

    public interface DetermineClick {
        void DeterMineClick();
    }


}
