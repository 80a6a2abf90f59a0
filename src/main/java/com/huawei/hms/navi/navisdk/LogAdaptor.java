package com.huawei.hms.navi.navisdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line at or above its level (android.util.Log priorities) to its listeners; the
 * line's tag is the SDK tag joined with the caller's tag.
 */
public class LogAdaptor {
    public final List<LogListener> listeners = new CopyOnWriteArrayList<>();

    public int level = 4;

    public String tag = "MapNaviSDK";

    public boolean isLoggable(int priority) {
        return priority >= level;
    }

    public void log(int priority, String subTag, String msg) {
        log(priority, subTag, msg, null);
    }

    public void log(int priority, String subTag, String msg, Throwable throwable) {
        if (!isLoggable(priority)) {
            return;
        }
        String fullTag = tag + "_" + subTag;
        for (LogListener listener : listeners) {
            listener.onLog(priority, fullTag, msg, throwable);
        }
    }
}
