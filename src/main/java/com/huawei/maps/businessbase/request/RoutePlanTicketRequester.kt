/*
 * Fetches ticket-purchase information for a planned route and hands the result to a
 * caller-supplied observer. The steps mirror the along-route requester: the entity becomes UTF-8
 * JSON wrapped in a request body, and the ticket-service URL gets the API key. A RoutePlanService
 * call is then created and handed to the shared network utility. The two public error-code
 * constants are strings.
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
import com.huawei.maps.businessbase.routeplanservice.RoutePlanService
import com.huawei.maps.businessbase.routeplanservice.bean.RoutePlanTicketReqEntity
import com.huawei.maps.businessbase.routeplanservice.bean.RoutePlanTicketResEntity
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil

/**
 * This class is for route plan ticket kit.
 */
object RoutePlanTicketRequester: BaseRequester() {

    /**
     * These codes are strings, so comparing a service code against the number 200002 instead of
     * this string would not match.
     */
    const val ERROR_CODE_PARAMETER_ERROR = "200002"
    const val ERROR_CODE_TICKET_NO_DATA = "200008"
    private val TAG = RoutePlanTicketRequester::class.simpleName

    /**
     * Request Ticket.
     *
     * @param reqEntity RoutePlanTicketReqEntity.
     * @param observer listener to receive the result.
     */
    fun requestTicket(
        reqEntity: RoutePlanTicketReqEntity,
        observer: DefaultObserver<RoutePlanTicketResEntity>
    ) {
        val url = MapHttpClient.getMapRootHostAddress() + "/map-service/v1/ticket-service/getBuyTicketsInfo"
        val httpsUrlWithKey = MapAppNetworkUtil.appendApiKey(url, MapApiKeyClient.getMapApiKey())
        val reqStr = GsonUtil.toJson(reqEntity).toByteArray(NetworkConstant.UTF_8)
        val requestBody: RequestBody =
            RequestBodyProviders.create("application/json; charset=utf-8", reqStr)
        val requestCall =
            MapNetUtils.getInstance().getApi(RoutePlanService::class.java, 5)
                .requestRoutePlanTicket(httpsUrlWithKey, requestBody)
        MapNetUtils.getInstance().request(requestCall, observer)
    }
}
