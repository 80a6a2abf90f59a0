package com.huawei.maps.businessbase.routeplanservice.bean

/**
 * Paging of the journeys in a ticket response, matching pageNum/pageSize of RoutePlanTicketReqEntity.
 */
class RoutePlanTicketJourneyPage {

    var pageNum: Int = 0
    var pageSize: Int = 0
}
