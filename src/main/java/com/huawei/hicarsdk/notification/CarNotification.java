package com.huawei.hicarsdk.notification;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Car stereo notification
 *
 */
public class CarNotification {
    /**
     * Small icon for status bar
     */
    public Bitmap icon = null;
    /**
     * Normally optional large icon. If it is empty, it will not be displayed
     */
    public Bitmap largeIcon = null;
    /**
     * Cleared when the message is clicked
     */
    public boolean autoCancel = false;
    /**
     * If ongoing is true, the notification is marked as an ongoing notification
     */
    public boolean ongoing = false;

    /**
     * General notification object
     */
    public Bundle extras;

    public CarNotification() {
        ensureExtras();
    }
    
    /**
     * Final so a subclass cannot override a method the constructor calls. After construction
     * extras is non-null unless a caller reassigns it.
     */
    public final void ensureExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
    }
}
