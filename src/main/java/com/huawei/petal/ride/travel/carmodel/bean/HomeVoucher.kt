/*
 * Holds a home voucher entry as five nullable strings that default to empty.
 */
package com.huawei.petal.ride.travel.carmodel.bean

data class HomeVoucher(val ServiveName: String? = "", val deeplink: String? = "", val couponServiveName: String?= "",
                       val couponSummary: String?= "", val newLink : String? = "")
