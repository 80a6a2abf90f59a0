/*
 * Holds mutable layout settings; all fields have defaults and only isCarVisible and
 * drawableIdColor are nullable.
 */
package com.huawei.petal.ride.travel.carmodel.bean

/**
 *明优惠布局bean
 */
class ReductionBean {
    var reductionDrawableId = 0 //立减原价权益布局图标id
    var isCarVisible: Boolean? = false //立减原价权益布局主标题有无车型
    var drawableIdColor: Int? = 0 //图标颜色
    var alignParentStart = true //布局控件靠左显示
    var alpha = 0.6f
}
