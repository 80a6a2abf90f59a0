package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class PatternItem {
    public final int type;
    public final float length;

    public PatternItem(int type, float length) {
        this.type = type;
        this.length = length;
    }
}
