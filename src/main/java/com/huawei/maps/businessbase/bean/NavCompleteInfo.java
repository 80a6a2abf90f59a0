package com.huawei.maps.businessbase.bean;

import com.huawei.maps.businessbase.model.Site;

/**
 * The end of a finished navigation for the result page: the destination site and, for a commute,
 * whether it led home or to work (the address type).
 */
public class NavCompleteInfo {
    private final Site site;

    private final int commuteType;

    public NavCompleteInfo(Site site, int commuteType) {
        this.site = site;
        this.commuteType = commuteType;
    }

    public Site getSite() {
        return site;
    }

    public int getCommuteType() {
        return commuteType;
    }
}
