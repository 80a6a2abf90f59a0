/*
 * Models a POI auto-complete reply: the inherited ResponseData fields plus a data list of
 * PoiDetail entries. Each PoiDetail nests an Address with two administrative-area strings, a
 * Detail with type ids, icon and POI type, and a LocationDto position. All four classes declare
 * Serializable so the tree can travel as one object, but this only succeeds if every referenced
 * type, LocationDto included, is serializable too. Every field starts unset, so data, address, poi
 * and location may each be null.
 */
package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travelbusiness.network.ResponseData;

import java.io.Serializable;
import java.util.List;

public class TravelQueryAutoCompleteResponse extends ResponseData implements Serializable {
    /**
     * Null until setData runs, so callers must handle a missing list apart from an empty one.
     */
    private List<PoiDetail> data;

    public List<PoiDetail> getData() {
        return data;
    }

    public void setData(List<PoiDetail> data) {
        this.data = data;
    }

    /**
     * Keeps only the two administrative-area levels of a suggestion. No street or postal fields
     * are held.
     */
    public static class Address implements Serializable {
        private String adminArea;
        private String subAdminArea;

        public String getAdminArea() {
            return adminArea;
        }

        public String getSubAdminArea() {
            return subAdminArea;
        }

        public void setAdminArea(String adminArea) {
            this.adminArea = adminArea;
        }

        public void setSubAdminArea(String subAdminArea) {
            this.subAdminArea = subAdminArea;
        }
    }

    public static class Detail implements Serializable {
        private String hwPoiTypeIds;
        private String icon;
        private String poiType;

        public String getHwPoiTypeIds() {
            return hwPoiTypeIds;
        }

        public String getIcon() {
            return icon;
        }

        public String getPoiType() {
            return poiType;
        }

        public void setHwPoiTypeIds(String hwPoiTypeIds) {
            this.hwPoiTypeIds = hwPoiTypeIds;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPoiType(String poiType) {
            this.poiType = poiType;
        }
    }

    /**
     * One suggestion entry. siteId, name, formatAddress and sourceType are kept exactly as set,
     * with no parsing or checks.
     */
    public static class PoiDetail implements Serializable {
        private Address address;
        /**
         * Primitive double, so an unset distance reads as 0.0 and cannot be told apart from a real
         * zero distance.
         */
        private double distance;
        private String formatAddress;
        private LocationDto location;
        private String name;
        private Detail poi;
        private String siteId;
        private String sourceType;

        public Address getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public String getFormatAddress() {
            return formatAddress;
        }

        public LocationDto getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public Detail getPoi() {
            return poi;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setFormatAddress(String formatAddress) {
            this.formatAddress = formatAddress;
        }

        public void setLocation(LocationDto location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoi(Detail poi) {
            this.poi = poi;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }
}
