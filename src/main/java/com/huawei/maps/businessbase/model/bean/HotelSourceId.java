package com.huawei.maps.businessbase.model.bean;

/**
 * Id of a hotel site at one booking source (cp): the source's code for the hotel and the source type (e.g. trivago, booking, agoda).
 */
public class HotelSourceId {
    private String code;

    private String id;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }
}
