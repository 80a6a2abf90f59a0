/*
 * Room converter that stores a QuestionType as its enum constant name, so renaming a constant
 * changes the stored values.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation

import androidx.room.TypeConverter

import com.huawei.maps.businessbase.database.ugcrecommendation.bean.QuestionType

class QuestionTypeConverter {
    @TypeConverter
    fun typeToString(value: QuestionType): String {
        return value.name
    }
}
