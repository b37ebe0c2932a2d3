/*
 * Centered, full-width dialog that asks for an invitation code. Confirm rejects empty input with a
 * toast; otherwise it passes the text to BindInviteCodeHandler and dismisses the dialog. The close
 * icon dismisses it without a callback.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import scyy.scyx.R;

/**
 * 绑定邀请码
 */
public class BindInviteCodeDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    /**
     * Optional; when it is null, a valid confirm just closes the dialog.
     */
    BindInviteCodeHandler mBindInviteCodeHandler;
    private ImageView ivClose;
    private EditText etInvitationCode;
    private Button btnDetermine;

    public BindInviteCodeDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_invitecode_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        etInvitationCode = findViewById(R.id.et_invitation_code);
        btnDetermine = findViewById(R.id.btn_determine);

        btnDetermine.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            dismiss();
        } else if (v == btnDetermine) {
            // The text is used as typed, with no trimming, so a string of spaces passes the empty
            // check.
            String inviteCode = etInvitationCode.getText().toString();
            // Empty input shows a toast and keeps the dialog open so the user can retry.
            if (TextUtils.isEmpty(inviteCode)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.please_enter_the_invitation_code), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mBindInviteCodeHandler != null) {
                mBindInviteCodeHandler.bindInviteCode(inviteCode);
            }
            // Runs whether or not a handler is set.
            dismiss();
        }

    }


    public void setmBindInviteCodeHandler(BindInviteCodeHandler mBindInviteCodeHandler) {
        this.mBindInviteCodeHandler = mBindInviteCodeHandler;
    }

    public interface BindInviteCodeHandler {
        void bindInviteCode(String inviteCode);
    }
}
