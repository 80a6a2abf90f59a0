package com.huawei.petal.ride.map

/**
 * Released through ClickTaskManager.releaseAll, possibly more than once.
 */
interface IClickTask {

    fun release()
}
