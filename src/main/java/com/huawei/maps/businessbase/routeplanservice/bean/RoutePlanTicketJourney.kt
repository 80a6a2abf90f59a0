/*
 * Describes one ticketed journey, including its times, carrier, price and link; its lateinit
 * strings throw UninitializedPropertyAccessException if read before assignment.
 */
package com.huawei.maps.businessbase.routeplanservice.bean

class RoutePlanTicketJourney {

    lateinit var arrivalTime: String
    lateinit var carrier: String
    var durationMinutes: Long = 0
    lateinit var departureTime: String
    lateinit var inbound: String
    lateinit var link: String
    lateinit var outbound: String
    var price: Double = 0.0
    lateinit var shift: String
}
