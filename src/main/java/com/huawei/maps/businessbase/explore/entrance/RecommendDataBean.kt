/*
 * Holds one recommended entry, and every field is nullable, so callers must handle absent values.
 */
package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

/**
 * Only jumpUrl is reassignable.
 */
@Keep
data class RecommendDataBean(
    val country: String?,
    val exFileList: List<ExFileBean>?,
    val iconUrl: String?,
    val jsonValue: String?,
    val language: String?,
    val name: String?,
    val sha256: String?,
    val subType: String?,
    val type: String?,
    var jumpUrl: String?
)
