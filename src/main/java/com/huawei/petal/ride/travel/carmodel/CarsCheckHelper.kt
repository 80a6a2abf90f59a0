/*
 * Tracks which car types the user picked, merges a price response with that choice, and keeps the
 * picked type ids across sessions in shared preferences. loadSelectedIds fills selectedCarTypeIds
 * from storage. mergeResponseData uses those ids, or the response defaults when there are none, to
 * copy server platform lists and mark platforms checked, then rebuilds the ids from what it
 * checks. saveSelectedIds rebuilds the ids from the checked platforms in platAllPrices and stores
 * them as JSON.
 */
package com.huawei.petal.ride.travel.carmodel

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.travel.init.response.bean.PlatAllPrice
import com.huawei.maps.travel.init.response.bean.PlatPrice
import com.huawei.maps.utils.MapSharedPreUtil
import com.huawei.petal.ride.travel.util.nullToEmpty
import com.huawei.petal.ride.travel.util.parseDouble

class CarsCheckHelper {
    val selectedCarTypeIds: MutableList<String> = ArrayList()
    val platAllPrices: MutableList<PlatAllPrice> = ArrayList()

    fun mergeResponseData(responseData: PlatPrice) {
        val selectedCarTypes = ArrayList<PlatAllPrice>()
        // With no saved ids, the response's default car types serve as the local list. Otherwise
        // each saved id becomes a bare PlatAllPrice with only its id set.
        val localCarTypes = if (selectedCarTypeIds.isEmpty()) {
            responseData.defaultHwCarTypes ?: ArrayList()
        } else {
            selectedCarTypeIds.map { typeId ->
                PlatAllPrice().apply {
                    hwCarTypeId = typeId.nullToEmpty()
                }
            }.toMutableList()
        }

        if (ValidateUtil.isEmptyCollection(responseData.hwCarTypes)) {
            selectedCarTypes.addAll(localCarTypes)
        } else if (!ValidateUtil.isEmptyCollection(localCarTypes)) {
            // Each local car whose id appears in the server's hwCarTypes takes that server entry's
            // platform list in place of its own. A local car whose platformCarInfos is null stays
            // unchanged.
            localCarTypes.forEach { localCar ->
                val serverIndex = responseData.hwCarTypes.indexOfFirst {
                    it.hwCarTypeId == localCar.hwCarTypeId
                }
                if (serverIndex > -1) {
                    val serverCar = responseData.hwCarTypes[serverIndex]
                    serverCar?.platformCarInfos?.let { serverInfos ->
                        localCar.platformCarInfos?.clear()
                        localCar.platformCarInfos?.addAll(serverInfos)
                    }
                }
            }
        }

        // The ids are cleared here and rebuilt below from the platforms this merge checks. Because
        // one id is added per checked platform, the same id can appear more than once.
        selectedCarTypeIds.clear()
        responseData.list?.forEach { carType ->
            // Null entries are skipped, and so are car types with no local match.
            if (carType == null) return@forEach
            val localIndex = localCarTypes.indexOfFirst {
                it.hwCarTypeId == carType.hwCarTypeId
            }
            if (localIndex < 0) return@forEach

            // isSelected needs a non-empty local platform list holding an entry with the same
            // platformType. For example, a local list holding only type A marks server platform A
            // as selected but not B.
            carType.platformCarInfos?.forEach { carInfo ->
                val isSelected = !ValidateUtil.isEmptyCollection(localCarTypes[localIndex].platformCarInfos) &&
                        (localCarTypes[localIndex].platformCarInfos?.any {
                            it.platformType == carInfo.platformType
                        } ?: true)

                // A platform is checked if it was selected before, or if it is cheaper than the flow price
                // (or no flow price is given).
                when {
                    isSelected -> {
                        selectedCarTypeIds.add(carType.hwCarTypeId.nullToEmpty())
                        carInfo.setChecked(true)
                    }
                    // With flowPrice 30, a platform at 28 is checked and one at 32 is not. A
                    // platform matching neither branch is never unchecked here and keeps whatever
                    // state it already had.
                    carInfo.totalPrice.parseDouble() <
                            carType.flowPrice.parseDouble() ||
                            carType.flowPrice.parseDouble() == 0.0 -> {
                        selectedCarTypeIds.add(carType.hwCarTypeId.nullToEmpty())
                        carInfo.setChecked(true)
                    }
                }
            }
        }
    }

    fun loadSelectedIds() {
        selectedCarTypeIds.clear()
        val savedIds = MapSharedPreUtil.getString(
            "sp_params_select_id_list",
            "",
            CommonUtil.getContext()
        )

        // A blank string means nothing was saved, so the list stays empty.
        if (savedIds.isBlank()) return

        GsonUtil.fromJsonList<String>(savedIds, String::class.java)?.takeIf { it.isNotEmpty() }?.let {
            selectedCarTypeIds.addAll(it)
        }
    }

    fun saveSelectedIds() {
        // With no prices, both the in-memory ids and the stored ids are left as they are.
        // Otherwise each car type contributes the hwCarTypeId of its first checked platform only.
        if (ValidateUtil.isEmptyCollection(platAllPrices)) return

        selectedCarTypeIds.clear()
        platAllPrices.map { carType ->
            carType?.platformCarInfos?.firstOrNull { it.isChecked?.get() == true }?.let {
                selectedCarTypeIds.add(it.hwCarTypeId)
            }
        }

        // Stored under the same key that loadSelectedIds reads, as a JSON array of strings.
        MapSharedPreUtil.putString(
            "sp_params_select_id_list",
            GsonUtil.toJson(selectedCarTypeIds),
            CommonUtil.getContext()
        )
    }
}
