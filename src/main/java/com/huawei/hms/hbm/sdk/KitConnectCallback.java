package com.huawei.hms.hbm.sdk;

/**
 * Told the pid of the kit process each time a kit answer arrives, so a restarted kit is noticed.
 */
public interface KitConnectCallback {
    void onConnect(int pid);
}
