/*
 * Names which address field counts as the city and, through getSubCity, which field counts as the
 * level below it. getSubCity has its own mapping when the country code is CN, ignoring case. In
 * that mapping, SubAdminArea gives tertiaryAdminArea and TertiaryAdminArea gives locality. Outside
 * CN, SubAdminArea gives locality and TertiaryAdminArea falls through to adminArea. Both methods
 * return an empty string for a null detail.
 */
package com.huawei.petal.ride.search.ui.result.view

import com.huawei.maps.businessbase.model.AddressDetail
import com.huawei.maps.businessbase.model.Site

internal enum class CityLevel {

    City,

    Country,

    SubAdminArea,

    TertiaryAdminArea,

    AdminArea,

    Locality;

    fun getCity(detail: AddressDetail?): String? {
        if (detail == null) {
            return ""
        }
        // Country is the only level that reaches else.
        return when (this) {
            City -> detail.city
            AdminArea -> detail.adminArea
            SubAdminArea -> detail.subAdminArea
            TertiaryAdminArea -> detail.tertiaryAdminArea
            Locality -> detail.locality
            else -> detail.country
        }
    }

    fun getSubCity(detail: AddressDetail?): String? {
        if (detail == null) {
            return ""
        }
        if ("CN"
                .equals(detail.countryCode, ignoreCase = true)
        ) {
            return when (this) {
                City -> detail.city
                AdminArea -> detail.subAdminArea
                SubAdminArea -> detail.tertiaryAdminArea
                TertiaryAdminArea -> detail.locality
                Locality -> detail.subLocality
                else -> detail.adminArea
            }
        }
        return when (this) {
            City -> detail.city
            AdminArea -> detail.subAdminArea
            SubAdminArea -> detail.locality
            Locality -> detail.subLocality
            else -> detail.adminArea
        }
    }

    /**
     * Empty when the site, its address or the country is null.
     */
    fun getCountry(site: Site?): String = site?.address?.country ?: ""
}
