/*
 * Static Android logging helpers that add a common tag prefix and cap message length. Errors go to
 * Log.e and warnings to Log.w, while logDebug and logVerbose drop their input.
 */
package com.huawei.armap.utils;

import android.util.Log;

public class RenderLog {
    private static final int MAX_LOG_LENGTH = 512;
    private static final String LOG_PREFIX = "RenderEngine";

    public static String truncateMessage(String message) {
        // A null message becomes an empty string; a 600-character message keeps only its first 512
        // characters.
        if (message == null) {
            return "";
        }

        if (message.length() > MAX_LOG_LENGTH) {
            return message.substring(0, MAX_LOG_LENGTH);
        }

        return message;
    }

    public static String buildTag(String module) {
        // A null module gives just the prefix; the module "Map" gives "RenderEngine_Map".
        if (module == null) {
            return LOG_PREFIX;
        }

        StringBuilder tagBuilder = new StringBuilder(64);
        tagBuilder.append(LOG_PREFIX).append("_").append(module);
        return tagBuilder.toString();
    }

    public static void logDebug(String module, String message) {
    }

    public static void logError(String module, String message) {
        Log.e(buildTag(module), truncateMessage(message));
    }

    public static void logErrorWithThrowable(String module, String message, Throwable throwable) {
        Log.e(buildTag(module), truncateMessage(message), throwable);
    }

    public static void logWarning(String module, String message) {
        Log.w(buildTag(module), truncateMessage(message));
    }

    public static void logVerbose(String module, String message) {
    }
}
