/*
 * One entrance configuration item that serves as a Room entity keyed by id and as an element of
 * the response list. @Keep keeps its field names intact through code shrinking.
 */
package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.huawei.maps.businessbase.database.entrance.ExFileDataConverter

/**
 * ExFileDataConverter lets Room store the exFileList list in a single column.
 */
@Keep
@Entity
@TypeConverters(value = [ExFileDataConverter::class])
data class CommonEntranceDataBeanDetail (var country: String?,
                                         val exFileList: List<ExFile>?,
                                         var iconUrl: String?,
                                         var darkIconUrl: String?,
                                         var jsonValue: String?,
                                         var language: String?,
                                         var name: String?,
                                         var sha256: String?,
                                         var subType: String?,
                                         @PrimaryKey var id: Int,
                                         var type: String?)
