package com.huawei.hms.searchopenness.seadhub.grs;

import com.huawei.hms.searchopenness.seadhub.SEADHub;

/**
 * Resolves the SEAD hub server address. There is no route service (GRS) on this host: the address
 * is the setting the hub reads, the system property "seadhub.server.url" ("" when none is set).
 */
public class GrsManager {
    private static final GrsManager INSTANCE = new GrsManager();

    private GrsManager() {
    }

    public static GrsManager getInstance() {
        return INSTANCE;
    }

    public String getSEADPrefix() {
        return SEADHub.getInstance().getServerUrl();
    }
}
