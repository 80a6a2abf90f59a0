package com.huawei.quickcard.watcher;

/**
 * Told when the value of a watched attribute expression changes.
 */
public interface IWatchAttrCallback {
    void onAttrChanged(String attr, Object val);
}
