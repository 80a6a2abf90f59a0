/*
 * Holds one shared LiveData that is set to true when startup is reported done. It uses postValue,
 * so notifyStartUpDone can be called from any thread.
 */
package com.huawei.petal.ride.permission

import com.huawei.maps.businessbase.manager.MapMutableLiveData

object StartUpRequestTask {

    val startUpLiveData = MapMutableLiveData<Boolean>()

    fun notifyStartUpDone() {
        startUpLiveData.postValue(true)
    }
}
