package com.huawei.map.mapapi.model.animation;

import com.huawei.map.mapapi.model.LatLng;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. Moving a marker or circle to the target; the move ends at once. */
public class TranslateAnimation extends Animation {
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
