/*
 * Keeps the current language-country string and, while registered, runs a caller-supplied action
 * whenever the system broadcasts a locale change. One eagerly created instance holds the receiver,
 * so register and unregister must be paired.
 */
package com.huawei.live.core.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.SafeBroadcastReceiverEx;
import com.huawei.skytone.framework.utils.LanguageUtils;

import java.util.Locale;

/**
 * 语言变化管理器
 */
public final class LanguageChangeManager {
    public volatile SafeBroadcastReceiverEx receiver;

    /**
     * Captured when the singleton is created and replaced on each locale broadcast; it is only
     * read for the change log line.
     */
    public String currentLanguage = LanguageUtils.getLanguageCountry();

    public static final LanguageChangeManager instance = new LanguageChangeManager();

    public static LanguageChangeManager getInstance() {
        return instance;
    }

    /**
     * Does nothing when context or action is null or a receiver already exists, so a second
     * registration keeps the first action.
     */
    public void register(Context context, final Action0 action) {
        if (context == null || null == action) {
            Logger.info(TAG, "unregister(), context or Action0 is null.");
            return;
        }

        if (receiver != null) {
            Logger.info(TAG, "register(), has not unregister");
            return;
        }

        receiver = new SafeBroadcastReceiverEx() {
            @Override
            public void onReceive(Context ctx, String action2, Intent intent) {
                String newLan = LanguageUtils.getLanguageCountry();
                Logger.info(TAG, String.format(Locale.ROOT, "onChange %1$s -> %2$s", currentLanguage, newLan));
                Logger.info(TAG, "getScript:" + Locale.getDefault().getScript());
                Logger.info(TAG, "getVariant:" + Locale.getDefault().getVariant());
                // The stored language is updated before the action runs, so anything reading
                // currentLanguage inside the action sees the new value.
                currentLanguage = newLan;
                action.call();
            }
        };

        IntentFilter iFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(receiver, iFilter);
    }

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
        receiver = null;
    }

    private static final String TAG = "LanguageChangeManager";
}
