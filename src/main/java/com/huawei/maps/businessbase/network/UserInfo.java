package com.huawei.maps.businessbase.network;

/**
 * Whether the user's GRS routing must be refreshed and whether the UCS secret key was refreshed.
 */
public class UserInfo {
    private boolean refreshGrs;

    private boolean refreshUcs;

    public boolean isRefreshGrs() {
        return refreshGrs;
    }

    public void setRefreshUcs(boolean refreshUcs) {
        this.refreshUcs = refreshUcs;
    }
}
