package com.huawei.maps.businessbase.applink

/**
 * City search information deep link collection class
 */
object CityPoiDeepLink
