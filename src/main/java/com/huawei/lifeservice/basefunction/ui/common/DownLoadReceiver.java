/*
 * Handles system broadcasts for finished downloads and newly added packages. It rebuilds the path
 * of the APK that DownLoadDialog saved, using the package name from PreferenceStore, and also
 * reads a second path and download id stored under the "fromhf" keys. When a finished download's
 * id matches either stored id, the matching file is installed; when any package is added, both
 * files are deleted if they exist.
 */
package com.huawei.lifeservice.basefunction.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.IOException;

import yedemo.AppUtils;
import yedemo.Logger;
import yedemo.PreferenceStore;

public class DownLoadReceiver extends SafeBroadcastReceiver {
    @Override
    public final void onReceiveMsg(Context context, Intent intent) {
        Logger.d("DownLoadReceiver", "apk DownLoad DownLoadReceiver\uff01");
        String packageName = PreferenceStore.getString("downloadpackageName", "");
        String upadtePath = "";
        if (!TextUtils.isEmpty(packageName)) {
            File filesDir = context.getExternalFilesDir(null);
            File apkDir = filesDir == null ? null : new File(filesDir, packageName + ".apk");
            // Without external storage the receiver returns before checking the action, so the
            // second path is not handled either.
            if (apkDir == null) {
                return;
            }
            try {
                // If this fails, the path stays empty and only the second file is considered
                // below.
                upadtePath = apkDir.getCanonicalPath();
            } catch (IOException e) {
                Logger.e("DownLoadReceiver", "Invalid file path");
            }
        }
        String updatePathHF = PreferenceStore.getString("downloadpathfromhf", "");
        String action = null;
        SafeIntent safeIntent = new SafeIntent(intent);
        try {
            action = safeIntent.getAction();
        } catch (Exception e) {
            Logger.e("DownLoadReceiver", "DownLoadReceiver getAction exception");
        }
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            // A missing extra gives -1 while an unset stored id reads as 0, so the two defaults
            // never match each other.
            long downloadApkId = safeIntent.getLongExtra("extra_download_id", -1L);
            Number mDownLoadFeedBack_hf = PreferenceStore.getLong("downloadReferencefromhf", Long.valueOf(0L));
            Number mDownLoadFeedBack = PreferenceStore.getLong("downloadReference", Long.valueOf(0L));
            if (mDownLoadFeedBack.longValue() == downloadApkId) {
                if (!TextUtils.isEmpty(upadtePath)) {
                    AppUtils.installApk(upadtePath, context);
                }
            }
            // Checked independently of the first match, so if both stored ids equal the broadcast
            // id, both files are installed.
            if (mDownLoadFeedBack_hf.longValue() == downloadApkId && !TextUtils.isEmpty(updatePathHF)) {
                AppUtils.installApk(updatePathHF, context);
            }
        }
        // Runs for every added package, not only the one that was downloaded.
        if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            if (upadtePath != null) {
                File mFile = new File(upadtePath);
                if (mFile.exists()) {
                    Logger.d("DownLoadReceiver", "delete = " + mFile.delete());
                }
            }
            File mFile2 = new File(updatePathHF);
            if (mFile2.exists()) {
                Logger.d("DownLoadReceiver", "delete = " + mFile2.delete());
            }
        }
    }
}
