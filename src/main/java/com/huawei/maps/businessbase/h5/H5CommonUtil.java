/*
 * Provides two static helpers for embedded web pages. One gives each secondary process its own
 * WebView data directory on Android P and later. The other shows a confirmation dialog on the
 * current top activity before a third-party page is entered, and runs the caller's listener only
 * when the user confirms.
 */
package com.huawei.maps.businessbase.h5;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.comments.utils.PoiCommentUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;

public class H5CommonUtil {

    public static final String tag = PoiCommentUtil.class.getSimpleName();


    /**
     * 安卓P及以上的非主进程中为WebView设置数据目录后缀
     */
    public static void setWebViewDataSuffix() {
        // Application.getProcessName and WebView.setDataDirectorySuffix need API 28, so older
        // versions keep the shared default directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (CommonUtil.getContext() == null || TextUtils.isEmpty(CommonUtil.getContext().getPackageName())) {
            return;
        }
        String packageName = CommonUtil.getContext().getPackageName();
        String processName = Application.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            return;
        }
        // Only a process whose name differs from the package name gets a suffix. WebView throws if
        // a suffix is set after it has already been initialized in the process, and the catch only
        // logs that.
        if (!packageName.equals(processName)) {
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (RuntimeException e) {
                LogM.logError(tag, "setDataDirectorySuffix:RuntimeException");
            }
        }
    }

    /**
     * 第三方H5入口弹窗
     *
     * @param positiveListener 确认弹框监听
     */
    public static void confirmH5Entrance(DialogInterface.OnClickListener positiveListener) {
        Activity activity = AppInitConfigUtil.getLifecycle().getTopActivity();
        // With no foreground activity the dialog is skipped and the listener is not run.
        if (activity == null) {
            return;
        }
        new MapAlertDialog.Builder(activity).setMessageRes(R.string.h_five_third_party_confirmation_message)
                .setNegativeButtonDismiss(R.string.dialog_cancel)
                .setPositiveButtonRes(R.string.dialog_confirm, positiveListener).showDialog();
    }
}
