/*
 * Runs an app-version check that belongs to no single page. The request runs on an io thread and
 * the result is parsed on the main thread. The parsed config is stored through CommonUtils and
 * compared with BuildConfig.VERSION_CODE, and only a newer server version leads to
 * showUpAppDialog, which attaches an update dialog to whatever activity is current.
 */
package scyy.scyx.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import scyy.scyx.AppApplication;
import scyy.scyx.BuildConfig;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.ConfigInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.dialog.UpAppDialog;
import scyy.scyx.mapper.RegisterMapper;

/**
 * 不依附于某个页面的请求
 */
public class HttpLoadUtils {

    /**
     * 检查新版本: 保存返回的版本信息，服务器版本号大于本应用的 BuildConfig.VERSION_CODE 时
     * 在当前页面弹出更新提示，确定后打开下载地址。检查失败时不打扰用户。
     */
    public static void getAppLastest() {
        ApiManager.getInstance().getScyyScyxApiService().getAppLastest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(AppApplication.getInstance(), false, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String result) {
                        // An empty body, or a code other than AppErrorCode.SUCCESS, ends the check
                        // with nothing stored and no dialog.
                        if (!TextUtils.isEmpty(result)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(result);
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                ConfigInfo configInfo = RegisterMapper.install().parseConfigData(commonBean.data);
                                // The config is saved before the null check, so a null parse
                                // result also replaces the stored config.
                                CommonUtils.getInstance().setConfigInfo(configInfo);
                                // The comparison is strictly greater: server versionCode 12
                                // against an app built with 11 shows the dialog, while 11 against
                                // 11 does nothing.
                                if (configInfo != null && configInfo.getVersionCode() > BuildConfig.VERSION_CODE) {
                                    showUpAppDialog(configInfo);
                                }
                            }
                        }
                    }
                });
    }

    private static void showUpAppDialog(final ConfigInfo configInfo) {
        // The current activity is held only weakly and may be gone by the time the response
        // arrives; isDestroy decides whether there is still a page for the dialog.
        WeakReference<Activity> reference = AppApplication.getInstance().getCurrentActivity();
        final Activity currentActivity = reference == null ? null : reference.get();
        if (AppApplication.isDestroy(currentActivity)) {
            return;
        }
        final UpAppDialog upAppDialog = new UpAppDialog(currentActivity, configInfo);
        upAppDialog.setDetermineClick(new UpAppDialog.DetermineClick() {
            @Override
            public void DeterMineClick() {
                // An empty url skips opening the download page; the dismiss rule below still
                // applies.
                if (!TextUtils.isEmpty(configInfo.getUrl())) {
                    currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configInfo.getUrl())));
                }
                // 强制更新(status 1)时提示框保持打开
                if (configInfo.getStatus() != 1) {
                    upAppDialog.dismiss();
                }
            }
        });
        upAppDialog.show();
    }
}
