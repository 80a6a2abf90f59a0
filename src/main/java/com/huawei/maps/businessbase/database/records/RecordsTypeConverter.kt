/*
 * Room type converter pair that turns an AddressDetail into a JSON string with GsonUtil for
 * storage and parses it back when read.
 */
package com.huawei.maps.businessbase.database.records

import androidx.room.TypeConverter

import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.businessbase.model.AddressDetail

class RecordsTypeConverter {

    @TypeConverter
    fun addressDetailToJson(addressDetail: AddressDetail?): String? = addressDetail?.run { GsonUtil.toJson(this) }

    @TypeConverter
    fun jsonToAddressDetail(json: String?): AddressDetail? = json?.run { GsonUtil.fromJson(json, AddressDetail::class.java) as AddressDetail? }
}
