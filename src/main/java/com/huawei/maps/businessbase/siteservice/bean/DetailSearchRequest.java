/*
 * Request body for a site detail search, extending SiteBaseRequest with fields such as site id,
 * name, location, languages, paging cursor, limit, type ids and hotel check-in and check-out
 * times. It is a plain mutable bean filled through setters. Only addTypeId has logic, creating and
 * growing the type id list as needed.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Site detail search request.
 */
public class DetailSearchRequest extends SiteBaseRequest {

    private String accessToken;

    /**
     * Check-in and check-out are stored as long values and default to 0 when never set.
     */
    private long checkInTime;

    private long checkOutTime;

    private boolean children;

    private String cursor;

    private String inputLanguage;

    private String language;

    /**
     * Boxed Integer, so an unset limit stays null rather than defaulting to 0.
     */
    private Integer limit;

    private Coordinate location;

    private String name;

    private String politicalView;

    private String siteId;

    private List<String> typeIds;

    /**
     * Creates the list on first use, so adding "a" and then "b" to a fresh request gives [a, b],
     * and duplicates are kept. If a list passed to setTypeIds rejects add, for example an
     * unmodifiable one, the exception is caught, only its message is logged at debug level, and
     * the id is not added.
     */
    public void addTypeId(String typeId) {
        try {
            if (typeIds == null) {
                typeIds = new ArrayList<>();
            }
            typeIds.add(typeId);
        } catch (Exception e) {
            LogM.logDebug("DetailSearchRequest", e.getMessage());
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getCheckInTime() {
        return checkInTime;
    }

    public long getCheckOutTime() {
        return checkOutTime;
    }

    public String getCursor() {
        return cursor;
    }

    public String getInputLanguage() {
        return inputLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLimit() {
        return limit;
    }

    public Coordinate getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public String getSiteId() {
        return siteId;
    }

    public List<String> getTypeIds() {
        return typeIds;
    }

    public boolean isChildren() {
        return children;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCheckInTime(long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(long checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setChildren(boolean children) {
        this.children = children;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setInputLanguage(String inputLanguage) {
        this.inputLanguage = inputLanguage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Stores the caller's list reference, so later addTypeId calls append to that same list.
     */
    public void setTypeIds(List<String> typeIds) {
        this.typeIds = typeIds;
    }

}
