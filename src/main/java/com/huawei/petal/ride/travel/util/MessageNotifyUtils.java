/*
 * Holds a process-wide notification message and an on/off flag in static fields. Notifications
 * start enabled, and the message stays null until it is set. The fields are public, so writes can
 * also bypass the setters.
 */
package com.huawei.petal.ride.travel.util;

public class MessageNotifyUtils {
    public static String notifyMessage;
    public static boolean notifyEnabled = true;

    public static String getNotifyMessage() {
        return notifyMessage;
    }

    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public static void setNotifyEnabled(boolean enable) {
        MessageNotifyUtils.notifyEnabled = enable;
    }

    public static void setNotifyMessage(String notifyMessage) {
        MessageNotifyUtils.notifyMessage = notifyMessage;
    }
}
