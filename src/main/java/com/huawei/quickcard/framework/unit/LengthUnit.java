package com.huawei.quickcard.framework.unit;

/**
 * Unit of a card length: dp (or pixels already converted from dp) or a share of the whole.
 */
public enum LengthUnit {
    DP,
    PERCENT
}
