package com.huawei.map.mapapi.model.animation;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. Turning a marker from one rotation to another; the turn ends at once. */
public class RotateAnimation extends Animation {
    public final float fromDegree;
    public final float toDegree;

    public RotateAnimation(float fromDegree, float toDegree) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
    }
}
