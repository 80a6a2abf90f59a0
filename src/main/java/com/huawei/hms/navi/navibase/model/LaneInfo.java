package com.huawei.hms.navi.navibase.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The lane guidance shown before a junction: the background image name, one image name per lane
 * and one attribute per lane (1 marks a bus lane), as ImageUtil composes them.
 */
public class LaneInfo {
    private String backGroundImg;
    private List<String> laneInfo = new ArrayList<>();
    private List<Integer> laneInfoAttr = new ArrayList<>();

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    public List<String> getLaneInfo() {
        return laneInfo;
    }

    public void setLaneInfo(List<String> laneInfo) {
        this.laneInfo = laneInfo;
    }

    public List<Integer> getLaneInfoAttr() {
        return laneInfoAttr;
    }

    public void setLaneInfoAttr(List<Integer> laneInfoAttr) {
        this.laneInfoAttr = laneInfoAttr;
    }
}
