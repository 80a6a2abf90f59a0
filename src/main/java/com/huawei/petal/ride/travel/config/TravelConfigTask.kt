/*
 * Supplies a lazy init task whose run hands a travel config load, with a null argument, to a
 * background thread pool.
 */
package com.huawei.petal.ride.travel.config

import com.huawei.maps.app.common.utils.ThreadPoolManager
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskType

/**
 * 网约车配置项初始化任务
 */
class TravelConfigTask : IInitTask {
    override val type: InitTaskType get() {
        return InitTaskType.LAZY
    }

    override val name: String get() {
        return TravelConfigTask::class.java.simpleName
    }

    override fun release() {

    }

    override fun run() {
        clearConfigInBackground()
    }

    fun clearConfigInBackground() {
        // The load is only queued here, so run returns before the config has finished loading.
        ThreadPoolManager.getInstance().execute {
            TravelConfigManager.getInstance().loadConfig(null)
        }
    }
}
