package com.huawei.hvi.ability.component.hsf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.ability.component.install.InstallListener;
import com.huawei.hvi.ability.component.install.InstallReceiver;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

final class ApkInstallUtils$1 implements Runnable {
    public String apkPath;
    public String packageName;
    public InstallListener listener;

    /**
     * The receiver is registered before any session work, so every failure path below must call
     * unregisterReceiver. A null context reports 20000021 without registering anything.
     */
    @RequiresApi(api = 21)
    @Override
    public void run() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            Logger.logWarn("APLG_ApkInstallUtils", "AppContext is null");
            ApkInstallUtils.notifyInstallResult(listener, 20000021);
            return;
        }
        InstallReceiver.getInstance().register(packageName, listener);

        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        PackageInstaller.Session session = null;
        try {
            File apkFile = new File(apkPath);
            // A missing file gives 0; FileInputStream then throws, and the failure is reported as
            // 20000015.
            long length = apkFile.length();
            Logger.logVerbose("APLG_ApkInstallUtils", "file size: " + length);
            PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setSize(length);
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            int sessionId = packageInstaller.createSession(params);
            session = packageInstaller.openSession(sessionId);
            // Registered only after the session opens; if createSession fails, unregisterReceiver
            // finds no callback to remove.
            ApkInstallUtils.registerCallback(packageInstaller, listener);
            inputStream = new FileInputStream(apkFile);
            outputStream = session.openWrite(packageName, 0, length);
            byte[] buffer = new byte[65536];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // Flushes the written bytes before the streams are closed and the session is
            // committed.
            session.fsync(outputStream);
            Logger.logVerbose("APLG_ApkInstallUtils", "session.fsync");
            // the streams have to be closed before the session is committed
            CloseUtils.closeQuietly(inputStream);
            CloseUtils.closeQuietly(outputStream);
            // Nulled so the finally block does not close them a second time.
            inputStream = null;
            outputStream = null;

            Intent intent = new Intent();
            // Using sessionId as the request code keeps PendingIntents for different sessions
            // apart.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            if (pendingIntent != null) {
                session.commit(pendingIntent.getIntentSender());
            }
            Logger.logVerbose("APLG_ApkInstallUtils", "session.commit");
        } catch (IOException e) {
            Logger.logException("APLG_ApkInstallUtils", "silentInstall IOException", e);
            ApkInstallUtils.unregisterReceiver();
            ApkInstallUtils.notifyInstallResult(listener, 20000015);
        } catch (Exception e) {
            Logger.logException("APLG_ApkInstallUtils", "silentInstall Exception", e);
            ApkInstallUtils.unregisterReceiver();
            ApkInstallUtils.notifyInstallResult(listener, 20000016);
        } finally {
            CloseUtils.closeQuietly(inputStream);
            CloseUtils.closeQuietly(outputStream);
            // Closed on every path, including after commit.
            CloseUtils.closeQuietly(session);
        }
    }
}
