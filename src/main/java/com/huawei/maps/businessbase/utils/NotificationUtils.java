package com.huawei.maps.businessbase.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

/**
 * 通知模块工具类（Tool class of notification modules）
 */
public class NotificationUtils {

    /**
     * 分端判断通知栏权限是否开启，当低于Android8.0时，使用Compat包中的接口（
     * Check whether the notification bar permission is enabled. If the version is lower than Android 8.0,
     * use the interface in the compatible package.）
     *
     * @param context context
     * @param notificationChannelId channel Id
     * @return 是否开启（Open or not）
     */
    public static boolean isChannelEnabled(@NonNull final Context context, final String notificationChannelId) {
        NotificationManager mNotificationService = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and above, both the app-wide switch and the channel setting decide the result. Below O, only the app-wide
        // switch exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = mNotificationService.getNotificationChannel(notificationChannelId);
            // A channel that was never created counts as disabled.
            if (mChannel == null) {
                return false;
            }
            // Only IMPORTANCE_NONE counts as off. Any other level, including low or min, counts as
            // on.
            return isNotificationsEnabled(context)
                    && mChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return isNotificationsEnabled(context);
        }
    }

    /**
     * 是否开启通知权限（Whether to enable notification permissions）
     *
     * @param context context
     * @return 是否开启（Open or not）
     */
    public static boolean isNotificationsEnabled(@NonNull final Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * This class declares no fields or methods.
     */
    public static class NotificationParam {
    }
}
