/*
 * Describes one collection lookup: business type, parse class, and mode (1 list, 2 object, else
 * raw string).
 */
package com.huawei.maps.businessbase.database.config;

/**
 * Interface data
 */
public class MapConfigQuery {

    private int type;
    private Class clazz;
    private int mode;

    public int getType() {
        return type;
    }

    public Class getClazz() {
        return clazz;
    }

    public int getMode() {
        return mode;
    }
}
