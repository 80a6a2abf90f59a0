/*
 * Room type converter that turns a list of ExFile into a JSON string with Gson.
 */
package com.huawei.maps.businessbase.database.entrance

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.maps.businessbase.explore.entrance.ExFile

import java.lang.reflect.Type

/**
 * 主要进行 [ExFile] 类型的转化  List<ExFile> -> String
 */
class ExFileDataConverter {
    @TypeConverter
    fun fromExFileList(exFileList: List<ExFile>?): String? {
        // A null list is stored as a null column value rather than as JSON text.
        if (exFileList == null) return null
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<ExFile> type, which erasure
        // would otherwise drop.
        val type: Type = object : TypeToken<List<ExFile>>() {}.type
        return gson.toJson(exFileList, type)
    }

    companion object {
    }
}
