/*
 * Extends Intersection with hint points keyed by FullScreenHintType, each a list of float lists,
 * and a lane index that defaults to 0. The hint map stays null until it is set.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.enums.FullScreenHintType;

import java.util.List;
import java.util.Map;

public class FullScreenGuideSegment extends Intersection {
    private Map<FullScreenHintType, List<List<Float>>> fullScreenHintPoints;

    private int laneIndex = 0;

    public Map<FullScreenHintType, List<List<Float>>> getFullScreenHintPoints() {
        return fullScreenHintPoints;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public void setFullScreenHintPoints(Map<FullScreenHintType, List<List<Float>>> fullScreenHintPoints) {
        this.fullScreenHintPoints = fullScreenHintPoints;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }
}
