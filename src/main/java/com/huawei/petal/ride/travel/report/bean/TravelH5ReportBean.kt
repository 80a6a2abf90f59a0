/*
 * Holds a report method, a delay flag, and a payload with an event id, a level and free-form
 * fields.
 */
package com.huawei.petal.ride.travel.report.bean

data class TravelH5ReportBean(
    var method: String? = "",
    var isReportDelay: Boolean? = false,
    var payload: Payload? = null,
) {
    data class Payload(
        var evt_id: String? = "",
        var level: String? = "",
        var non_stru_field: Map<String, Any>? = null
    )
}
