package com.huawei.hicarsdk.event.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Result callback distributor
 *
 */

public class ResultStore {
    /**
     * Guards callbacks; the map itself is not thread-safe, so every access goes through this lock.
     */
    public static final Object lock = new Object();

    public static final Map<String, EventCallBack> callbacks = new HashMap<>(10);

    public static ResultStore instance;

    /**
     * Pass the returned data to the corresponding sequence number callback
     *
     * @param bundle result data
     */
    public void dispatchResult(Bundle bundle) {
        // Results without a "serializedId" cannot be matched to a callback and are logged and
        // dropped.
        String resultId = BundleUtils.getString(bundle, "serializedId", "");
        if (TextUtils.isEmpty(resultId)) {
            LogUtils.logWarn("ResultStore ", "cant find result id");
            return;
        }
        LogUtils.logInfo("ResultStore ", "call back: " + resultId);
        invokeCallback(resultId, bundle);
    }

    /**
     * Singleton way to obtain the distributor
     *
     * @return distributor
     */
    public static synchronized ResultStore getInstance() {
        if (instance == null) {
            instance = new ResultStore();
        }
        return instance;
    }

    /**
     * Save the mapping relationship between callback and serial number
     *
     * @param resultId callback serial number
     * @param callback consume callback
     */
    public void registerCallback(String resultId, EventCallBack callback) {
        if (TextUtils.isEmpty(resultId) || callback == null) {
            return;
        }
        synchronized (lock) {
            // A later registration with the same id replaces the earlier callback, which is then
            // never invoked.
            callbacks.put(resultId, callback);
        }
    }

    /**
     * Pass the consumption callback through the serial number and call
     *
     * @param resultId result id
     * @param bundle result data
     */
    public void invokeCallback(String resultId, Bundle bundle) {
        if (TextUtils.isEmpty(resultId)) {
            LogUtils.logWarn("ResultStore ", "result id is empty!");
            return;
        }
        EventCallBack eventCallBack;
        synchronized (lock) {
            // Removing rather than reading makes each callback fire at most once; a repeated
            // result for the same id finds nothing and is ignored.
            eventCallBack = callbacks.remove(resultId);
        }
        if (eventCallBack != null) {
            // The callback runs outside the lock, so a slow callback does not hold up registration
            // or dispatch on other threads.
            eventCallBack.onEventResult(bundle);
        }
    }
}
