/*
 * Declares no methods; DynamicCurveRate implements it as a marker type.
 */
package com.huawei.animation.physical.util;

public interface IFollowHandRate {
}
