/*
 * Picks the traffic reader for the running platform. From API 23 (M) it uses TrafficByInterface,
 * and below that it uses TrafficByFile. Each call overwrites the static field and returns it.
 */
package com.huawei.hvi.ability.util.network;

import android.os.Build;

public final class TrafficInfoFactory
{
    public static ITrafficInfoManager trafficInfoManager;

    public static ITrafficInfoManager createTrafficInfoManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            trafficInfoManager = TrafficByInterface.getInstance();
        } else {
            trafficInfoManager = TrafficByFile.getInstance();
        }
        return trafficInfoManager;
    }
}
