package com.huawei.petal.ride.map

/**
 * A map page button's click action. Released through ClickTaskManager.releaseAll, possibly more
 * than once.
 */
interface IClickTask {

    fun performClick()

    fun release()
}
