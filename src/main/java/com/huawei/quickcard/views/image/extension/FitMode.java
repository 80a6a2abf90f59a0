package com.huawei.quickcard.views.image.extension;

/**
 * How a card image fills its box ("objectFit"), as in CSS object-fit.
 */
public enum FitMode {
    COVER,
    CONTAIN,
    FILL,
    NONE,
    SCALE_DOWN
}
