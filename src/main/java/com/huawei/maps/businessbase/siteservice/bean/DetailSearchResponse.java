package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.hotel.Hotel;
import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the site detail search: the site, and for a hotel its hotel details.
 */
public class DetailSearchResponse extends ResponseData {
    private Site site;

    private Hotel hotel;

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public Hotel getHotel() {
        return hotel;
    }
}
