package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the hotel price query: one price per hotel and booking source asked for.
 */
public class PoiHotelPriceResponse extends ResponseData {
    private List<PoiHotelPrice> priceInfoList;

    public List<PoiHotelPrice> getPriceInfoList() {
        return priceInfoList;
    }
}
