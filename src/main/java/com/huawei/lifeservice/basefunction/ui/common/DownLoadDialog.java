/*
 * Shows a confirmation dialog for downloading and installing an app whose URL, title, description
 * and package name arrive as intent extras, inside a title-less activity that exists only to host
 * that dialog. Confirming checks connectivity first: with no network the activity just closes, on
 * Wi-Fi it proceeds at once, and otherwise a second dialog asks before using mobile data. Both
 * paths look for <packageName>.apk in the app's external files directory, install it if AppUtils
 * accepts it, and otherwise delete it and queue a fresh download through DownloadManager.
 * startDownload stores the download id and package name in PreferenceStore, where a separate
 * receiver reads them to match the completion broadcast and install the file. Each exit path
 * finishes the activity with no transition animation.
 */
package com.huawei.lifeservice.basefunction.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import android.view.Window;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.io.IOException;

import yedemo.AppUtils;
import yedemo.DialogClickListener;
import yedemo.Logger;
import yedemo.PreferenceStore;

/**
 * Suppresses the lint warnings about the activity not being registered in a manifest and about
 * inflating without a parent view.
 */
@SuppressLint({"Registered", "InflateParams"})
public class DownLoadDialog extends Activity {
    // These four fields start empty but are replaced by the extras read in onCreate whenever the
    // launching intent is non-null.
    String appDesc = "";

    String appTitle = "";

    // Holds this activity itself, so the nested listeners can use it for network checks and string
    // resources.
    private Context context;

    String downloadUrl = "";

    String packageName = "";

    // Kept so onDestroy can dismiss the dialog if the activity is torn down while the dialog is
    // still showing.
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is added; the activity shows no title bar of its own, only
        // the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = this;
        Intent mIntent = getIntent();
        // With a null intent the fields stay empty, so the dialog shows an empty title and
        // message.
        if (mIntent != null) {
            SafeIntent safeIntent = new SafeIntent(mIntent);
            this.downloadUrl = safeIntent.getStringExtra("downLoadUrl");
            this.appDesc = safeIntent.getStringExtra("appdesc");
            this.appTitle = safeIntent.getStringExtra("appTitle");
            this.packageName = safeIntent.getStringExtra("packageName");
        }
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
        downloadDialog.setTitle(this.appTitle);
        downloadDialog.setMessage(this.appDesc);
        // Cancel closes the dialog and the activity; overridePendingTransition(0, 0) removes the
        // exit animation.
        downloadDialog.setNegativeButton(R.string.isw_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                DownLoadDialog.this.finish();
                DownLoadDialog.this.overridePendingTransition(0, 0);
            }
        });
        downloadDialog.setPositiveButton(R.string.usercenter_open, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // With no network there is nothing to download, so the activity closes at once;
                // its dialog is then dismissed in onDestroy.
                if (!AppUtils.isNetworkConnected(DownLoadDialog.this.context)) {
                    DownLoadDialog.this.finish();
                    DownLoadDialog.this.overridePendingTransition(0, 0);
                } else if (AppUtils.isWifiConnected(DownLoadDialog.this.context)) {
                    // getExternalFilesDir returns null when shared storage is unavailable; then
                    // nothing is downloaded or installed and the activity just closes.
                    File filesDir = DownLoadDialog.this.getExternalFilesDir(null);
                    File apkDir = filesDir == null ? null : new File(filesDir, DownLoadDialog.this.packageName + ".apk");
                    if (apkDir != null) {
                        String apkPath = null;
                        // If canonicalisation fails, apkPath stays null, TextUtils.isEmpty treats
                        // it as empty, and the whole install-or-download step is skipped.
                        try {
                            apkPath = apkDir.getCanonicalPath();
                        } catch (IOException e) {
                            Logger.e("DownLoadDialog", "Invalid file path");
                        }
                        if (!TextUtils.isEmpty(apkPath)) {
                            File apkFile = new File(apkPath);
                            // Three cases: no file yet means download; an existing file that
                            // AppUtils accepts is installed without downloading again; an existing
                            // file it rejects is deleted and downloaded afresh.
                            if (!apkFile.exists()) {
                                // Type 1 restricts the download to Wi-Fi, matching this branch.
                                DownLoadDialog.this.startDownload(DownLoadDialog.this.downloadUrl, DownLoadDialog.this.appTitle, DownLoadDialog.this.appDesc, DownLoadDialog.this.packageName, 1);
                            } else if (AppUtils.isApkValid(DownLoadDialog.this, apkPath)) {
                                AppUtils.installApk(apkPath, DownLoadDialog.this);
                            } else {
                                // A failed delete is only logged; the download is queued
                                // regardless.
                                if (!apkFile.delete()) {
                                    Logger.w("DownLoadDialog", "file delete failed!");
                                }
                                DownLoadDialog.this.startDownload(DownLoadDialog.this.downloadUrl, DownLoadDialog.this.appTitle, DownLoadDialog.this.appDesc, DownLoadDialog.this.packageName, 1);
                            }
                        }
                    }
                    // The activity closes right after queueing; the download itself continues in
                    // the system DownloadManager, independently of this activity.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    DownLoadDialog.this.finish();
                    DownLoadDialog.this.overridePendingTransition(0, 0);
                } else {
                    // Not on Wi-Fi: ask before downloading over mobile data
                    AppUtils.showDialog(DownLoadDialog.this.context, DownLoadDialog.this.context.getResources().getString(R.string.isw_tip), DownLoadDialog.this.context.getResources().getString(R.string.isw_download_info), null, true, true, DownLoadDialog.this.context.getResources().getString(R.string.isw_cancel), DownLoadDialog.this.context.getResources().getString(R.string.isw_download_confirm), new DialogClickListener() {
                        // Declining mobile data closes the prompt and the activity without
                        // downloading anything.
                        @Override
                        public final void cancelBtnClick(DialogInterface confirmDialog) {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            DownLoadDialog.this.finish();
                            DownLoadDialog.this.overridePendingTransition(0, 0);
                        }

                        // Left empty, so key presses in the prompt trigger nothing here.
                        @Override
                        public final void onKeyClick(DialogInterface confirmDialog, int keyCode, KeyEvent event) {
                        }

                        @Override
                        public final void confirmBtnClick(DialogInterface confirmDialog) {
                            // Repeats the Wi-Fi branch's file checks; the only difference is type
                            // 2, which lets the download use mobile data as well as Wi-Fi.
                            File filesDir1 = DownLoadDialog.this.getExternalFilesDir(null);
                            File apkDir1 = filesDir1 == null ? null : new File(filesDir1, DownLoadDialog.this.packageName + ".apk");
                            if (apkDir1 != null) {
                                String apkPath1 = null;
                                try {
                                    apkPath1 = apkDir1.getCanonicalPath();
                                } catch (IOException e) {
                                    Logger.e("DownLoadDialog", "Invalid file path");
                                }
                                if (!TextUtils.isEmpty(apkPath1)) {
                                    File apkFile1 = new File(apkPath1);
                                    if (!apkFile1.exists()) {
                                        DownLoadDialog.this.startDownload(DownLoadDialog.this.downloadUrl, DownLoadDialog.this.appTitle, DownLoadDialog.this.appDesc, DownLoadDialog.this.packageName, 2);
                                    } else if (AppUtils.isApkValid(DownLoadDialog.this, apkPath1)) {
                                        AppUtils.installApk(apkPath1, DownLoadDialog.this);
                                    } else {
                                        if (!apkFile1.delete()) {
                                            Logger.w("DownLoadDialog", "file delete failed!");
                                        }
                                        DownLoadDialog.this.startDownload(DownLoadDialog.this.downloadUrl, DownLoadDialog.this.appTitle, DownLoadDialog.this.appDesc, DownLoadDialog.this.packageName, 2);
                                    }
                                }
                            }
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            DownLoadDialog.this.finish();
                            DownLoadDialog.this.overridePendingTransition(0, 0);
                        }
                    });
                }
            }
        });
        this.alertDialog = downloadDialog.create();
        // Returning true consumes every key. Only Back acts, closing the dialog and the activity,
        // so with the cancel settings below the two buttons and Back are the only ways out.
        this.alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    DownLoadDialog.this.finish();
                    DownLoadDialog.this.overridePendingTransition(0, 0);
                }
                return true;
            }
        });
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the dialog's window from outliving the activity, for example after the no-network
        // path calls finish() without dismissing it.
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
        }
    }

    // Queues url with DownloadManager and saves it to <packageName>.apk in this app's external
    // files directory, the same path the click handlers check. A URL that AppUtils rejects is
    // silently ignored. Each call overwrites the stored id and package name, so only the latest
    // download is tracked.
    private void startDownload(String url, String appTitle, String appDesc, String packageName, int type) {
        if (AppUtils.isValidUrl(url)) {
            // "download" is the value of Context.DOWNLOAD_SERVICE.
            DownloadManager downloadManager = (DownloadManager) getSystemService("download");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // 2 is NETWORK_WIFI and 3 adds NETWORK_MOBILE (1), so type 1 means Wi-Fi only and any
            // other type allows both.
            if (1 == type) {
                request.setAllowedNetworkTypes(2);
            } else {
                request.setAllowedNetworkTypes(3);
            }
            request.setTitle(appTitle);
            request.setDescription(appDesc);
            // 0 is VISIBILITY_VISIBLE, so a notification is shown while the download is in
            // progress.
            request.setNotificationVisibility(0);
            request.setDestinationInExternalFilesDir(this, null, packageName + ".apk");
            // enqueue returns the id that the DOWNLOAD_COMPLETE broadcast later carries in
            // extra_download_id; the receiver compares the two to recognise this download.
            PreferenceStore.putLong("downloadReference", downloadManager.enqueue(request));
            PreferenceStore.putString("downloadpackageName", packageName);
        }
    }
}
