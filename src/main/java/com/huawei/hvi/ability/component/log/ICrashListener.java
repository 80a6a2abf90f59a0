package com.huawei.hvi.ability.component.log;

/**
 * The interface Crash listener.
 */
public interface ICrashListener {
    /**
     * On crash.
     *
     * @param report the report
     */
    void onCrash(String report);
}
