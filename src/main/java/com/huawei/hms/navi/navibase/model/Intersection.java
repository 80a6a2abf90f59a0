/*
 * Describes one intersection for guidance: its segments of NaviLatLng points, a centre point, a
 * lane bitmap, a display mode and a left flag. Only showMode, which defaults to 0, and isLeft,
 * which defaults to false, start with values. The segments, centre point and bitmap stay null
 * until set, and toString renders the object as JSON through JsonUtils3.
 */
package com.huawei.hms.navi.navibase.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navisdk.JsonUtils3;

import java.util.List;

/**
 * Intersection
 */
public class Intersection {
    private List<NaviSegment<NaviLatLng>> naviSegments;

    /**
     * Intersection central point
     */
    private NaviLatLng centerPoint;

    /**
     * lane bitmap
     */
    private Bitmap laneBitMap;

    /**
     * display mode
     */
    private int showMode = 0;

    /**
     * whether the lane is left
     */
    private boolean isLeft;

    public NaviLatLng getCenterPoint() {
        return centerPoint;
    }

    public Bitmap getLaneBitMap() {
        return laneBitMap;
    }

    public List<NaviSegment<NaviLatLng>> getNaviSegments() {
        return naviSegments;
    }

    public int getShowMode() {
        return showMode;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setCenterPoint(NaviLatLng centerPoint) {
        this.centerPoint = centerPoint;
    }

    /**
     * The reference itself is stored, so later changes the caller makes to the Bitmap show here
     * too.
     */
    public void setLaneBitMap(Bitmap laneBitMap) {
        this.laneBitMap = laneBitMap;
    }

    /**
     * The setter is named setLeft while the getter is isLeft, the usual bean pair for a boolean
     * property.
     */
    public void setLeft(boolean left) {
        isLeft = left;
    }

    public void setNaviSegments(List<NaviSegment<NaviLatLng>> naviSegments) {
        this.naviSegments = naviSegments;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    @NonNull
    @Override
    public String toString() {
        return JsonUtils3.toJson(this);
    }
}
