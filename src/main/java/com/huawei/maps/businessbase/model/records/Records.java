/*
 * Room entity for one search record: a site's name, id, uid, coordinates, address detail and the
 * fields shown for a detailed search. equals chooses its rule by which fields are present: site
 * ids decide when both records have one, otherwise coordinates and site name decide. hashCode
 * returns a constant, so hashed collections fall back to equals alone. getCity picks the first
 * non-empty place name from the address detail. getPoi turns the JSON held in hwPoiTypeId into a
 * Poi on first use and caches it in poi.
 */
package com.huawei.maps.businessbase.model.records;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.AddressDetail;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.utils.SiteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Individual search record information
 */
@Entity
public class Records extends HiCloudBaseRecord {
    /**
     * Room assigns the id on insert when the field is 0, so new records are left at the default.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private double lat;

    private double lng;

    private String siteName;

    private String uid;

    private String siteId;

    /**
     * Source for getCity; shared by reference with whatever object passed it to setAddressDetail.
     */
    private AddressDetail addressDetail;

    // Serialized Poi data, parsed lazily in getPoi()
    private String hwPoiTypeId;

    private String poiType;

    // Whether it is detailed search
    private boolean isDetailSearch;

    // The detailed search result displays the address
    private String siteAddress;

    private String matchedLanguage;

    private int routePageExposeCount;

    private boolean isNeedRefreshCount;

    /**
     * RecordsFactory.fromRecords copies this only for detail-search records.
     */
    private boolean closeDetail;

    private boolean isLocation;

    /**
     * Cache for getPoi; while non-null, hwPoiTypeId is no longer read.
     */
    private Poi poi;

    public Records() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Also handles null, since null is never an instance of Records.
        if (!(obj instanceof Records)) {
            return false;
        }
        Records other = (Records) obj;
        // Site ids decide only when both are non-empty; with siteId "A" on one side and null on
        // the other, the coordinate rules below apply instead.
        if (!TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(other.getSiteId())) {
            return Objects.equals(getSiteId(), other.getSiteId());
        }

        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different. With
        // matching coordinates only the site names are compared, and uid is ignored.
        if (Double.compare(other.getLat(), this.getLat()) == 0 && Double.compare(other.getLng(), this.getLng()) == 0) {
            return Objects.equals(getSiteName(), other.getSiteName());
        } else {
            if (!SiteUtil.isValidSiteName(getSiteName(), null) && !SiteUtil.isValidSiteName(other.getSiteName(), null)) {
                return Double.compare(other.getLat(), this.getLat()) == 0
                        && Double.compare(other.getLng(), this.getLng()) == 0;
            } else {
                return Double.compare(other.getLat(), this.getLat()) == 0
                        && Double.compare(other.getLng(), this.getLng()) == 0 && Objects.equals(getUid(),
                        other.getUid()) && Objects.equals(getSiteName(), other.getSiteName());
            }
        }
    }

    @Override
    public int hashCode() {
        // Equal records may differ in site id, coordinates, name or uid, so no field can be hashed.
        return 0;
    }

    /**
     * Fallback order is city, then locality, then sub-admin area, then admin area; with city ""
     * and locality "Lyon" the result is "Lyon". Returns null when addressDetail is null or every
     * entry is empty.
     */
    public String getCity() {
        if (addressDetail == null) {
            return null;
        }
        // Null entries are allowed because TextUtils.isEmpty treats null as empty.
        List<String> city = new ArrayList<>();
        city.add(addressDetail.getCity());
        city.add(addressDetail.getLocality());
        city.add(addressDetail.getSubAdminArea());
        city.add(addressDetail.getAdminArea());
        for (String s : city) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Parses only when nothing is cached and hwPoiTypeId is non-empty.
     */
    public Poi getPoi() {
        if (poi == null && !TextUtils.isEmpty(hwPoiTypeId)) {
            try {
                poi = GsonUtil.fromJson(hwPoiTypeId, Poi.class);
            } catch (Exception e) {
                // After a failed parse, poi stays null, this call returns null, and the next call
                // tries to parse again.
                LogM.logError("Records", e.getMessage());
            }
        }
        return poi;
    }

    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    public String getHwPoiTypeId() {
        return hwPoiTypeId;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public boolean getNeedRefreshCount() {
        return isNeedRefreshCount;
    }

    public String getPoiType() {
        return poiType;
    }

    public int getRoutePageExposeCount() {
        return routePageExposeCount;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCloseDetail() {
        return closeDetail;
    }

    public boolean isDetailSearch() {
        return isDetailSearch;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCloseDetail(boolean closeDetail) {
        this.closeDetail = closeDetail;
    }

    public void setDetailSearch(boolean detailSearch) {
        isDetailSearch = detailSearch;
    }

    /**
     * Does not clear a Poi already cached by getPoi, which keeps being returned after this setter
     * runs.
     */
    public void setHwPoiTypeId(String hwPoiTypeId) {
        this.hwPoiTypeId = hwPoiTypeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    public void setNeedRefreshCount(boolean needRefreshCount) {
        isNeedRefreshCount = needRefreshCount;
    }

    /**
     * Setting a Poi skips parsing of hwPoiTypeId; setting null lets the next getPoi parse it
     * again.
     */
    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setRoutePageExposeCount(int routePageExposeCount) {
        this.routePageExposeCount = routePageExposeCount;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
