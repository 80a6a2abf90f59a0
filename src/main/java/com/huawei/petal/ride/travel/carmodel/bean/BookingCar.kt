package com.huawei.petal.ride.travel.carmodel.bean

/**
 * Defaults apply when fields are absent: a 20-minute reminder and the cancel reason switch on.
 */
data class BookingCar(

    /** 需要进行时间提醒的分钟数 */
    var diffTime: Int = 20,

    /** 分时预约取消原因开关 0关  1开 */
    var applyOpen: Int = 1,

    /** 免费取消时间 */
    var freeCancel: FreeCancel = FreeCancel()
){
    /**
     * Each entry defaults to 30.
     */
    data class FreeCancel(
        /** 神州时间 */
        var shenzhou: Int = 30,

        /** 首汽时间 */
        var shouqi: Int = 30,

        /** T3时间 */
        var t3: Int = 30,

        /** 阳光时间 */
        var yangguang: Int = 30,

        //曹操时间
        var caocao: Int = 30
    )
}
