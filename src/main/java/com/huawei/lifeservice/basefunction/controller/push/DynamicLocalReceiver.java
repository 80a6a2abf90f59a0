/*
 * Base for receivers that listen on the app-local LocalBroadcastManager with a filter supplied by
 * the subclass. register stores the context, attaches the receiver and sets the flag; unregister
 * detaches it and clears both. While the flag is set, a further register returns at once, so a
 * receiver must be unregistered before it can register with another context.
 */
package com.huawei.lifeservice.basefunction.controller.push;

import android.content.Context;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 动态广播注册接收器
 */
public abstract class DynamicLocalReceiver extends SafeBroadcastReceiver {
    /**
     * Static, so register calls on every instance of every subclass are serialized on this one
     * lock.
     */
    private static final Object REGISTER_LOCK = new Object();

    /**
     * A separate static lock guards unregister across all instances.
     */
    private static final Object UNREGISTER_LOCK = new Object();

    /**
     * Set whether register or not.
     */
    private boolean registered = false;

    /**
     * Context.
     */
    private Context context;

    /**
     * Register the receiver to receive the broadcast messages.
     * Activity上注册
     */
    public final void register(Context context) {
        synchronized (REGISTER_LOCK) {
            if (registered) {
                return;
            }
            this.context = context;
            IntentFilter filter = getIntentFilter();
            // With a null context nothing is registered and the flag stays false, so a later call
            // can try again.
            if (this.context != null && null != LocalBroadcastManager.getInstance(this.context)) {
                // Removing first means a receiver already known to the manager is not added a
                // second time.
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this);
                LocalBroadcastManager.getInstance(this.context).registerReceiver(this, filter);
                registered = true;
            }
        }
    }

    /**
     * 解注册接收器
     * Activity上销毁的时候
     */
    public final void unregister() {
        synchronized (UNREGISTER_LOCK) {
            if (!registered) {
                return;
            }
            if (context != null && null != LocalBroadcastManager.getInstance(context)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
            // Dropping the context lets a later register store a new one.
            context = null;
            registered = false;
        }
    }

    /**
     * Override this method to supply the intent filter.
     *
     * @return the intent filter to register with
     */
    protected abstract IntentFilter getIntentFilter();
}
