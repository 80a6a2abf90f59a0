/*
 * Extends Site with per-member sharing fields: text fields start empty, order starts at 1, and
 * times and distances start at 0.
 */
package com.huawei.maps.dependencycallback.locationshare.bean

import com.huawei.maps.businessbase.model.Site

/**
 * 位置分享数据实体类
 */
class LocationShareCustom : Site() {
    var nickName = ""
    var image = ""
    var memberId = ""
    var distanceKm = ""
    var order = 1f
    var distanceShare: Long = 0
    var expiredTime: Long = 0
}
