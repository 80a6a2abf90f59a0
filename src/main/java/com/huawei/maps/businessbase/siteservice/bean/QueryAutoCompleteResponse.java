package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the autocomplete query: the suggested sites.
 */
public class QueryAutoCompleteResponse extends ResponseData {
    private List<Site> sites;

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }
}
