/*
 * Process-wide property lookup: getInstance lazily creates one shared instance, and getString
 * checks the override set, then the default set, then returns the caller's default, with
 * getBoolean layered on top. MapPropertyInitializer fills the override set.
 */
package com.huawei.maps.businessbase.properties;

import java.util.Properties;

/**
 * 系统属性管理：优先取覆盖属性，其次取默认属性
 */
public class MapSystemProperties {

    public static volatile MapSystemProperties instance;

    public static final Object LOCK = new Object();

    // override properties
    public Properties overrideProperties = null;

    // default properties
    public Properties defaultProperties = null;

    public static MapSystemProperties getInstance() {
        // Double-checked locking on LOCK; the field is volatile so another thread never sees a
        // half-built instance, and only the first caller constructs it.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MapSystemProperties();
                }
            }
        }
        return instance;
    }

    /**
     * 获取对应key的bool属性值
     */
    public boolean getBoolean(String key, boolean defValue) {
        // The default is turned into "true" or "false" and goes through the same lookup, so
        // getBoolean("K", false) gives true for a stored "TRUE", false for "yes", and false when K
        // is absent everywhere.
        return "True".equalsIgnoreCase(getString(key, String.valueOf(defValue)));
    }

    /**
     * 获取对应key的字符串属性值
     */
    public String getString(String key, String defValue) {
        // containsKey decides the source, so a key in the override set wins even when the default
        // set also holds it.
        if (overrideProperties != null && overrideProperties.containsKey(key)) {
            return overrideProperties.getProperty(key);
        }

        if (defaultProperties != null && defaultProperties.containsKey(key)) {
            return defaultProperties.getProperty(key);
        }
        return defValue;
    }

    /**
     * 设置覆盖的属性集合
     */
    public void setOverrideProperties(Properties props) {
        // Replaces the whole override set; earlier overrides are dropped, not merged.
        this.overrideProperties = props;
    }
}
