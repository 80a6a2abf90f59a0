/*
 * A single shared lifecycle observer that passes messages with what 0, posted to its main-thread
 * handler, on to the callback field. The handler exists only after ON_CREATE, so it is null before
 * then, and onDestroy needs onCreate to have run first. ON_DESTROY drops queued messages and
 * clears the callback, which must be set again to get later updates.
 */
package com.huawei.maps.businessbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.maps.app.common.utils.LogM;

public class ContactHelper implements LifecycleObserver {
    public MessageCallback callback;
    public Handler handler;

    public interface MessageCallback {
        default void onUpdate() {
        }
    }

    /**
     * INSTANCE is built when this holder class is first loaded, on the first getInstance call.
     */
    public static class ContactHelperHolder {
        public static final ContactHelper INSTANCE = new ContactHelper();

        public static ContactHelper getInstance() {
            return INSTANCE;
        }
    }

    public static synchronized ContactHelper getInstance() {
        return ContactHelperHolder.getInstance();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        LogM.logWarning("ContactHelper", "create Handler");
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                // Messages with other what values are ignored, as is any message that arrives
                // while the callback is null.
                if (message.what == 0 && ContactHelper.getCallback(ContactHelper.this) != null) {
                    ContactHelper.getCallback(ContactHelper.this).onUpdate();
                }
            }
        };
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogM.logWarning("ContactHelper", "removeCallbacksAndMessages");
        this.handler.removeCallbacksAndMessages(null);
        this.callback = null;
    }

    private ContactHelper() {
    }

    public static MessageCallback getCallback(ContactHelper contactHelper) {
        return contactHelper.callback;
    }
}
