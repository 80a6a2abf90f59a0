/*
 * Maps each detail section to a fixed ten-character code string, read through getTypeId, and
 * gathers the hotel-related codes into one list.
 */
package com.huawei.maps.businessbase.model;

import java.util.ArrayList;
import java.util.List;

public enum TypeId {
    /**
     * 基本详情
     */
    BASIC_DETAIL("0000000000"),

    COMMENT_DETAIL("0100000000"),

    COMMENT_STATISTIC("0101000000"),

    COMMENT_INFORMATION("0102000000"),

    HOTEL("0200000000"),

    HOTEL_INFORMATION("0201000000"),

    HOTEL_FACILITY("0202000000"),

    HOTEL_SERVICE("0203000000"),

    HOTEL_POLICY("0204000000"),

    HOTEL_ROOM("0205000000"),

    INDUSTRY("0300000000"),

    INDUSTRY_OFFERING("0301000000"),

    INDUSTRY_SERVICE("0302000000"),

    NEARBY_RECOMMENDATIONS("0400000000"),

    /**
     * Declared out of code order, so the order of ordinal() and values() does not follow the code
     * strings: this entry comes after NEARBY_RECOMMENDATIONS although its code sorts before it.
     */
    INDUSTRY_ACTIVITY("0303000000"),

    BUS_SUBWAY("0500000000"),

    RESTAURANT("0600000000"),

    TRAVEL("0700000000"),

    GAS_STATION("0800000000"),

    DISCOUNTS("0900000000"),

    PARKING("1100000000");

    private final String typeId;

    TypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Builds a new list on each call, so callers may change it freely; it holds the six codes that
     * share the 02 prefix, from HOTEL first to HOTEL_ROOM last.
     */
    public static List<String> hotelTypeId() {
        List<String> typeIdList = new ArrayList<>();
        typeIdList.add(HOTEL.getTypeId());
        typeIdList.add(HOTEL_INFORMATION.getTypeId());
        typeIdList.add(HOTEL_FACILITY.getTypeId());
        typeIdList.add(HOTEL_SERVICE.getTypeId());
        typeIdList.add(HOTEL_POLICY.getTypeId());
        typeIdList.add(HOTEL_ROOM.getTypeId());
        return typeIdList;
    }
}
