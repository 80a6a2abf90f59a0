package com.huawei.hvi.ability.component.log;

/**
 * The interface Crash is debug listener.
 */
public interface ICrashIsDebugListener {
}
