package com.huawei.petal.ride.slidingcontainer;

/**
 * 地图类型
 * */
public class MapTypeItem {
}
