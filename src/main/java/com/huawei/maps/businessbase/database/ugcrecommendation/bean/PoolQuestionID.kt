/*
 * Room entity for the PoolQuestionID table, keyed by question_id, that can also be passed in a
 * Parcel. The parcel holds questionId, then the type's enum name, then siteId. The Parcel
 * constructor must read them back in the same order.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PoolQuestionID")
data class PoolQuestionID(
    @PrimaryKey
    @ColumnInfo(name = "question_id")
    val questionId: String,

    @ColumnInfo(name = "type")
    val type: QuestionType,

    @ColumnInfo(name = "site_id")
    val siteId: String

) : Parcelable {
    /**
     * A null string becomes empty, and a missing type falls back to Rating. A name that matches no
     * constant makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        QuestionType.valueOf(parcel.readString() ?: QuestionType.Rating.name),
        parcel.readString() ?: "") {
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(questionId)
        parcel?.writeString(type.name)
        parcel?.writeString(siteId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion as CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PoolQuestionID> {
        override fun createFromParcel(parcel: Parcel): PoolQuestionID {
            return PoolQuestionID(parcel)
        }

        override fun newArray(size: Int): Array<PoolQuestionID?> {
            return arrayOfNulls(size)
        }
    }
}
