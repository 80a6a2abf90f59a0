/*
 * Singleton broadcast receiver that waits for one package to be installed. register saves the
 * package name and listener and subscribes to package-added broadcasts. onReceive compares each
 * added package with the saved name, and on a match it unregisters and then calls
 * onInstallSuccess. As a result the listener fires at most once per registration, and a new
 * register call is needed to watch again.
 */
package com.huawei.hvi.ability.component.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;

/**
 * 安装进度广播接收器
 *
 */
public final class InstallReceiver extends BroadcastReceiver {
    public String packageName;

    /// 安装监听器
    public InstallListener listener;

    /// 是否已经注册
    public boolean registered;

    /**
     * Private so the single instance comes only from getInstance.
     */
    private InstallReceiver() {
    }

    public static InstallReceiver getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 返回是否已经注册
     *
     * @return 返回是否已经注册
     */
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no intent is ignored.
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        Logger.logVerbose("APLG_InstallReceiver", "onReceive action: " + action);
        if (null != action && action.equals("android.intent.action.PACKAGE_ADDED")) {
            String dataString = intent.getDataString();
            Logger.logVerbose("APLG_InstallReceiver", "onReceive dataString: " + dataString);
            if (!TextUtils.isEmpty(dataString)) {
                // Drops the first 8 chars, the "package:" scheme prefix, so
                // "package:com.example.app" becomes "com.example.app".
                dataString = dataString.substring(8);
                if (!TextUtils.isEmpty(dataString) && dataString.equals(packageName)) {
                    // Unregisters before the callback, so a second broadcast for the same package
                    // cannot trigger the listener again.
                    unregister();
                    if (null != listener) {
                        Logger.logVerbose("APLG_InstallReceiver", "onReceive, do onInstallSuccess");
                        listener.onInstallSuccess();
                    }
                }
            }
        }
    }

    /**
     * 注册广播接收器
     *
     * @param packageName 包名
     * @param listener    监听器
     */
    public void register(String packageName, InstallListener listener) {
        Context context = AppContext.getAppContext();
        // With no app context both register and unregister return without doing anything, and
        // registered keeps its value.
        if (null == context) {
            Logger.logInfo("APLG_InstallReceiver", "AppContext is null");
            return;
        }
        // While registered, a second call is ignored, including its new package name and listener;
        // unregister must run first.
        if (!registered) {
            this.packageName = packageName;
            this.listener = listener;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            // The "package" data scheme is needed here, because package-added broadcasts carry a
            // package: URI and a filter without the scheme would not match them.
            filter.addDataScheme("package");
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    /**
     * 解注册广播接收器
     */
    public void unregister() {
        Context context = AppContext.getAppContext();
        if (null == context) {
            Logger.logInfo("APLG_InstallReceiver", "AppContext is null");
            return;
        }
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    /**
     * 单例工具类
     *
     */
    public static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which is the first getInstance call.
         */
        public static final InstallReceiver INSTANCE = new InstallReceiver();

        public static InstallReceiver get() {
            return INSTANCE;
        }
    }
}
