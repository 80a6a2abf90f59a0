package com.huawei.map.mapapi.model.animation;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class FontSizeAnimation extends Animation {
    public final float fromSize;
    public final float toSize;

    public FontSizeAnimation(float fromSize, float toSize) {
        this.fromSize = fromSize;
        this.toSize = toSize;
    }
}
