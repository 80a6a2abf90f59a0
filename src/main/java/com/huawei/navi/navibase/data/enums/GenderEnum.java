package com.huawei.navi.navibase.data.enums;

/**
 * Voice genders by the code the navigation settings store, with the name offline voice packages
 * are filed under.
 */
public enum GenderEnum {
    FEMALE(0, "female"),
    MALE(1, "male");

    private final int code;

    private final String type;

    GenderEnum(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    /**
     * The gender name of a code; an unknown code gives the female voice, the settings' default.
     */
    public static String getGenderTypeByCode(int code) {
        for (GenderEnum gender : values()) {
            if (gender.code == code) {
                return gender.type;
            }
        }
        return FEMALE.type;
    }
}
