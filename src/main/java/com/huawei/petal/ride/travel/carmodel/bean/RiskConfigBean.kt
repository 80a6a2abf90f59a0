/*
 * Holds a title and content pair, both nullable and defaulting to empty.
 */
package com.huawei.petal.ride.travel.carmodel.bean

data class RiskConfigBean (
    val title : String? = "",
    val content : String? = ""
)
