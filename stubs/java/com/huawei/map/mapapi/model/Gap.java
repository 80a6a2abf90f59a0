package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public final class Gap extends PatternItem {
    public Gap(float length) {
        super(2, length);
    }
}
