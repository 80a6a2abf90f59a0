/*
 * Lists the cloud-sync data categories, each with a text key and an int code. ALL (6) is declared
 * before FAVORITE_ROUTE_LIST (5), so the values() order differs from the code order.
 */
package com.huawei.maps.businessbase.cloudspace.util;

public enum CloudSpaceDataType {
    NAV_RECORD("navirecord", 0),
    SEARCH_RECORD("searchrecord", 1),
    COMMON_ADDRESS("commonaddress", 2),
    FAVORITE_ADDRESS("favoriteaddress", 3),
    FAVORITE_LIST("favoritelist", 4),
    ALL("all", 6),
    FAVORITE_ROUTE_LIST("favoriteroutelist", 5);


    public String text;

    public int value;

    CloudSpaceDataType(String text, int value) {
        this.text = text;
        this.value = value;
    }

    /**
     * Linear scan over values(); unknown or null text returns null, because equals(null) is false
     * for every constant.
     */
    public static CloudSpaceDataType fromText(String text) {
        for (CloudSpaceDataType s : CloudSpaceDataType.values()) {
            if (s.getText().equals(text)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Returns the constant whose code matches, for example 6 gives ALL, and null for an unused
     * code such as 7.
     */
    public static CloudSpaceDataType fromValue(int value) {
        for (CloudSpaceDataType s : CloudSpaceDataType.values()) {
            if (s.getValue() == value) {
                return s;
            }
        }
        return null;
    }

    public String getText() {
        return this.text;
    }

    public int getValue() {
        return this.value;
    }
}
