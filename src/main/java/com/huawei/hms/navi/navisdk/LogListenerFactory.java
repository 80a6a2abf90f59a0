package com.huawei.hms.navi.navisdk;

import android.content.Context;
import android.util.Log;

/**
 * Makes the default log listener of the navigation SDK: it writes to the Android log.
 */
public final class LogListenerFactory {
    private LogListenerFactory() {
    }

    public static LogListener create() {
        return new LogListener() {
            @Override
            public void onInit(Context context, String tag) {
            }

            @Override
            public void onLog(int level, String tag, String msg, Throwable throwable) {
                String line = throwable == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(throwable);
                Log.println(level, tag, line);
            }
        };
    }
}
