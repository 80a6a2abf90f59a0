/*
 * Exposes one shared instance, created by the nested SingletonHolder, that carries an observable
 * country code and a flag marking it resolved.
 */
package com.huawei.maps.businessbase.utils

import androidx.lifecycle.MutableLiveData

class LocationCountryCodeHelper {
    val countryCodeLiveData = MutableLiveData<String>()

    var countryCodeResolved = false

    companion object {
        private val helperInstance = SingletonHolder.helperInstance
        fun getHelperInstance(): LocationCountryCodeHelper {
            return helperInstance
        }
    }

    private object SingletonHolder {
        val helperInstance = LocationCountryCodeHelper()
    }
}
