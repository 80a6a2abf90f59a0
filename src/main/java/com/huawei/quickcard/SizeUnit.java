package com.huawei.quickcard;

/**
 * Unit of a border length: dp, pixels, or a share of the view's size.
 */
public enum SizeUnit {
    DP,
    PX,
    PERCENT
}
