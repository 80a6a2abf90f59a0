package com.huawei.petal.ride.search.dynamic;

/**
 * 时间format工具
 *
 */
public class TimeFormatUtil {}
