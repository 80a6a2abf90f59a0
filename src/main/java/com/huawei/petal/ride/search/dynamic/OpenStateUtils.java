package com.huawei.petal.ride.search.dynamic;

/**
 * Open State Utils
 *
 */
public class OpenStateUtils {}
