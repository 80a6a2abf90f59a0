/*
 * Keeps one lazily created shared helper that forwards feedback push events to the PushCallBack
 * stored in callBack; with no callback set, sending and releasing both do nothing.
 */
package com.huawei.maps.businessbase.locationfeedback;

import android.util.Log;

/**
 * Help feedback push operation class
 *
 */
public class LocationFeedBackPushHelper {
    public static LocationFeedBackPushHelper helper;

    public PushCallBack callBack = null;

    /**
     * method to get the LocationFeedBackPushHelper instance.
     *
     * @return LocationFeedBackPushHelper instance.
     */

    public static synchronized LocationFeedBackPushHelper getInstance() {
        if (helper == null) {
            helper = new LocationFeedBackPushHelper();
        }
        return helper;
    }

    public void release() {

        if (callBack != null) {
            // onRelease runs once and the field is then cleared, so a repeat release or a later
            // sendPushNotification is a no-op until a new callback is assigned.
            callBack.onRelease();
            callBack = null;
        }
    }

    /**
     * sendPushNotification
     *
     * @param accountName accountName
     */
    public void sendPushNotification(String accountName) {

        if (callBack != null) {
            Log.i("LocationFeedBackPushUtil", "sendPushNotification");
            callBack.onNotify(accountName);
        }
    }

}
