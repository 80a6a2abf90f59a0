/*
 * Seven map type constants; nothing beyond their names and declaration order is defined here.
 */
package com.huawei.maps.businessbase.commonenum;

public enum MapType {
    DEFAULT,
    TERRAIN,
    COVID19,
    WEATHER,
    SATELLITE,
    FOOD,
    ALONG_SEARCH
}
