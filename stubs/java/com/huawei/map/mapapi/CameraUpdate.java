package com.huawei.map.mapapi;

import com.huawei.map.mapapi.model.CameraPosition;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    public CameraPosition apply(CameraPosition current) {
        return change.apply(current);
    }
}
