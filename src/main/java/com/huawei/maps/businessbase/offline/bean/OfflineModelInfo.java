package com.huawei.maps.businessbase.offline.bean;

/**
 * Offline mode state reported with the offline events: whether offline data is switched on and
 * the network type (NetworkUtil.getNetworkType).
 */
public class OfflineModelInfo {
    private boolean offlineOn;

    private int networkType;

    public boolean isOfflineOn() {
        return offlineOn;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setOfflineOn(boolean offlineOn) {
        this.offlineOn = offlineOn;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
