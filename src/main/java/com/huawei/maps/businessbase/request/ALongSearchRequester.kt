/*
 * Sends an along-route place search to the map site service and hands the result to a
 * caller-supplied observer. The request entity is turned into JSON bytes and wrapped as a request
 * body. The URL is the root host plus a fixed path, with the API key appended. A call is created
 * through the SiteService API and passed, together with the observer, to the shared network
 * utility.
 */
package com.huawei.maps.businessbase.request

import com.huawei.hms.network.httpclient.RequestBody
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.businessbase.network.DefaultObserver
import com.huawei.maps.businessbase.network.MapApiKeyClient
import com.huawei.maps.businessbase.network.MapHttpClient
import com.huawei.maps.businessbase.network.MapNetUtils
import com.huawei.maps.businessbase.network.NetworkConstant
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders
import com.huawei.maps.businessbase.siteservice.SiteService
import com.huawei.maps.businessbase.siteservice.bean.AlongSearchReqEntity
import com.huawei.maps.businessbase.siteservice.bean.AlongSearchResEntity
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil

/**
 * This clas is for along route search kit.
 */
object ALongSearchRequester : BaseRequester() {
    /**
     * Get Along Search List.
     *
     * @param reqEntity AlongSearchReqEntity.
     * @param observer listener to receive the result.
     */
    fun requestAlongSearch(
        reqEntity: AlongSearchReqEntity,
        observer: DefaultObserver<AlongSearchResEntity>
    ) {
        val url = MapHttpClient.getMapRootHostAddress() + "/map/v2/siteService/searchAlongRoute"
        val httpsUrlWithKey = MapAppNetworkUtil.appendApiKey(url, MapApiKeyClient.getMapApiKey())
        // Encoding the JSON with the UTF-8 constant keeps the body bytes consistent with the
        // charset declared in the content type on the next statement.
        val reqStr = GsonUtil.toJson(reqEntity).toByteArray(NetworkConstant.UTF_8)
        val requestBody: RequestBody =
            RequestBodyProviders.create("application/json; charset=utf-8", reqStr)
        val alongSearchCall =
            MapNetUtils.getInstance().getApi(SiteService::class.java).alongSearch(httpsUrlWithKey, requestBody)
        MapNetUtils.getInstance().request(alongSearchCall, observer)
    }
}
