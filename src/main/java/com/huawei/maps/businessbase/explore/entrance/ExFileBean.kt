package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

/**
 * Explore Function
 */
@Keep
data class ExFileBean(val fileName: String?, val sha256: String?, val url: String?)
