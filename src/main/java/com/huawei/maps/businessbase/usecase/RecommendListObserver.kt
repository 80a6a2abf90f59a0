/*
 * Wraps a response observer so that a successful RecommendData response is routed through the use
 * case by request type, then forwarded with the filtered list, while failures pass straight
 * through.
 */
package com.huawei.maps.businessbase.usecase

import com.huawei.maps.businessbase.explore.entrance.RecommendData
import com.huawei.maps.businessbase.network.NullableResponseObserver
import com.huawei.maps.businessbase.network.ResponseData

class RecommendListObserver(
  private val requestType: String,
  private val useCase: GuideAndTopListUseCaseImpl,
  private val observer: NullableResponseObserver<RecommendData>
) : NullableResponseObserver<RecommendData>() {

  override fun onSuccess(data: RecommendData?) {
    // When the response or its config list is null, the wrapped observer is never notified. For an
    // unknown request type, the use case's current list is forwarded unchanged.
    if (data != null) {
      val exFileList = data.mapAppConfigs
      if (exFileList != null) {
        if (requestType == "RecommendedList") {
          useCase.storeRecommendedList(exFileList)
        } else if (requestType == "LocalGuide") {
          useCase.storeLocalGuideList(exFileList)
        }
        data.mapAppConfigs = useCase.recommendList
        observer.onSuccess(data)
      }
    }
  }

  override fun onFail(errorCode: Int, responseData: ResponseData?, message: String?) {
    observer.onFail(errorCode, responseData, message)
  }
}
