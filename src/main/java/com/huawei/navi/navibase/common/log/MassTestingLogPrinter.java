/*
 * Provides d, e, i and w logging entry points whose bodies are empty, so every call here discards
 * its tag, message and throwable.
 */
package com.huawei.navi.navibase.common.log;

public class MassTestingLogPrinter {

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable throwable, boolean isMaskSensitive) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

}
