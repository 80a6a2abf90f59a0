package com.huawei.maps.businessbase.siteservice.bean;

/**
 * POI types a search can be narrowed to (the site service's type names): the quick-search
 * categories offered around a place.
 */
public enum LocationType {
    RESTAURANT,
    CAFE,
    SHOPPING_MALL,
    GAS_STATION,
    PARKING,
    LODGING
}
