/*
 * Persists up to fifteen road feedback entries as an encrypted JSON list under the
 * "road_feedbacks" key and reads them back. Saving is a read-modify-write: the stored list is
 * loaded and decoded, the new entry goes to the front, and the whole list is encoded and encrypted
 * again. Decoding failures are only logged, so unreadable data loads as an empty list and the next
 * save overwrites it.
 */
package com.huawei.maps.businessbase.ugcrealtimedisplay.util

import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.database.encrypt.AesGcmDataUtil
import com.huawei.maps.businessbase.ugcrealtimedisplay.bean.UGCRealTimeDisplayBean

/**
 * Keeps the most recent road feedback entries in encrypted storage.
 */
object UGCRealTimeDisplaySPUtil {

  fun loadRoadFeedbackList(): MutableList<UGCRealTimeDisplayBean> {
    val decryptData = AesGcmDataUtil.getDecryptData("road_feedbacks")
    val roadFeedbackList = mutableListOf<UGCRealTimeDisplayBean>()
    // Empty decrypted data means nothing is stored yet, and a null parser result also leaves the
    // list empty.
    if(decryptData.isNotEmpty()) {
      try {
        roadFeedbackList.addAll(GsonUtil.fromJsonList(decryptData, UGCRealTimeDisplayBean::class.java) ?: mutableListOf())
      } catch (e: Exception) {
        LogM.logDebug("UGCRealTimeDisplaySPUtil", "getRoadFeedbackList $e")
      }
    }
    LogM.logError("UGCRealTimeDisplaySPUtil", "getRoadFeedbackList roadFeedbackList size: ${roadFeedbackList.size}")
    return roadFeedbackList
  }

  fun saveRoadFeedback(id: String, latitude: Double, longitude: Double, type: String) {
    try {
      val roadFeedbackList = mutableListOf<UGCRealTimeDisplayBean>()
      roadFeedbackList.addAll(loadRoadFeedbackList())
      // drop the oldest entry once the list is full
      if(roadFeedbackList.size == 15) {
        // Newest entries sit at index 0, so the last element is the oldest; a loaded list of 15
        // drops to 14 here and returns to 15 after the insert below.
        roadFeedbackList.removeLast()
      }
      roadFeedbackList.add(0, UGCRealTimeDisplayBean(id, LatLng(latitude, longitude), type))
      val feedbackData = GsonUtil.toJson(roadFeedbackList)
      if(feedbackData != null) {
        AesGcmDataUtil.saveEncryptData(feedbackData, "road_feedbacks")
        LogM.logDebug("UGCRealTimeDisplaySPUtil", "saveRoadFeedback roadFeedbackList size: ${roadFeedbackList.size}")
      }
    } catch (e: Exception) {
      LogM.logError("UGCRealTimeDisplaySPUtil", "saveRoadFeedback $e")
    }
  }

  /**
   * Matching is exact and case-sensitive, so any other string, including an empty one, gives
   * false.
   */
  fun isKnownFeedbackType(type: String): Boolean {
    return when(type) {
      "Construction",
      "Waterlogged",
      "ObjectOnRoad",
      "Rockfalls",
      "RoadClosures",
      "BrokenTrafficLight",
      "Congestion",
      "Accidents",
      "MudOnRoad",
      "PoliceEnforcement",
      "Pothole",
      "DecelerationZone",
      "BadWeather",
      "VehicleStoped" -> true
      else -> false
    }
  }
}
