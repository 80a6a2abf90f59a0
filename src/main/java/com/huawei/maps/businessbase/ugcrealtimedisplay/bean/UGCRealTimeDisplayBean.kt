package com.huawei.maps.businessbase.ugcrealtimedisplay.bean

import com.huawei.map.mapapi.model.LatLng

/**
 * Road feedback entry for the UGC real-time display.
 */
data class UGCRealTimeDisplayBean (
  var id: String,
  val location: LatLng,
  val type: String)
