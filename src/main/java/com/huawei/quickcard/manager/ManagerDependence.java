package com.huawei.quickcard.manager;

/**
 * Switches the card manager side of the engine depends on: whether engine log lines go out to the
 * hosts' log adapters.
 */
public final class ManagerDependence {
    private static volatile boolean printLog;

    private ManagerDependence() {
    }

    public static void setPrintLog() {
        printLog = true;
    }

    public static boolean isPrintLog() {
        return printLog;
    }
}
