package com.huawei.petal.ride.travel.constant

/**
 * 网约车SP常量类
 */
object TravelSPConstant
