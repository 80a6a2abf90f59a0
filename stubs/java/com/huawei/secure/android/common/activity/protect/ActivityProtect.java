// Stand-in for the Huawei secure SDK's crash guard (com.huawei.secure.android.common.activity.protect.ActivityProtect):
// it reports uncaught exceptions to the handler and then lets the previous handler act as before;
// it catches nothing on the main thread itself, so no "bandage" exception is ever reported.
package com.huawei.secure.android.common.activity.protect;

import android.content.Context;

public final class ActivityProtect {
    private ActivityProtect() {
    }

    public static void init(Context context, ExceptionHandler handler) {
        if (handler == null) {
            return;
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handler.onUncaughtExceptionHappened(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
