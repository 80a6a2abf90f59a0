/*
 * Orders four log severities by value, from DEBUG at 0 up to ERROR at 3, each with a lowercase
 * label and a one-letter short form.
 */
package com.huawei.hicloud.log.setting;

public enum Level {

    DEBUG("debug", "D", 0), INFO("info", "I", 1),
    WARN("warn", "W", 2), ERROR("error", "E", 3);

    public final String name;
    public final int value;

    public final String simpName;

    Level(String name, String simpName, int value) {
        this.name = name;
        this.value = value;
        this.simpName = simpName;
    }

    /**
     * Returns the lowercase label, such as debug, not the constant name that Enum.name() gives.
     */
    public String getName() {
        return name;
    }

    public String getSimpName() {
        return simpName;
    }

    /**
     * 用于计算level的大小
     */
    public int getValue() {
        return value;
    }

}
