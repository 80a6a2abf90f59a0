/*
 * Pairs a single NavilineOptions with a Naviline under an id from System.nanoTime() at
 * construction, and naviLine stays null until setNaviLine is called. Unlike the circle, marker,
 * POI and polyline wrappers, it holds no secondary options.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.map.mapapi.model.Naviline;
import com.huawei.map.mapapi.model.NavilineOptions;

/**
 * navi line content
 *
 */
public class WrapNaviLine {

    public final String id;

    public final NavilineOptions options;

    public Naviline naviLine;

    public WrapNaviLine(NavilineOptions options) {
        this.id = String.valueOf(System.nanoTime());
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public Naviline getNaviLine() {
        return naviLine;
    }

    public void setNaviLine(Naviline naviLine) {
        this.naviLine = naviLine;
    }
}
