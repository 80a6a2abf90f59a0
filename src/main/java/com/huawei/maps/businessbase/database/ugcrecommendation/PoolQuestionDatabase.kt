/*
 * Interface with no members, separate from the nested interface in PoolQuestionDatabaseHelper.
 */
package com.huawei.maps.businessbase.database.ugcrecommendation

interface PoolQuestionDatabase
