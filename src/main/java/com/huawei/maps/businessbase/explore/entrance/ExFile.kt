package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

/**
 * Explore Function
 *
 */
@Keep
data class ExFile(val sha256: String, val url: String)
