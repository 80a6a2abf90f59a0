package com.huawei.maps.commonui.model;

/**
 * The screen form the map UI lays itself out for: device kind (normal phone or folded screen,
 * unfolded foldable, pad) together with the orientation. Worked out by
 * HwMapDisplayUtil.getScreenDisplayStatus.
 */
public enum ScreenDisplayStatus {
    NORMAL_AND_PORTRAIT,

    NORMAL_AND_LANDSCAPE,

    MATAX_AND_TAHITI_AND_PORTRAIT,

    MATAX_AND_TAHITI_AND_LANDSCAPE,

    PAD_AND_PORTRAIT,

    PAD_AND_LANDSCAPE
}
