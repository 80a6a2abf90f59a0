/*
 * Result of a nearby search, with the sites found and a total count on top of the shared response
 * fields; PoiViewModel routes it to bus or subway LiveData.
 */
package com.huawei.petal.ride.search.poi;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * 发起附近检索后返回的结果
 *
 */
public class SearchNearbyResponse extends ResponseData {

    private List<Site> sites;

    private int totalCount;

    public List<Site> getSites() {
        return sites;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
