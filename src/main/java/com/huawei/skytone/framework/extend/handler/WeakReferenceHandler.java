/*
 * Handler that forwards each message to an IHandler held only weakly, so a queued message does not
 * keep its receiver from being collected.
 */
package com.huawei.skytone.framework.extend.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用handler。
 */
public class WeakReferenceHandler extends Handler {
    private WeakReference<IHandler> handlerRef;

    public WeakReferenceHandler() {
        super();
    }

    public WeakReferenceHandler(IHandler handler) {
        super();
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped silently when the no-argument constructor was used or once the
        // receiver has been collected.
        IHandler iHandler = handlerRef == null ? null : handlerRef.get();
        if (iHandler != null) {
            iHandler.onMessageReceived(msg);
        }
    }

}
