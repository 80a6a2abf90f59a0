/*
 * Forwards the system's location-provider change broadcasts to a caller-supplied action while
 * registered. A single lazily created instance holds the receiver. register ignores repeat calls
 * until unregister clears it, so only the first action is kept.
 */
package com.huawei.live.core.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.SafeBroadcastReceiverEx;

/**
 * 定位开关变化管理器
 *
 */
public final class LocationSwitchChangeManager {
    /**
     * Non-null only between a successful register and the matching unregister.
     */
    public SafeBroadcastReceiverEx receiver;

    /**
     * 注册 开关变化监听
     *
     * @param context context
     * @param action action
     */
    public void register(Context context, final Action0 action) {
        if (context == null || null == action) {
            Logger.info(TAG, "register(), context or Action0 is null.");
            return;
        }

        if (receiver != null) {
            Logger.info(TAG, "register(), has not unregister");
            return;
        }

        receiver = new SafeBroadcastReceiverEx() {
            @Override
            public void onReceive(Context ctx, String action2, Intent intent) {
                // The intent is not inspected: every providers-changed broadcast runs the action,
                // so the action must read the current location state itself.
                action.call();
            }
        };

        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 取消注册
     *
     * @param context context
     */
    public void unregister(Context context) {
        if (context == null) {
            Logger.info(TAG, "unregister(), context is null.");
            return;
        }

        if (receiver == null) {
            Logger.info(TAG, "unregister(), has not registered");
            return;
        }

        context.unregisterReceiver(receiver);
        // Clearing the field lets a later register create and register a fresh receiver.
        receiver = null;
    }

    /**
     * Java 基于JVM加载机制的"假设单例模式"，使用内部类实现
     *
     * <p>
     * 1、保证了线程安全性
     * 2、保证了延迟加载
     * </p>
     *
     */
    public static class InstanceHolder {
        public static final LocationSwitchChangeManager INSTANCE = new LocationSwitchChangeManager();

        public static LocationSwitchChangeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegates to the holder class, whose static field is initialized the first time it is
     * accessed.
     */
    public static LocationSwitchChangeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private LocationSwitchChangeManager() {
    }

    private static final String TAG = "LocationSwitchChangeManager";
}
