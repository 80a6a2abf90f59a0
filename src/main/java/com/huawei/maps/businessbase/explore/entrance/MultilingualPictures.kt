package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

/**
 * Explore Function
 *
 */

@Keep
data class MultilingualPictures(
    val fileName: String?,
    val jumpUrl: String?,
    val language: String?
)
