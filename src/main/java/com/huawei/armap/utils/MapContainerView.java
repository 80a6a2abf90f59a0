/*
 * A FrameLayout that stores a MapViewDelegate, set through setIMap and read through getIMap; its
 * setClickable override only forwards to FrameLayout's own setClickable.
 */
package com.huawei.armap.utils;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class MapContainerView extends FrameLayout {
    public MapViewDelegate map;

    public MapContainerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    public MapViewDelegate getIMap() {
        return this.map;
    }

    public void setIMap(MapViewDelegate map) {
        this.map = map;
    }
}
