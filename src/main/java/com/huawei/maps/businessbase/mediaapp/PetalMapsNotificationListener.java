/*
 * A NotificationListenerService whose static check tells the rest of the feature whether this app
 * has notification-listener access. The controller requires that access before it reads or
 * registers for media sessions.
 */
package com.huawei.maps.businessbase.mediaapp;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

/**
 * notification listener
 */
public class PetalMapsNotificationListener extends NotificationListenerService {
    public static boolean isEnabled(Context context) {
        // Matches by package name, so any enabled listener in this app's package counts.
        Set<String> enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(context);
        String ownPackageName = context.getPackageName();
        return enabledListeners.contains(ownPackageName);
    }
}
