/*
 * Sends a nearby POI search as a JSON POST and delivers the SearchNearbyResponse to the caller's
 * observer. searchNearby fills the request through RequestAssembleUtil and serializes it with
 * Gson. It then builds the URL from the site host and the API key, and hands the call built from
 * PoiService to MapNetUtils.
 */
package com.huawei.petal.ride.search.request

import android.text.TextUtils
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.model.dto.SiteBaseRequest
import com.huawei.maps.businessbase.network.DefaultObserver
import com.huawei.maps.businessbase.network.MapHttpClient
import com.huawei.maps.businessbase.network.MapNetUtils
import com.huawei.maps.businessbase.network.NetworkConstant
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders
import com.huawei.maps.businessbase.utils.RequestAssembleUtil
import com.huawei.maps.businessbase.utils.SiteRestUtil
import com.huawei.petal.ride.search.poi.NearbySearchRequest
import com.huawei.petal.ride.search.poi.PoiService
import com.huawei.petal.ride.search.poi.SearchNearbyResponse

object NaviSearchRequester : SiteBaseRequest() {
    private val TAG = NaviSearchRequester::class.java.simpleName

    fun searchNearby(request: NearbySearchRequest, observer: DefaultObserver<SearchNearbyResponse>) {
        val siteBaseRequest = RequestAssembleUtil.fillSiteRequest(request)
        val postData = GsonUtil.toJson(siteBaseRequest)
        val mapApiKey = RequestAssembleUtil.getApiKey()
        // With no key, the method logs and returns without calling the observer, so the caller
        // gets no callback for this case.
        if (TextUtils.isEmpty(mapApiKey)) {
            LogM.logError(TAG, "searchNearby failed, no apikey")
            return
        }
        
        // The key is part of the URL path or query built by SiteRestUtil, which is why the
        // empty-key check must come first.
        val url = MapHttpClient.getSiteUrl() + SiteRestUtil.nearbySearchUrl(mapApiKey)
        val requestBody = RequestBodyProviders.create(
            "application/json; charset=utf-8",
            postData.toByteArray(NetworkConstant.UTF_8)
        )
        // The call is built first and then passed, together with the observer, to request, which
        // reports its outcome.
        val apiService = MapNetUtils.getInstance().getApi(PoiService::class.java).serachNearby(url, requestBody)
        MapNetUtils.getInstance().request(apiService, observer)
    }
}
