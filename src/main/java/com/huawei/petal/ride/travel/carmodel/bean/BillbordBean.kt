/*
 * Carries nullable strings p1 and p2, empty by default, and isShow, false by default.
 */
package com.huawei.petal.ride.travel.carmodel.bean

data class BillbordBean(
    var p1: String? = "",
    var p2: String? = "",
    var isShow: Boolean = false,
)
