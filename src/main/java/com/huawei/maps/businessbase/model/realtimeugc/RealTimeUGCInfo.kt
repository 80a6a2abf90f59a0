/*
 * Pairs a nullable type string id with a nullable feedback id.
 */
package com.huawei.maps.businessbase.model.realtimeugc

data class RealTimeUGCInfo(val typeStringId: Int?, val feedbackId: String?)
