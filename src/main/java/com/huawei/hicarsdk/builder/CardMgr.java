package com.huawei.hicarsdk.builder;

import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * CardMgr class
 */
public class CardMgr {

    /**
     * Volatile so a connector assigned on one thread is seen by request threads.
     */
    public static volatile HiCarConnector connector;

    /**
     * Card disconnect
     */
    public static void disconnect() {
        LogUtils.logInfo("CardMgr ", "disconnect!");
        // Does nothing when no connector is set or it is not connected.
        if (connector != null && connector.isConnected()) {
            connector.unbindService();
        }
    }
}
