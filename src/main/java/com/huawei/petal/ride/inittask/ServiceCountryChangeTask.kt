/*
 * Lazy init task that rebuilds the satellite tile provider each time it runs; it keeps no state,
 * so it can run repeatedly and release has nothing to undo.
 */
package com.huawei.petal.ride.inittask

import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteProviderUtil
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType

class ServiceCountryChangeTask : IInitTask {
    private val tag = ServiceCountryChangeTask::class.java.simpleName
    override fun run() {
        // 服务国家变化, 重新实例化卫星图
        SatelliteProviderUtil.refreshSatelliteProvider()
    }

    override val type: InitTaskType get() {
        return InitTaskType.LAZY
    }

    override val name: String get() {
        return ServiceCountryChangeTask::class.java.simpleName
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    override fun release() {
    }
}
