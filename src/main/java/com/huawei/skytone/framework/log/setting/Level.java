/*
 * Log severities ordered by value, from DEBUG 0 to ERROR 3. Printers compare values against a
 * minimum level, and Logger.parseLevel looks levels up by their lower-case label.
 */
package com.huawei.skytone.framework.log.setting;

/**
 * 日志级别
 */
public enum Level {

    DEBUG("debug", "D", 0),
    INFO("info", "I", 1),
    WARN("warn", "W", 2),
    ERROR("error", "E", 3);

    public String label;

    public String shortName;

    //优先级，数值越大优先级越高
    public int value;

    Level(String label, String shortName, int value) {
        this.label = label;
        this.value = value;
        this.shortName = shortName;
    }

    public String getName() {
        return label;
    }

    public String getSimpName() {
        return shortName;
    }

    public int getValue() {
        return value;
    }

}
