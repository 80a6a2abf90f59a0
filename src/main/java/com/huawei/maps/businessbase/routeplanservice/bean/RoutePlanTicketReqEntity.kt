/*
 * Carries the ticket-search request that the requester serializes to JSON; paging defaults to page
 * 1 with 30 items, and travel modes are set from a route type code.
 */
package com.huawei.maps.businessbase.routeplanservice.bean

class RoutePlanTicketReqEntity {

    var appClientVersion = ""
    var pageSize = 30
    var pageNum = 1
    var language = ""
    var userCountry = ""
    var from = ""
    var to = ""
    var inbound = ""
    var outbound = ""
    var travelModes = ""
    var travellers = ""
    lateinit var request: ByteArray

    companion object {
        const val FIGHT = "FIGHT"
        const val TRAIN = "TRAIN"
        const val COACH = "BUS"
        const val FERRY = "FERRY"
    }

    // Maps the route type code to the travel mode sent to the ticket service.
    fun setTravelModesByType(type: String) {
        travelModes = when (type) {
            "5" -> FIGHT
            "6" -> TRAIN
            "7" -> COACH
            "8" -> FERRY
            else -> {
                // Any other code, such as "4" or "9", also yields FIGHT.
                FIGHT
            }
        }
    }
}
