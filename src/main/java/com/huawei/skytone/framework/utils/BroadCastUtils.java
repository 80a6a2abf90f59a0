/*
 * Registers and unregisters broadcast receivers on the application context held by ContextUtils,
 * so ContextUtils.init must have run first or every call stops early with a warning. The
 * status-bar pair first requires EmuiBuildVersion.getVersionCode() to be at least 17 and then
 * hands off to the generic register and unregister methods. On the register side,
 * MagicUtil.isMagicUi() chooses which of two sender permissions is required. An
 * IllegalArgumentException from the platform is caught and logged rather than passed to the
 * caller.
 */
package com.huawei.skytone.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.log.Logger;

/**
 * 广播Receiver注册反注册
 */
public class BroadCastUtils {
    private static final String TAG = "BroadCastUtils";

    /**
     * 注册点亮屏幕点击statusbar广播
     *
     * @param receiver 广播的具体receiver
     */
    public static void registerStatusBarReceiver(BroadcastReceiver receiver) {
        // Below 17 nothing is registered, and unregisterStatusBarReceiver makes the same check, so
        // the register and unregister sides stay symmetric.
        if (EmuiBuildVersion.getVersionCode() < 17) {
            Logger.warn(TAG, "registerClickStatusBarReceiver: emui ver is less than emui9, no need to register");
            return;
        }

        IntentFilter filter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
        // Both branches use the same action filter and differ only in the permission the sender
        // must hold.
        if (MagicUtil.isMagicUi()) {
            registerReceiverWithFilter(receiver, filter, "hihonor.permission.CLICK_STATUSBAR_BROADCAST");
        } else {
            registerReceiverWithFilter(receiver, filter, "huawei.permission.CLICK_STATUSBAR_BROADCAST");
        }
    }

    /**
     * 注册广播
     *
     * @param receiver 需要注册的广播接受者
     * @param filter 接收广播的过滤器，包含事件类型、URI等
     * @param permission 注册广播的权限类型，可以为空
     */
    public static void registerReceiverWithFilter(BroadcastReceiver receiver, IntentFilter filter, String permission) {
        Logger.info(TAG, "registerReceiverWithFilter start.");
        Context context = ContextUtils.getAppContext();
        if (receiver == null || filter == null || context == null) {
            Logger.warn(TAG, "receiver filter context one of is null.");
            return;
        }

        try {
            // An empty or null permission uses the two-argument overload, so any sender can
            // deliver; otherwise only holders of the permission can, and the null scheduler runs
            // onReceive on the main thread.
            if (TextUtils.isEmpty(permission)) {
                Logger.info(TAG, "permission is null.");
                context.registerReceiver(receiver, filter);
            } else {
                context.registerReceiver(receiver, filter, permission, null);
            }
        } catch (IllegalArgumentException ie) {
            // The exception message goes only to the debug log, and the error line carries no
            // detail.
            Logger.debug(TAG, " IllegalArgumentException: " + ie.getMessage());
            Logger.error(TAG, " IllegalArgumentException: ");
        }
    }

    /**
     * 反注册点亮屏幕点击statusbar广播
     *
     * @param receiver 广播的具体receiver
     */
    public static void unregisterStatusBarReceiver(BroadcastReceiver receiver) {
        if (EmuiBuildVersion.getVersionCode() < 17) {
            Logger.warn(TAG, "registerClickStatusBarReceiver: emui ver is less than emui9, no need to unregister");
            return;
        }

        unregisterReceiver(receiver);
    }

    /**
     * 反注册广播
     *
     * @param receiver 需要反注册的广播接受者
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            Logger.warn(TAG, "unregisterReceiver context is null.");
            return;
        }

        if (receiver == null) {
            Logger.warn(TAG, "unregisterReceiver receiver is null.");
            return;
        }

        try {
            // Unregistering a receiver that was never registered, or was already removed, throws
            // IllegalArgumentException, which is only logged below.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ie) {
            Logger.debug(TAG, " IllegalArgumentException: " + ie.getMessage());
            Logger.error(TAG, " IllegalArgumentException: ");
        }
    }

}
