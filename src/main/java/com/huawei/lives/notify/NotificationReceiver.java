/*
 * Receives notification broadcasts and, for the operate action only, rebuilds Args from the intent
 * and passes them to NotifyManager.onNotifyAction; every other action is ignored.
 */
package com.huawei.lives.notify;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.lives.notify.bean.Args;
import com.huawei.skytone.framework.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.log.Logger;

public class NotificationReceiver extends SuperSafeBroadcastReceiver {
    private static final String TAG = "NotificationReceiver";

    /**
     * The receiver is declared in the manifest, so NotifyManager has nothing to unregister.
     */
    public static void empty() {
    }

    @Override
    public boolean shouldRunAsync(@NonNull String action) {
        // Returns true for every action, so each one is marked to run asynchronously.
        return true;
    }

    @Override
    public void dispatchIntent(Context context, @NonNull final Intent intent, @NonNull String action) {
        if ("com.huawei.lives.action.NOTIFICATION_OPERATE".equals(action)) {
            Logger.debugObject(TAG, "receive operate");
            // A null context stops handling before the intent is parsed or NotifyManager is
            // called.
            if (context == null) {
                Logger.warn(TAG, "action fail, context is null. ");
                return;
            }

            final Args args = Args.fromIntent(intent);
            Logger.debugObject(TAG, "User action Notify:" + args.toString());
            if (Logger.isDebugSupported()) {
                Logger.debugObject(TAG, "args:  " + args.toString());
            }
            NotifyManager.getInstance().onNotifyAction(args);
        }
    }
}
