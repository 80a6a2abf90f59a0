package com.huawei.hicarsdk.capability.supportplugin;

import com.huawei.hicarsdk.util.LogUtils;
import com.huawei.hicarsdk.event.callback.EventCallBack;
import android.os.Bundle;
import android.content.Context;
import com.huawei.hicarsdk.connect.HiCarConnector;

/**
 * HiCarCallbackMgr
 *
 */
public class HiCarCallbackMgr {
    /**
     * Created lazily under the class lock in getInstance.
     */
    public static HiCarCallbackMgr instance;

    public String packageName = "";

    public String tag = "";

    /**
     * Shared by all callers. It is volatile so a connector stored on one thread is visible to
     * reads on other threads.
     */
    public static volatile HiCarConnector connector;

    /**
     * Get instance
     *
     * @return instance
     */
    public static synchronized HiCarCallbackMgr getInstance() {
        if (instance == null) {
            instance = new HiCarCallbackMgr();
        }
        return instance;
    }

    /**
     * get tag
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * get package name
     *
     * @return package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Register the app's callback with HiCar. The card service is bound first when needed; HiCar
     * then reports PluginInitResult to initCallback, and card and event calls to listener.
     *
     * @param context context
     * @param packageName package the callback stands for
     * @param tag tag of the callback
     * @param listener plugin listener
     * @param initCallback receives the init result, or errorCode 999 when HiCar cannot be reached
     */
    public void registerCallback(Context context, String packageName, String tag, PluginListener listener,
            EventCallBack initCallback) {
        if (context == null) {
            LogUtils.logWarn("HiCarCallbackMgr ", "register callback, context is null");
            return;
        }
        this.packageName = packageName == null ? "" : packageName;
        this.tag = tag == null ? "" : tag;
        HiCarCallback callback = new HiCarCallback();
        callback.listener = listener;
        callback.initResultCallback = initCallback;

        RegisterCallbackRequest request = new RegisterCallbackRequest();
        request.packageName = this.packageName;
        request.tag = this.tag;
        request.callback = callback;
        request.eventCallback = initCallback;
        request.resultBundle = new Bundle();
        if (connector == null) {
            connector = HiCarConnector.getInstance(context);
        }
        connector.submitRequest(request);
    }
}
