/*
 * String labels for user actions on a place card, such as route, navigation, share, collect,
 * report, search and call.
 */
package com.huawei.petal.ride.search.dynamic

enum class PoiOperateEnum(val type: String) {
    POI_ROUTE("poi_route"), POT_NAVIGATION("poi_navigation"), POI_SHARE("poi_share"),
    POI_COLLECT("poi_collect"), POI_REPORT("poi_report"), POI_SEARCH("poi_search"),
    POI_CALL("poi_call");
}
