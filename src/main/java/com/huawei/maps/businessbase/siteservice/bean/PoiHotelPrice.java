/*
 * Serializable price entry for a hotel POI; its two price getters turn stored numeric strings into
 * formatted text.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import android.text.TextUtils;

import com.huawei.maps.businessbase.utils.NumberFormatUtil;

import java.io.Serializable;

/**
 * Poi hotel price return value.
 */
public class PoiHotelPrice implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across class changes, as long as
     * this value stays the same.
     */
    private static final long serialVersionUID = 1333445930691113401L;

    private String disCountPrice;

    private String inclusive;

    private String hotelSource;

    private String id;
    private String currency;

    public String getDisCountPrice() {
        // A null or empty price returns "0". Other text goes through Double.parseDouble, which
        // throws NumberFormatException for non-numeric input, and is then formatted by
        // NumberFormatUtil.formatNumber with 0 as its second argument.
        if(TextUtils.isEmpty(disCountPrice)){
            return "0";
        }
        return NumberFormatUtil.formatNumber(Double.parseDouble(disCountPrice),0);
    }

    public String getInclusive() {
        // Same handling as getDisCountPrice, applied to the inclusive price.
        if(TextUtils.isEmpty(inclusive)){
            return "0";
        }
        return NumberFormatUtil.formatNumber(Double.parseDouble(inclusive),0);
    }

    public String getCurrency() {
        return currency;
    }

    public String getHotelSource() {
        return hotelSource;
    }

    public String getId() {
        return id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisCountPrice(String disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public void setHotelSource(String hotelSource) {
        this.hotelSource = hotelSource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInclusive(String inclusive) {
        this.inclusive = inclusive;
    }

}
