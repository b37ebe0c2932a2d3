/*
 * Builds the invite-friends screen from the cached user info: a QR code of the invite code, the
 * name, phone, avatar and a tappable invite-code label. Tapping the save text writes the QR bitmap
 * to the media store, after checking or requesting both external-storage permissions through
 * AndPermission. Tapping the label copies the raw invite code to the clipboard. Tapping the share
 * text sends a link that carries the invite code through the system chooser. The permission
 * checks, the dialogs and the settings launch use the activity that `AppApplication` reports as
 * current, not `this`.
 */
package scyy.scyx.ui.agreement;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pkmmte.view.CircularImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import scyy.scyx.AppApplication;
import scyy.scyx.R;
import scyy.scyx.api.HttpApi;
import scyy.scyx.imageloader.GlideImageLoader;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.util.CommonUtils;
import scyy.scyx.util.QRCodeGenerator;
import scyy.scyx.util.UserInfo;
import scyy.scyx.util.Utils;

public class ShareActivity extends NavTitleActivity {

    private TextView tvSaveTap;
    private TextView tvShareToFirend;
    private CircularImageView civImageView;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvInvitationCode;
    private ImageView qrImageview;
    /**
     * Created once in `initView`; the same bitmap is later saved by every path in
     * `requirePermission`, so it must exist before any save tap.
     */
    Bitmap qrCodeBitmap;
    UserInfo mUserInfo;

    @Override
    public void backHandler() {
        super.backHandler();
    }

    @Override
    public void initView() {
        super.initView();
        civImageView = findViewById(R.id.civ_imageView);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvInvitationCode = findViewById(R.id.tv_invitation_code);
        qrImageview = findViewById(R.id.qr_imageview);
        tvSaveTap = findViewById(R.id.tv_save_tap);
        tvShareToFirend = findViewById(R.id.tv_share_to_firend);
        tvSaveTap.setOnClickListener(this);
        tvShareToFirend.setOnClickListener(this);
        tvInvitationCode.setOnClickListener(this);

        // User info is read once here; the label, clipboard copy and share link all use this
        // snapshot, so changes made elsewhere after this point are not picked up.
        mUserInfo = CommonUtils.getInstance().getmUserInfo();

        // The QR image is square, with both sides taken from the pd_270 dimension converted to
        // whole pixels.
        qrCodeBitmap =QRCodeGenerator.generateQRCode(mUserInfo.getInviteCode(),getResources().getDimensionPixelOffset(R.dimen.pd_270),
                getResources().getDimensionPixelOffset(R.dimen.pd_270));
        qrImageview.setImageBitmap(qrCodeBitmap);

        tvName.setText(mUserInfo.getName());
        tvPhone.setText(mUserInfo.getMobile());
        // The label joins the localized title, a colon, the code and a fixed "tap to copy" hint;
        // e.g. code AB12 gives "<invitation_code>:AB12(点击复制)".
        tvInvitationCode.setText(getResources().getString(R.string.invitation_code)+":"+mUserInfo.getInviteCode()+"(点击复制)");

        GlideImageLoader.getInstance().displayNoTransformImage(this,mUserInfo.getAvatar(), civImageView ,R.mipmap.avatar);

    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.invite_friends);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == tvSaveTap){
            requirePermission();
        } else if (view == tvInvitationCode) {
            ClipboardManager clipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            // Only the bare invite code is placed on the clipboard, not the label's title or hint
            // text.
            ClipData mClipData = ClipData.newPlainText("label",mUserInfo.getInviteCode());
            clipboardManager.setPrimaryClip(mClipData);
            Toast.makeText(this,"文本已复制到剪贴板",Toast.LENGTH_SHORT).show();
        } else if (view == tvShareToFirend) {
            // The shared text is the share base URL with "?inviteCode=" and the code appended,
            // e.g. code AB12 gives COM_SHARE + "?inviteCode=AB12".
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, HttpApi.COM_SHARE + "?inviteCode=" + mUserInfo.getInviteCode());
            startActivity(Intent.createChooser(share, getString(R.string.share_to_firend)));
        }
    }

    /**
     * 权限
     */
    private void requirePermission(){
        // Needs both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE. If both are already held,
        // it saves at once and shows the success toast. Otherwise it starts a runtime request and
        // saves from the granted callback.
        String[] permissions;
        permissions = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Log.e("main","requirePermission");
        if (AndPermission.hasPermissions(AppApplication.getInstance().getCurrentActivity().get(), permissions)) {
            Log.e("main","hasPermissions");
            Utils.SaveBitmapToMediaStore(this,qrCodeBitmap);
            showToast( getString(R.string.save_success));
        } else {
            Log.e("main","noPermissions");

            // The request is built on the current activity from AppApplication and fires only at
            // `start()`; the rationale, granted and denied callbacks below run later,
            // asynchronously.
            AndPermission.with(AppApplication.getInstance().getCurrentActivity().get())
                    .runtime()
                    .permission(permissions)
                    .rationale(new Rationale<List<String>>() {
                        // The rationale dialog names only the first permission in the list; its
                        // positive button opens the app-details settings page rather than
                        // continuing the request here.
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            // 此处可以选择显示提示信息;

                            AlertDialog alertDialog= new AlertDialog.Builder(context)
                                    .setTitle("权限申请")
                                    .setMessage("这里需要申请" + data.get(0))
                                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The settings page opened is for the fixed package id
                                            // "scyy.scyx".
                                            Uri uri = Uri.fromParts("package", "scyy.scyx", null);
                                            intent.setData(uri);
                                            AppApplication.getInstance().getCurrentActivity().get().startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .create();
                            alertDialog.show();
                            // Button colours are set after show(), because AlertDialog's getButton
                            // returns the buttons only once the dialog has been shown.
                            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);


                        }
                    })
                    .onGranted(data ->{
                        Log.e("main","ResPermissions");
                        // A save reached through the grant path shows no success toast, unlike the
                        // already-granted path above.
                        Utils.SaveBitmapToMediaStore(this,qrCodeBitmap);
                        // Storage permission are allowed.
                    })
                    .onDenied(data ->{
                        Log.e("main","easy_permissions data=" + data.toString());
                        // The settings dialog appears only when a permission counts as permanently
                        // denied; an ordinary denial is only logged.
                        if (AndPermission.hasAlwaysDeniedPermission(AppApplication.getInstance().getCurrentActivity().get(), permissions)) {
                            AlertDialog alertDialog= new AlertDialog.Builder(AppApplication.getInstance().getCurrentActivity().get())
                                    .setTitle("权限获取失败")
                                    .setMessage( "没有权限该功能不能使用，" +
                                            "是否进入应用设置中进行权限中设置!")
                                    .setPositiveButton("好的", (dialog, which) -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", "scyy.scyx", null);
                                        intent.setData(uri);
                                        AppApplication.getInstance().getCurrentActivity().get().startActivity(intent);
                                    })
                                    .setNegativeButton("取消",null)
                                    .create();
                            alertDialog.show();
                            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);

                        }

                    })
                    .start();
        }
    }





}
