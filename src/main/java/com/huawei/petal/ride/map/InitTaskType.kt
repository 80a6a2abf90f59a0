/*
 * Chooses how InitTaskManager schedules a task: Default pool, IO pool, or on demand.
 */
package com.huawei.petal.ride.map

enum class InitTaskType{
    /**
     * 立即执行
     */
    EAGERLY,
    /**
     * 异步执行
     */
    ASYNC,
    /**
     * 懒加载
     */
    LAZY,
}
