/*
 * Mutable request holder for a search along a route, where the caller sets the route points,
 * radius and distances, and paging defaults to the first page of 60 results.
 */
package com.huawei.maps.businessbase.siteservice.bean

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng

class AlongSearchReqEntity {
    var appId: String = ""
    var packageName: String = ""
    var pageSize: Int = 60
    var pageIndex: Int = 1
    var hwPoiType: String = ""
    var language: String = ""

    /**
     * Route points
     */
    var routePoints: List<NaviLatLng>? = null

    /**
     * Search radius
     */
    var radius: Double = 0.0

    var distance: Double = 0.0

    /**
     * Route distance
     */
    var routeDistance: Double = 0.0
}
