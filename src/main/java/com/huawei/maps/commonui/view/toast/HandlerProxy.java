/*
 * Wraps another Handler and forwards each message to it, logging and swallowing a
 * WindowManager.BadTokenException thrown while handling; any other exception still propagates.
 */
package com.huawei.maps.commonui.view.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.huawei.maps.app.common.utils.LogM;

/**
 * 包装Toast的Handler，忽略BadTokenException
 *
 */
public class HandlerProxy extends Handler {
    public Handler handler;

    public HandlerProxy(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            this.handler.handleMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            LogM.logError("HandlerProxy", "Toast: is your activity running?");
        }
    }
}
