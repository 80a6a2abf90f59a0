/*
 * Stores a tip as a Room row in tips_data keyed by uqId and sorts tips by orderNo. Two tips count
 * as equal when their name, message string and category match, whatever their keys.
 */
package com.huawei.maps.businessbase.model.tips

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tips_data")
class TipsData : Comparable<TipsData> {
    var id = 0
    var isHadShow = false
    var orderNo = 0

    @PrimaryKey
    var uqId = ""
    var type: String? = ""
    var subType: String? = ""
    var version: String? = ""
    var iconUrl: String? = ""
    var msgStr = ""
    var name = ""
    var category: String? = ""

    override fun compareTo(other: TipsData): Int {
        // Subtracting gives ascending orderNo; for example, 3 against 5 yields -2, so the first
        // tip sorts earlier.
        return orderNo - other.orderNo
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TipsData) {
            return false
        }

        return other.name == this.name
                && other.msgStr == this.msgStr
                && other.category == this.category
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + msgStr.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }
}
