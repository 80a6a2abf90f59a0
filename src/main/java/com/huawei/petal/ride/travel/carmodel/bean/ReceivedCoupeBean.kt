/*
 * Holds five strings, all defaulting to empty; only minFee and startToEnd may be null.
 */
package com.huawei.petal.ride.travel.carmodel.bean

data class ReceivedCoupeBean(var faceValue: String = "", var minFee: String? = "",
 var startToEnd: String? = "", var effectiveTime: String = "", var expireTime: String = "")
