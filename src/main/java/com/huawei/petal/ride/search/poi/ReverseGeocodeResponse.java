package com.huawei.petal.ride.search.poi;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the reverse-geocode service: the sites at a coordinate, nearest first.
 */
public class ReverseGeocodeResponse extends ResponseData {
    private List<Site> sites;

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }
}
