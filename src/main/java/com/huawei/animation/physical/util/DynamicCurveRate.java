/*
 * Implements the method-less IFollowHandRate and holds only a logging tag.
 */
package com.huawei.animation.physical.util;

public class DynamicCurveRate implements IFollowHandRate {
    private static final String TAG = DynamicCurveRate.class.getSimpleName();
}
