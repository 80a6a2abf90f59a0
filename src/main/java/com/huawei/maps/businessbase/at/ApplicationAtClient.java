/*
 * Holds the application at and its absolute expiry time in process-wide static fields. Each field
 * is loaded lazily from encrypted storage when it is empty or zero. refreshApplicationAt picks one
 * of two background requests to ApplicationAtHandler: an early renewal when expiry falls inside
 * the window, or a plain re-request when the at is missing or already expired. setApplicationAt
 * stores a new value and pushes it to the registered listeners, which unregister themselves by
 * returning true. Listener iteration and removal happen under the class lock.
 */
package com.huawei.maps.businessbase.at;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.encrypt.AesGcmDataUtil;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.StringUtil;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;

public class ApplicationAtClient {

    private static final String TAG = "ApplicationAtClient";

    /**
     * The switch value is scaled by 60 and 1000 into milliseconds, so a value of 10 gives 600000.
     * It is computed once, at class load.
     */
    public static final long aboutToExpireWindow =
            AGCSwitchUtil.getApplicationAtExpireIntervalTime() * 60L * 1000L;

    /**
     * Null until assigned elsewhere; notifyListeners treats a null or empty map as nothing to do.
     */
    public static Map<String, ApplicationAtListener> applicationAtListeners;

    /**
     * An empty string means not loaded yet. While it stays empty, every getApplicationAt call
     * reads storage again.
     */
    public static String applicationAt = "";

    /**
     * Absolute epoch milliseconds; 0 means unknown and makes getExpireTime read storage.
     */
    public static long expireTime;

    /**
     * True only when expiry is still ahead and closer than the window. With a 600000 ms window,
     * 300000 ms left gives true, while an expired at or an unknown expiry of 0 (negative
     * remainder) gives false.
     */
    public static boolean isAboutToExpire() {
        long expireTime = getExpireTime();
        LogM.logWarning(TAG, "aboutToExpire time :" + (expireTime - System.currentTimeMillis()) / 1000 / 60);
        return expireTime - System.currentTimeMillis() > 0 && expireTime - System.currentTimeMillis() < aboutToExpireWindow;
    }

    public static String getApplicationAt() {
        if (TextUtils.isEmpty(applicationAt)) {
            applicationAt = AesGcmDataUtil.getDecryptData("sp_application_at");
        }
        if (TextUtils.isEmpty(applicationAt)) {
            LogM.logWarning(TAG, "get applicationAt from sp is empty");
        }
        return applicationAt;
    }

    /**
     * Get applicationAt expire time
     *
     * @return expireTime
     */
    public static long getExpireTime() {
        // A stored value that is not numeric makes Long.parseLong throw NumberFormatException to
        // the caller.
        if (expireTime == 0) {
            String value = AesGcmDataUtil.getDecryptData("sp_application_at_expire_time");
            if (!TextUtils.isEmpty(value)) {
                expireTime = Long.parseLong(value);
            }
        }
        if (expireTime == 0) {
            LogM.logWarning(TAG, "getExpireTime from sp is null");
        }
        return expireTime;
    }

    /**
     * The about-to-expire check runs first, so needsRefresh is consulted only outside the window.
     * Neither request runs when the at is valid and not near expiry; both run on a pool thread,
     * not the caller's.
     */
    public static void refreshApplicationAt() {
        if (isAboutToExpire()) {
            ThreadPoolManager.getInstance().execute(() -> reRequestAboutToExpire());
        } else if (needsRefresh()) {
            ThreadPoolManager.getInstance().execute(() -> reRequestHasExpired());
        }
    }

    /**
     * check the applicationAt needs to be refreshed
     * @return return true if applicationAt expired or empty
     */
    public static boolean needsRefresh() {
        long expireTime = getExpireTime();
        // An unknown expiry of 0 alone does not force a refresh; only an empty at or a past expiry
        // does.
        return TextUtils.isEmpty(getApplicationAt()) || (expireTime != 0 && expireTime <= System.currentTimeMillis());
    }

    public static void reRequestAboutToExpire() {
        LogM.logWarning(TAG, "handleReRequestAt\uff1aaboutToExpire");
        try {
            // Passing true makes buildQueryParams add atFlag "1". Only MalformedURLException is
            // caught here; any other exception is left to the pool thread.
            ApplicationAtHandler.getInstance().syncRequestApplicationAt(true);
        } catch (MalformedURLException e) {
            LogM.logWarning(TAG, "handleReRequestAt aboutToExpire fail");
        }
    }

    public static void reRequestHasExpired() {
        LogM.logWarning(TAG, "handleReRequestAt\uff1ahasExpired");
        try {
            ApplicationAtHandler.getInstance().syncRequestApplicationAt(false);
        } catch (MalformedURLException e) {
            LogM.logWarning(TAG, "handleReRequestAt hasExpired fail");
        }
    }

    public static void setApplicationAt(String applicationAt) {
        // The field is set before listeners run, so a listener calling getApplicationAt sees the
        // new value. Nothing is persisted and the expiry is not touched here.
        ApplicationAtClient.applicationAt = applicationAt;
        notifyListeners(applicationAt);
    }

    public static void notifyListeners(String applicationAt) {
        synchronized (ApplicationAtClient.class) {
            LogM.logWarning(TAG, "triggerApplicationAtCallback");
            if (applicationAtListeners == null || applicationAtListeners.keySet().size() <= 0) {
                LogM.logWarning(TAG, "setApplicationAt --  mAtListenerMap  is null ");
                return;
            }
            LogM.logWarning(TAG, "mAtListenerMap : " + applicationAtListeners.keySet().size());
            Iterator<Map.Entry<String, ApplicationAtListener>> iterator = applicationAtListeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ApplicationAtListener> entry = iterator.next();
                LogM.logWarning(TAG, " iterator hasNext : " + entry.getKey());
                ApplicationAtListener listener = entry.getValue();
                // Returning true removes the listener through the iterator, which avoids
                // ConcurrentModificationException during the loop.
                if (listener.onApplicationAtReceived(applicationAt)) {
                    iterator.remove();
                }
            }
        }
    }

    public static void setExpireTime(long expireTime) {
        // Updates memory only; persistResponse writes the stored copy.
        ApplicationAtClient.expireTime = expireTime;
    }

    public interface ApplicationAtListener {

        /**
         * on applicationAt received.
         *
         * @param applicationAt applicationAt
         * @return return true if the listener should be removed
         */
        boolean onApplicationAtReceived(String applicationAt);
    }
}
