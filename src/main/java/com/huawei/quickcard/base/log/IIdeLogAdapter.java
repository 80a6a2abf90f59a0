package com.huawei.quickcard.base.log;

/**
 * A host's (or IDE's) receiver of what card scripts write to their console.
 */
public interface IIdeLogAdapter {
    /**
     * @param priority android.util.Log priority (Log.DEBUG ... Log.ERROR)
     */
    void log(int priority, String msg);
}
