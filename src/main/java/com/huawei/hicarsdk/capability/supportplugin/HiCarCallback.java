/*
 * Routes the host's callback actions into the app. A HiCarCallbackStub built with this object
 * receives the binder calls and passes them through the static notify helpers to the dispatch
 * methods. Card removals, generic callbacks and disconnects go to listener, event changes go to
 * the ListenCentre singleton, and the init result goes to initResultCallback. The registrar sets
 * listener and initResultCallback before getStub is handed to the host.
 */
package com.huawei.hicarsdk.capability.supportplugin;

import android.os.Bundle;

import com.huawei.hicarsdk.callback.CarCallback;
import com.huawei.hicarsdk.event.callback.EventCallBack;
import com.huawei.hicarsdk.listen.ListenCentre;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Car callback util class
 *
 */
public class HiCarCallback {
    public PluginListener listener;

    /**
     * Created once per instance and bound to this object, so every binder call on the stub reaches
     * this callback's listener and init callback.
     */
    public CarCallback.Stub callbackStub = new HiCarCallbackStub((this));

    public EventCallBack initResultCallback;

    public static void notifyDisconnect(HiCarCallback callback) {
        callback.handleDisconnect();
    }

    public static void notifyRemoveCard(HiCarCallback callback, int cardId) {
        callback.dispatchRemoveCard(cardId);
    }

    public static void notifyCallBack(HiCarCallback callback, Bundle args) {
        callback.dispatchCallBack(args);
    }

    public static void notifyEventChanged(HiCarCallback callback, Bundle args) {
        callback.dispatchEventChanged(args);
    }

    public static void notifyInitResult(HiCarCallback callback, Bundle args) {
        callback.dispatchInitResult(args);
    }

    /**
     * Get callback
     *
     * @return callback
     */
    public CarCallback.Stub getStub() {
        return callbackStub;
    }

    public final void dispatchCallBack(Bundle args) {
        if (listener != null) {
            LogUtils.logInfo("HiCarCallback ", "hicar callback!");
            listener.onCallBack(args);
        } else {
            LogUtils.logWarn("HiCarCallback ", "callback listener is null");
        }
    }

    /**
     * When the listener is null the disconnect is only logged as info; unlike the other
     * dispatchers, no warning is written.
     */
    public final void handleDisconnect() {
        LogUtils.logInfo("HiCarCallback ", "hicar request disconnect!");
        if (listener != null) {
            LogUtils.logInfo("HiCarCallback ", "disconnect callback!");
            listener.disconnect();
        }
    }

    public final void dispatchEventChanged(Bundle args) {
        LogUtils.logInfo("HiCarCallback ", "onEventChanged.");
        ListenCentre.getInstance().dispatchEvent(args);
    }

    public final void dispatchInitResult(Bundle args) {
        LogUtils.logInfo("HiCarCallback ", "onInitResultCallback: " + args);
        if (initResultCallback != null) {
            LogUtils.logInfo("HiCarCallback ", "onInitResultCallback: ");
            initResultCallback.onEventResult(args);
            // Cleared after the first delivery, so a repeated init result is only logged and then
            // dropped.
            initResultCallback = null;
        }
    }

    public final void dispatchRemoveCard(int cardId) {
        if (listener != null) {
            LogUtils.logInfo("HiCarCallback ", "remove card id: " + cardId);
            listener.onCardRemoved(cardId);
        } else {
            LogUtils.logWarn("HiCarCallback ", "listener is null remove card id: " + cardId);
        }
    }
}
