package com.huawei.hms.navi.navisdk;

import android.content.Context;

/**
 * Receives the navigation SDK's log lines that pass the LogAdaptor's level.
 */
public interface LogListener {
    /**
     * Called by NaviLog.init with the SDK's log tag.
     */
    void onInit(Context context, String tag);

    /**
     * One log line; level is an android.util.Log priority and throwable may be null.
     */
    void onLog(int level, String tag, String msg, Throwable throwable);
}
