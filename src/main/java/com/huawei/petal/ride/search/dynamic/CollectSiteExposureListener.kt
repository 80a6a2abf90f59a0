/*
 * Reports a "poi_detail_exposure" analytics event with source "poi_collect" for each saved-place
 * row that becomes exposed. collectInfos must be set before exposures arrive. A null or empty
 * list, or a position outside its range, reports nothing.
 */
package com.huawei.petal.ride.search.dynamic

import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo
import com.huawei.maps.businessbase.report.MapBIReportClient

class CollectSiteExposureListener : SiteItemExposureListener.IOnExposureListener {
    /**
     * Set by the owner to the list behind the rows; the position passed to onItemExposed indexes
     * into it.
     */
    var collectInfos: List<CollectInfo>? = null
    override fun onItemExposed(position: Int) {
        collectInfos?.let {
            if (ValidateUtil.isEmptyCollection(collectInfos)) {
                return
            }
            // Out-of-range positions are skipped; for example, position 5 with three items sends
            // no event.
            if (position in collectInfos!!.indices) {
                val exposureClientBuild =
                    MapBIReportClient.newBuilder("poi_detail_exposure").addDeviceInfo()
                exposureClientBuild.setPoiId(collectInfos!![position].siteId)
                exposureClientBuild.setSource(ExposureSourceEnum.POI_COLLECT.type)
                exposureClientBuild.build().reportEvent()
            }
        }
    }
}
