/*
 * Carries a response's list of recommendation entries, which may be null or replaced.
 */
package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep
import com.huawei.maps.businessbase.network.ResponseData

@Keep
data class RecommendData(var mapAppConfigs: ArrayList<RecommendDataBean>?) : ResponseData()
