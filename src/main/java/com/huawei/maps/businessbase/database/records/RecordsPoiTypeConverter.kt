/*
 * Room type converter that stores a Poi column as a JSON string through GsonUtil.
 */
package com.huawei.maps.businessbase.database.records

import androidx.room.TypeConverter

import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.businessbase.model.Poi

class RecordsPoiTypeConverter {

    @TypeConverter
    fun poiToJson(poi: Poi?): String? = poi?.run { GsonUtil.toJson(this) }

    /**
     * A null column returns null without calling GsonUtil.
     */
    @TypeConverter
    fun jsonToPoi(json: String?): Poi? = json?.run { GsonUtil.fromJson(this, Poi::class.java) as Poi? }
}
