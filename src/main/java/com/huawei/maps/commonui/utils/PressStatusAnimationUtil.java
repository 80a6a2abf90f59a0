/*
 * Declares the class PressStatusAnimationUtil, which has no fields, methods or behavior.
 */
package com.huawei.maps.commonui.utils;

public class PressStatusAnimationUtil {}
