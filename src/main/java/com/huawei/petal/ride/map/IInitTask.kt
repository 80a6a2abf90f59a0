/*
 * A named startup job whose type decides how InitTaskManager runs it.
 */
package com.huawei.petal.ride.map

interface IInitTask {
    val name: String
    val type: InitTaskType
    fun run()
    fun release()
}
