/*
 * Extra validity and refresh rules that Cache consults, persists alongside the value and resets.
 */
package com.huawei.skytone.framework.cache;

public interface CachePolicy {
    boolean isValid();

    boolean needRefresh();

    void reset();

    void restore(String data);

    String store();

    void update();
}
