/*
 * Codes for the kinds of extra detail a place shows; they are joined with commas into the exposure
 * report's info type.
 */
package com.huawei.petal.ride.search.dynamic

enum class DepthInfoEnum(val type: String) {
    POI_PIC("1"), POT_SCORE("2"), POI_INTRODUCTION("3"), POI_CALL("4"), POI_OPERATION_HOUR("5");
}
