/*
 * Holds a ticket-search result: currency, link, language, page info and the list of journeys.
 */
package com.huawei.maps.businessbase.routeplanservice.bean

import java.util.ArrayList

class RoutePlanTicketData {

    var currency: String? = ""
    var link: String? = ""
    var language: String? = ""
    lateinit var journeyPage: RoutePlanTicketJourneyPage
    var journeys: ArrayList<RoutePlanTicketJourney> = ArrayList()
}
