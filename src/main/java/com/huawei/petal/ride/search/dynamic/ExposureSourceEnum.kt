/*
 * Source labels sent with exposure reports, naming where the place was shown.
 */
package com.huawei.petal.ride.search.dynamic

enum class ExposureSourceEnum(val type: String) {
    POI_DETAIL("detail"), POI_LIST("result_list"), POT_MAP("result_mapView"),
    POI_SUG("poi_sug"), POI_COLLECT("poi_collect");
}
