package com.huawei.hms.navi.navibase.enums;

/**
 * Kinds of a customized voice text: the general text and its short form.
 */
public enum CustomizedTtsType {
    UNKNOWN_VALUE(-1),
    GENERAL(0),
    SHORT(1);

    private final int value;

    CustomizedTtsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * UNKNOWN_VALUE for a code that names no kind.
     */
    public static CustomizedTtsType valueOf(int value) {
        for (CustomizedTtsType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN_VALUE;
    }
}
