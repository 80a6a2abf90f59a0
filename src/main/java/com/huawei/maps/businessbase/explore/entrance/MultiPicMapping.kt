package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

/**
 * Explore Function
 *
 */
@Keep
data class MultiPicMapping(
    val multilingualPicturesList: List<MultilingualPictures>?
)
