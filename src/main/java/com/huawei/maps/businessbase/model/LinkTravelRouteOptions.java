/*
 * Holds a route's start and end, each as a location string plus a name, all starting empty;
 * checkAvailable validates both ends, while checkEndData validates only the end.
 */
package com.huawei.maps.businessbase.model;

import android.text.TextUtils;

import com.huawei.maps.businessbase.utils.AppLinkingUtil;

public class LinkTravelRouteOptions extends LinkBaseOptions {
    private String startLocation = "";
    private String startName = "";
    private String endLocation = "";
    private String endName = "";

    /**
     * Verify the basic data
     * @return Result of checking
     */
    public boolean checkAvailable() {
        // All four checks must pass: each location must satisfy AppLinkingUtil.isCoordinatePair,
        // and TextUtils.isEmpty rejects null and empty names, so valid locations with an empty
        // startName still return false.
        return AppLinkingUtil.isCoordinatePair(startLocation) && AppLinkingUtil.isCoordinatePair(endLocation)
                && !TextUtils.isEmpty(startName) && !TextUtils.isEmpty(endName);
    }

    /**
     * Check the data of terminal location
     * @return Result of checking
     */
    public boolean checkEndData() {
        // These are the same end-only rules as in checkAvailable, so options with no start yet
        // still pass here.
        if (!AppLinkingUtil.isCoordinatePair(endLocation)) {
            return false;
        }
        if (TextUtils.isEmpty(endName)) {
            return false;
        }
        return true;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getEndName() {
        return endName;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartName() {
        return startName;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }
}
