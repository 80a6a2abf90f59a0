/*
 * Installs APK files in one of two ways: by streaming them into a platform PackageInstaller
 * session, or by passing them to an HSF installer. Outcomes go to an InstallListener on the main
 * thread. Both paths register InstallReceiver for the package first, and success is reported from
 * there. Failures call unregisterReceiver, which removes both the receiver and the session
 * callback, and then report a numeric code through notifyInstallResult. Two statics are shared
 * between calls. installApkSilently stores the new session id in pendingSessionId, and
 * registerSessionCallback consumes it to filter callback events. sessionCallback holds the
 * registered callback until unregisterSessionCallback removes it.
 */
package com.huawei.hvi.ability.component.hsf;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.ability.component.install.InstallListener;
import com.huawei.hvi.ability.component.install.InstallReceiver;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.ThreadPoolUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ApkInstallUtils {

    /**
     * Holds the currently registered session callback, or null. unregisterSessionCallback removes
     * it from the installer and clears it.
     */
    public static PackageInstaller.SessionCallback sessionCallback;

    /**
     * -1 means no session id is pending. registerSessionCallback reads the value and resets it to
     * -1, so each stored id is used by only one callback.
     */
    private static int pendingSessionId = -1;

    /**
     * 安装结果--通知结果
     *
     * @param installListener 安装回调结果
     * @param result 安装结果
     */
    public static void notifyInstallResult(InstallListener installListener, int result) {
        // Every failure code in this class reaches the listener through this method.
        notifyInstallResultInMain(installListener, result);
    }

    /**
     * 安装过程回调注册--注册回调
     *
     * @param packageInstaller 安装器
     * @param installListener 安装回调结果
     */
    public static void registerCallback(PackageInstaller packageInstaller, InstallListener installListener) {
        registerSessionCallback(packageInstaller, installListener);
    }

    /**
     * 运行在主线程中
     *
     * @param installListener 安装回调结果
     * @param result 回调结果
     */
    public static void notifyInstallResultInMain(final InstallListener installListener, final int result) {
        // A null listener drops the result, logging only a warning.
        if (installListener == null) {
            Logger.logWarn("APLG_ApkInstallUtils", "notifyInstallResultInMain installListener is null!");
            return;
        }
        // 判断运行线程是不是在主线程中
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 往主线程的消息队列中添加消息任务
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                // When the caller is off the main thread, the result is posted to the main looper,
                // so the listener always runs on the main thread.
                @Override
                public void run() {
                    installListener.onProgress(result);
                }
            });
        } else {
            // On the main thread the listener is called synchronously, before this method returns.
            installListener.onProgress(result);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void registerSessionCallback(PackageInstaller packageInstaller,
                                               final InstallListener installListener) {
        // The pending id is copied into a final local that the callback captures, then reset. If
        // registration happens without a fresh session id, ownSessionId is -1 and the callback
        // reacts to events from any session.
        final int ownSessionId = pendingSessionId;
        pendingSessionId = -1;
        sessionCallback = new PackageInstaller.SessionCallback() {
            @Override
            public void onCreated(int sessionId) {
                Logger.logVerbose("APLG_ApkInstallUtils", "SessionCallback onCreated sessionId:" + sessionId);
            }

            @Override
            public void onProgressChanged(int sessionId, float progress) {
                Logger.logVerbose("APLG_ApkInstallUtils", "SessionCallback onProgressChanged sessionId:" + sessionId
                        + " progress:" + progress);
            }

            @Override
            public void onBadgingChanged(int sessionId) {
                Logger.logVerbose("APLG_ApkInstallUtils", "SessionCallback onBadgingChanged sessionId:" + sessionId);
            }

            @Override
            public void onActiveChanged(int sessionId, boolean active) {
                Logger.logVerbose("APLG_ApkInstallUtils", "SessionCallback onActiveChanged sessionId:" + sessionId
                        + " active:" + active);
                // Example: with ownSessionId 42, session 42 becoming inactive removes the receiver
                // and callback and reports 20000013. The same event for session 17 is ignored.
                if (!active && (ownSessionId == -1 || sessionId == ownSessionId)) {
                    unregisterReceiver();
                    notifyInstallResult(installListener, 20000013);
                }
            }

            @Override
            public void onFinished(int sessionId, boolean success) {
                Logger.logVerbose("APLG_ApkInstallUtils", "SessionCallback onFinished sessionId:" + sessionId
                        + " success:" + success);
                // Only a failed finish is reported, as 20000014. A successful finish does nothing
                // here; success comes from InstallReceiver.
                if (!success && (ownSessionId == -1 || sessionId == ownSessionId)) {
                    unregisterReceiver();
                    notifyInstallResult(installListener, 20000014);
                }
            }
        };
        // Callbacks are delivered on the main looper, so their notifyInstallResult calls run the
        // listener directly.
        packageInstaller.registerSessionCallback(sessionCallback, new Handler(Looper.getMainLooper()));
    }

    /**
     * 接触回调广播, 卸载回调注册
     */
    public static void unregisterReceiver() {
        // Every failure path in this class calls this method before notifying the listener. It
        // removes the package receiver and then the session callback.
        Logger.logVerbose("APLG_ApkInstallUtils", "unregisterReceiver isRegistered: " + InstallReceiver.getInstance().isRegistered() + " sessionCallback: " + (sessionCallback == null ? "null" : "not null"));
        InstallReceiver.getInstance().unregister();

        unregisterSessionCallback();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void unregisterSessionCallback() {
        if (sessionCallback != null) {
            Context context = AppContext.getAppContext();
            // Without a context the callback stays registered and the field is kept, so a later
            // call can still remove it.
            if (context == null) {
                Logger.logWarn("APLG_ApkInstallUtils", "AppContext is null");
                return;
            }
            context.getPackageManager().getPackageInstaller().unregisterSessionCallback(sessionCallback);
            // Clearing the field makes repeated calls no-ops.
            sessionCallback = null;
        }
    }

    /**
     * Installs an APK through the platform PackageInstaller on a pool thread. The result comes to
     * the listener: onInstallSuccess from InstallReceiver when the package is added, or onProgress
     * with an error code (20000021 no context, 20000015 I/O failure, 20000016 any other failure,
     * 20000013/20000014 from the session callback).
     */
    public static void installApkSilently(final String apkPath, final String packageName,
                                          final InstallListener listener) {
        // All of the work runs on a pool thread, including reading the file, so the caller's
        // thread never blocks on I/O.
        ThreadPoolUtil.execute(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {
                Context context = AppContext.getAppContext();
                if (context == null) {
                    Logger.logWarn("APLG_ApkInstallUtils", "AppContext is null");
                    // This failure is reported before any receiver is registered, so nothing needs
                    // tearing down.
                    ApkInstallUtils.notifyInstallResult(listener, 20000021);
                    return;
                }
                // The receiver is registered before the session is created, so the package-added
                // event cannot arrive before anyone is listening.
                InstallReceiver.getInstance().register(packageName, listener);

                FileInputStream inputStream = null;
                OutputStream outputStream = null;
                PackageInstaller.Session session = null;
                try {
                    File apkFile = new File(apkPath);
                    // A missing file gives length 0. Opening the FileInputStream then throws
                    // FileNotFoundException, which is an IOException, so the listener gets
                    // 20000015.
                    long length = apkFile.length();
                    Logger.logVerbose("APLG_ApkInstallUtils", "file size: " + length);
                    PackageInstaller.SessionParams params =
                        new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    params.setSize(length);
                    PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
                    int sessionId = packageInstaller.createSession(params);
                    session = packageInstaller.openSession(sessionId);
                    // The id must be stored before registerCallback, which reads and resets it. In
                    // the reverse order the callback would get -1 and react to every session.
                    pendingSessionId = sessionId;
                    ApkInstallUtils.registerCallback(packageInstaller, listener);
                    inputStream = new FileInputStream(apkFile);
                    // The session entry is named after the package and declares exactly the file's
                    // length, starting at offset 0.
                    outputStream = session.openWrite(packageName, 0, length);
                    byte[] buffer = new byte[65536];
                    int len;
                    // Copies the file in 64 KiB chunks until read returns -1.
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    // fsync flushes the written bytes to storage before the session is committed.
                    session.fsync(outputStream);
                    Logger.logVerbose("APLG_ApkInstallUtils", "session.fsync");
                    // the streams have to be closed before the session is committed
                    CloseUtils.closeQuietly(inputStream);
                    CloseUtils.closeQuietly(outputStream);
                    // Clearing the references stops the finally block from closing the streams a
                    // second time.
                    inputStream = null;
                    outputStream = null;

                    Intent intent = new Intent();
                    // Using sessionId as the request code gives each session its own
                    // PendingIntent. FLAG_UPDATE_CURRENT reuses one with the same code.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context,
                        sessionId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                    // If getBroadcast returns null, the session is never committed and the finally
                    // block only closes it. No result is reported from this method in that case.
                    if (pendingIntent != null) {
                        session.commit(pendingIntent.getIntentSender());
                    }
                    Logger.logVerbose("APLG_ApkInstallUtils", "session.commit");
                } catch (IOException e) {
                    // Failure order: remove the receiver and callback, abandon any opened session,
                    // then report 20000015.
                    Logger.logException("APLG_ApkInstallUtils", "silentInstall IOException", e);
                    ApkInstallUtils.unregisterReceiver();
                    if (session != null) {
                        session.abandon();
                    }
                    ApkInstallUtils.notifyInstallResult(listener, 20000015);
                } catch (Exception e) {
                    // Any other exception, including ones from createSession or openSession,
                    // follows the same teardown and reports 20000016.
                    Logger.logException("APLG_ApkInstallUtils", "silentInstall Exception", e);
                    ApkInstallUtils.unregisterReceiver();
                    if (session != null) {
                        session.abandon();
                    }
                    ApkInstallUtils.notifyInstallResult(listener, 20000016);
                } finally {
                    CloseUtils.closeQuietly(inputStream);
                    CloseUtils.closeQuietly(outputStream);
                    // The session is closed on every path, after commit, after abandon, or when it
                    // was never committed.
                    CloseUtils.closeQuietly(session);
                }
            }
        });
    }

    /**
     * Installs an APK through the HSF package service. Success is reported by InstallReceiver once
     * the package is added; the installer's failures reach the listener as 20000011 (service
     * unavailable) or 20000002 (install failed).
     */
    public static void installApkViaHsf(HsfPackageInstallerByAidl installer, String apkPath, String packageName,
                                        final InstallListener listener) {
        // The receiver must be registered before calling the installer, because success is
        // reported only through it.
        InstallReceiver.getInstance().register(packageName, listener);
        installer.installPackage(packageName, apkPath, new HsfInstallCallback() {
            @Override
            public void onSucceeded() {
                // Success only logs here. The listener learns of success through InstallReceiver,
                // which this callback leaves registered.
                Logger.logDebug("APLG_ApkInstallUtils", "installApkViaHsf onInstallSuccess!");
            }

            @Override
            public void onUnavailable() {
                Logger.logInfo("APLG_ApkInstallUtils", "installApkViaHsf onServiceBindFail!");
                unregisterReceiver();
                // Failure removes the receiver before reporting, so the listener gets no later
                // result from the receiver.
                notifyInstallResult(listener, 20000011);
            }

            @Override
            public void onFailed() {
                Logger.logInfo("APLG_ApkInstallUtils", "installApkViaHsf onInstallFailed!");
                unregisterReceiver();
                notifyInstallResult(listener, 20000002);
            }
        });
    }
}
