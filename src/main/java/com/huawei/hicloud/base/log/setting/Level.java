package com.huawei.hicloud.base.log.setting;

/**
 * Enumeration for various level of logging
 *
 */
public enum Level {

    /**
     * Level for debugging messages
     */
    DEBUG("debug", "D", 0),

    /**
     * Level for information messages
     */
    INFO("info", "I", 1),

    /**
     * Level for warning messages
     */
    WARN("warn", "W", 2),

    /**
     * Level for error messages
     */
    ERROR("error", "E", 3);

    /**
     * 名字
     */
    public String name;
    /**
     * 简明名字
     */
    public String simpName;
    /**
     * 值
     */
    public int value;

    /**
     * 构造方法
     *
     * @param name String
     * @param simpName String
     * @param value int
     */
    Level(String name, String simpName, int value) {
        this.name = name;
        // Values rise with severity, DEBUG 0 to ERROR 3; level filtering compares these numbers.
        this.value = value;
        this.simpName = simpName;
    }

    /**
     * getName
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * setName
     *
     * @param name String
     */
    public void setName(String name) {
        // Enum constants are shared, so a new name applies to every user of this constant.
        this.name = name;
    }

    /**
     * getSimpName
     *
     * @return String
     */
    public String getSimpName() {
        return simpName;
    }

    /**
     * setSimpName
     *
     * @param simpName String
     */
    public void setSimpName(String simpName) {
        this.simpName = simpName;
    }

    /**
     * getValue
     *
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * setValue
     *
     * @param value int
     */
    public void setValue(int value) {
        // Changing a value affects every level comparison in the process, including printer
        // filtering and isDebugEnabled.
        this.value = value;
    }
}
