package com.huawei.hicarsdk.listen;

import android.os.Bundle;

import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Receive notification center
 *
 */

public class ListenCentre {
    public static ListenCentre instance;

    /**
     * Keyed by event type and guarded by this instance's monitor.
     */
    public Map<Integer, AbstractListener> listeners;

    public ListenCentre() {
        listeners = new HashMap<>(12);
    }

    /**
     * Singleton mode get notification center
     *
     * @return notification center
     */
    public static synchronized ListenCentre getInstance() {
        if (instance == null) {
            instance = new ListenCentre();
        }
        return instance;
    }

    /**
     * Notify all listeners that HiCar stopped and remove them
     *
     */
    public void notifyHiCarStopped() {
        LogUtils.logInfo("ListenCentre ", "hicar stopped!");
        synchronized (this) {
            // Each listener's stop notice runs while this instance's lock is held.
            for (AbstractListener listener : listeners.values()) {
                if (listener != null) {
                    listener.notifyStopped();
                }
            }
            // All listeners are dropped after the stop notice, so none receives further events
            // until registered again.
            listeners.clear();
        }
    }

    /**
     * Notify relevant listeners according to different incoming events
     *
     * @param bundle incoming data
     */
    public void dispatchEvent(Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            LogUtils.logWarn("ListenCentre ", "event change params is empty");
            return;
        }

        // 0 marks a missing event type and is never looked up.
        int type = BundleUtils.getInt(bundle, "eventType", 0);
        if (type == 0) {
            LogUtils.logWarn("ListenCentre ", "event type not find!");
            return;
        }

        AbstractListener listener;
        // Only the lookup holds the lock; notifyChanged runs outside it.
        synchronized (this) {
            listener = listeners.get(type);
        }
        if (listener == null) {
            LogUtils.logWarn("ListenCentre ", "not find ");
            return;
        }

        Bundle changeData = BundleUtils.getBundle(bundle, "eventChangeData");
        // Null must be checked too, because an absent key makes the bundle lookup return null.
        if (changeData == null || changeData.isEmpty()) {
            LogUtils.logWarn("ListenCentre ", "event data is empty!");
            return;
        }
        listener.notifyChanged(changeData);

        LogUtils.logInfo("ListenCentre ", "event: " + type + " data is change");
    }

    /**
     * Keep a listener for an event type; a later listener for the same type replaces it.
     *
     * @param type event type
     * @param listener listener
     */
    public void registerListener(int type, AbstractListener listener) {
        synchronized (this) {
            listeners.put(type, listener);
        }
    }

    /**
     * Drop the listener of an event type.
     *
     * @param type event type
     * @return the dropped listener, or null
     */
    public AbstractListener unregisterListener(int type) {
        synchronized (this) {
            return listeners.remove(type);
        }
    }
}
