package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the search along a route (AlongSearchReqEntity): the sites found near the route points
 * and their total count.
 */
public class AlongSearchResEntity extends ResponseData {
    private List<Site> sites;

    private int totalCount;

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
