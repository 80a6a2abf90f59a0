/*
 * Helper reached through one shared instance that its companion object creates eagerly.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation

class PoolQuestionDatabaseHelper {
    val tag = "PoolQuestionDatabaseHelper"

    interface PoolQuestionDatabase

    companion object {
        val instance = PoolQuestionDatabaseHelper()
    }
}
