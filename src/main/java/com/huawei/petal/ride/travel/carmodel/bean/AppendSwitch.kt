/*
 * Holds one flag saying whether the append option is switched on.
 */
package com.huawei.petal.ride.travel.carmodel.bean

data class AppendSwitch(

    /** 附加选项开关 */
    var isOpen: Boolean
)
