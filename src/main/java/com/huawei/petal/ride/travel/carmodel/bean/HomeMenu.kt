/*
 * Holds one home menu entry; each field is nullable and defaults to 0, empty text or false.
 */
package com.huawei.petal.ride.travel.carmodel.bean

data class HomeMenu(
    var index: Int? = 0,
    var name: String? = "",
    var link: String? = "",
    var icon: String? = "",
    var toName: String? = "",
    var isOutLink: Boolean? = false,
    var event: String? = ""
)
