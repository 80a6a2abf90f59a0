package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

/**
 * Explore Function
 *
 */
@Keep
data class JsonValue(
    var url: String?,
    var isShowBadge: String?,
    var order: String?,
    var needFlag: String?,
    var isOfflineShow: Boolean
)
