package com.huawei.hms.navi.navibase.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One segment of an intersection's guide drawing: its points in order.
 *
 * @param <T> point type
 */
public class NaviSegment<T> {
    private List<T> points = new ArrayList<>();

    public List<T> getPoints() {
        return points;
    }

    public void setPoints(List<T> points) {
        this.points = points;
    }
}
