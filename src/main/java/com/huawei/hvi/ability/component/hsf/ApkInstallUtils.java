package com.huawei.hvi.ability.component.hsf;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hvi.ability.component.install.InstallListener;
import com.huawei.hvi.ability.component.install.InstallReceiver;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;

public class ApkInstallUtils {

    /**
     * Only one callback is held; registering again overwrites the reference, so only the newest
     * can be unregistered here.
     */
    public static PackageInstaller.SessionCallback sessionCallback;

    /**
     * 安装结果--通知结果
     *
     * @param installListener 安装回调结果
     * @param result 安装结果
     */
    public static void notifyInstallResult(InstallListener installListener, int result) {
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
        // A null listener is logged and ignored. Otherwise onProgress always runs on the main
        // thread: it is posted when the caller is on another thread and called directly on the
        // main thread.
        if (installListener == null) {
            Logger.logWarn("APLG_ApkInstallUtils", "notifyInstallResultInMain installListener is null!");
            return;
        }
        // 判断运行线程是不是在主线程中
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 往主线程的消息队列中添加消息任务
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    installListener.onProgress(result);
                }
            });
        } else {
            installListener.onProgress(result);
        }
    }

    /**
     * PackageInstaller needs API 21.
     */
    @TargetApi(21)
    public static void registerSessionCallback(PackageInstaller packageInstaller,
                                               final InstallListener installListener) {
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
                // An inactive session counts as failure: cleanup happens first, then the listener
                // gets 20000013.
                if (!active) {
                    unregisterReceiver();
                    notifyInstallResult(installListener, 20000013);
                }
            }

            @Override
            public void onFinished(int sessionId, boolean success) {
                Logger.logVerbose("APLG_ApkInstallUtils", "SessionCallback onFinished sessionId:" + sessionId
                        + " success:" + success);
                // Only failure is reported here; a successful finish leaves the receiver and
                // callback registered.
                if (!success) {
                    unregisterReceiver();
                    notifyInstallResult(installListener, 20000014);
                }
            }
        };
        // Callbacks are delivered on the main looper.
        packageInstaller.registerSessionCallback(sessionCallback, new Handler(Looper.getMainLooper()));
    }

    /**
     * 接触回调广播, 卸载回调注册
     */
    public static void unregisterReceiver() {
        Logger.logVerbose("APLG_ApkInstallUtils", "unregisterReceiver isRegistered: " + InstallReceiver.getInstance().isRegistered() + " sessionCallback: " + (sessionCallback == null ? "null" : "not null"));
        InstallReceiver.getInstance().unregister();

        // Runs after the receiver is unregistered, even when the receiver was never registered.
        unregisterSessionCallback2();
    }

    @TargetApi(21)
    public static void unregisterSessionCallback2() {
        if (sessionCallback != null) {
            Context context = AppContext.getAppContext();
            // With no context the callback stays set, so a later call can still unregister it.
            if (context == null) {
                Logger.logWarn("APLG_ApkInstallUtils", "AppContext is null");
                return;
            }
            context.getPackageManager().getPackageInstaller().unregisterSessionCallback(sessionCallback);
            sessionCallback = null;
        }
    }

}
