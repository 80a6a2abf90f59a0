/*
 * init() copies NaviConfig.getServerSite() into site and logs it; getSite() returns that copy,
 * which keeps its initial value until init() runs.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Applies the server site set through MapNavi.setDevServerSite.
 */
public final class SiteConfigInitializer {
    private static String site = "";

    public static synchronized void init() {
        site = NaviConfig.getServerSite();
        NaviLog.i("SiteConfigInitializer", "site config " + site);
    }

    public static synchronized String getSite() {
        return site;
    }
}
