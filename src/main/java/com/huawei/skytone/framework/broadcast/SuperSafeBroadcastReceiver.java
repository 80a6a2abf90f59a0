/*
 * Base receiver that screens each broadcast before handing it to a subclass. A null intent or null
 * action is logged and reported through onInvalidIntent, and nothing else runs. Otherwise a task
 * calls preCheck and, if it passes, dispatchIntent with the intent wrapped in a SafeIntent and the
 * action already read. shouldRunAsync decides, per action, whether that task goes to the shared
 * executor or runs at once on the calling thread; by default it runs inline.
 */
package com.huawei.skytone.framework.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;

public abstract class SuperSafeBroadcastReceiver extends SafeBroadcastReceiver {
    /**
     * Static, so every subclass submits its async broadcast work to this one executor.
     */
    public static final BroadcastExecutor executor = new BroadcastExecutor();

    public static class BroadcastExecutor extends ThreadExecutor {
        public BroadcastExecutor() {
            super(1, 1, "broadcast_executor", 100);
        }
    }

    public void onReceiveMsg(Context context, Intent receiveIntent) {
        if (receiveIntent == null) {
            Logger.warn(getLogTag(), "SuperSafeBroadcastReceiver Warning,Receive intent is null!");
            onInvalidIntent();
            return;
        }
        final String action = receiveIntent.getAction();
        if (action == null) {
            Logger.warn(getLogTag(), "SuperSafeBroadcastReceiver Warning,Receive action is null!");
            onInvalidIntent();
            return;
        }
        // Final copies so the anonymous task can capture the context and intent.
        final Context context2 = context;
        final Intent intent = receiveIntent;
        Runnable receiveTask = new Runnable() {
            public void run() {
                // preCheck runs inside the task, so for async actions it runs on the executor
                // thread, not the receiving thread.
                if (!SuperSafeBroadcastReceiver.this.preCheck(context2, intent)) {
                    Logger.warn(SuperSafeBroadcastReceiver.this.getLogTag(), "SuperSafeBroadcastReceiver Warning,preCheck has not pass!");
                    return;
                }
                SuperSafeBroadcastReceiver.this.dispatchIntent(context2, new SafeIntent(intent), action);
            }
        };
        // The default shouldRunAsync returns false, so subclasses must override it to move work
        // off the receiving thread.
        if (shouldRunAsync(action)) {
            executor.submit(receiveTask);
        } else {
            receiveTask.run();
        }
    }

    public boolean shouldRunAsync(@NonNull String action) {
        return false;
    }

    public boolean preCheck(Context context, Intent intent) {
        return true;
    }

    public void onInvalidIntent() {
    }

    public String getLogTag() {
        return SuperSafeBroadcastReceiver.class.getSimpleName();
    }

    /**
     * The third argument is the action, checked non-null before dispatch.
     */
    public abstract void dispatchIntent(Context context, @NonNull Intent intent, @NonNull String str);
}
