package com.huawei.maps.businessbase.routeplanservice.bean

import com.huawei.maps.businessbase.network.ResponseData

/**
 * Response of the route plan ticket service (getBuyTicketsInfo): the ticket data beside the common return code.
 */
class RoutePlanTicketResEntity : ResponseData() {

    var data: RoutePlanTicketData? = null
}
