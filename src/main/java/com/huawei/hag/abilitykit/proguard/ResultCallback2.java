package com.huawei.hag.abilitykit.proguard;

/**
 * result callback
 */
public interface ResultCallback2<T> {
    /**
     * on result
     * @param result ：T
     * @param originCode ：int
     */
    void onResult(T result, int originCode);
}
