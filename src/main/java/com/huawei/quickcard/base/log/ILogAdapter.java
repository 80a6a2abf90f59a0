package com.huawei.quickcard.base.log;

/**
 * A host's receiver of the engine's log lines.
 */
public interface ILogAdapter {
    /**
     * @param priority android.util.Log priority (Log.DEBUG ... Log.ERROR)
     */
    void log(int priority, String tag, String msg);
}
