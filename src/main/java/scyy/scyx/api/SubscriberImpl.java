/*
 * Base RxJava 1 subscriber that can wrap a request in a cancelable LoadingDialog. The dialog is
 * shown in onStart, and dismissed and dropped when the stream completes or fails. Subclasses
 * override onNext to handle the result. If a subclass overrides onCompleted or onError, it must
 * call super, or the dialog stays open.
 */
package scyy.scyx.api;

import android.content.Context;
import android.content.DialogInterface;

import rx.Subscriber;

import scyy.scyx.dialog.LoadingDialog;

public abstract class SubscriberImpl<T> extends Subscriber<T> {

    private final String TAG = SubscriberImpl.class.getSimpleName();

    private LoadingDialog dialog;
    private boolean showLoading = false;
    public Context mContext;
    private String loadingText;

    public SubscriberImpl(Context context, boolean isOpen, String text) {
        this.mContext = context;
        this.showLoading = isOpen;
        loadingText = text;
    }


    @Override
    public void onStart() {
        showProgressDialog();
        super.onStart();
    }

    @Override
    public void onCompleted() {
        destroyProgress();
    }

    @Override
    public void onError(Throwable e) {

        destroyProgress();
    }

    @Override
    public void onNext(T t) {

    }


    private void destroyProgress() {

        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing the field makes any later showProgressDialog build a fresh dialog instead of
        // reusing a dismissed one.
        dialog = null;

    }

    /**
     * onStart runs on the thread that calls subscribe, so when showLoading is true that thread has
     * to be the main thread for the dialog to be created and shown.
     */
    private void showProgressDialog() {
        if (!showLoading) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
            dialog.setCancelable(true);
            dialog.setMessage(loadingText);
            // cancelling the dialog cancels the request
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }
            });
        }
        // The guard prevents a second show call if onStart runs again while the dialog is already
        // visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

}
