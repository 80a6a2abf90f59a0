/*
 * Thin logging wrappers that prefix the tag with "StartUpLogHelper_" plus the caller's algorithm
 * name, at debug or info level.
 */
package com.huawei.lives.startup;

import com.huawei.skytone.framework.log.Logger;

/**
 * 启动框架日志
 */
public final class StartUpLogHelper {

    public static void logDebug(String algorithm, String log) {
        Logger.debug("StartUpLogHelper_" + algorithm, log);
    }

    public static void logInfo(String algorithm, String log) {
        Logger.info("StartUpLogHelper_" + algorithm, log);
    }
}
