/*
 * String codes "0" to "15" for how a place was reached: search results, map or marker clicks,
 * history, saved or common addresses, nearby and transit lists, coordinate search, links, top
 * searches and suggestions.
 */
package com.huawei.petal.ride.search.dynamic

enum class PoiSourceEnum(val type: String) {
    FROM_SEARCH_RESULT("0"), MAP_LONG_CLICK_POI("1"), CLICK_MARKER_POI("2"), CLICK_MAP_POI("3"),
    SEARCH_HISTORY_POI("4"), COLLECT_POI("5"), COMMON_ADDRESS_POI("6"), LOCATION_MARKER_POI("7"),
    CHILD_NODE_POI("8"), NEARBY_POI("9"), BUS_SUBWAY_POI("10"),
    SEARCH_ONLY_POI("11"), LAT_LNG_SEARCH("12"), LINK_POI("13"),
    TOP_SEARCH("14"), SUG_POI("15");
}
