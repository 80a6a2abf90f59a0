// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a guide arrow (type 0:
// an arrow at a position and angle) or a fence (type 1: a wall along positions, with height and gap).
package com.huawei.map.mapapi.model;

import java.util.ArrayList;
import java.util.List;

public class GuideArrowOptions {
    private int arrowType;

    private LatLng pos;

    private float angle;

    private List<LatLng> fencePos = new ArrayList<>();

    private double height;

    private double fenceGap;

    private int fenceType;

    private double multiple = 1.0;

    public GuideArrowOptions addArrowType(int arrowType) {
        this.arrowType = arrowType;
        return this;
    }

    public GuideArrowOptions addPos(LatLng pos) {
        this.pos = pos;
        return this;
    }

    public GuideArrowOptions addAngle(float angle) {
        this.angle = angle;
        return this;
    }

    public GuideArrowOptions addFencePos(List<LatLng> fencePos) {
        this.fencePos = fencePos;
        return this;
    }

    public GuideArrowOptions addHeight(double height) {
        this.height = height;
        return this;
    }

    public GuideArrowOptions addFenceGap(double fenceGap) {
        this.fenceGap = fenceGap;
        return this;
    }

    public GuideArrowOptions addFenceType(int fenceType) {
        this.fenceType = fenceType;
        return this;
    }

    public GuideArrowOptions addMultiple(double multiple) {
        this.multiple = multiple;
        return this;
    }

    public int getArrowType() {
        return arrowType;
    }

    public LatLng getPos() {
        return pos;
    }

    public float getAngle() {
        return angle;
    }

    public List<LatLng> getFencePos() {
        return fencePos;
    }

    public double getHeight() {
        return height;
    }

    public double getFenceGap() {
        return fenceGap;
    }

    public int getFenceType() {
        return fenceType;
    }

    public double getMultiple() {
        return multiple;
    }
}
