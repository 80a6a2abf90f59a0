/*
 * Runs a two-level key/value store keyed by store name. Reads check the in-memory MemStore first
 * and return its value immediately. On a miss they ask SPStoreUtil, and copy any value found there
 * into memory so later reads skip it. Writes go to memory first and then to SPStoreUtil. A null
 * store name becomes "CommonConfig".
 */
package com.huawei.hvi.ability.component.store.config;

import com.huawei.hvi.ability.component.store.mem.MemStoreUtil;
import com.huawei.hvi.ability.component.store.sp.SPStoreUtil;

/**
 * db/存储基类
 *
 */
public abstract class ConfigBase {
    /**
     * Public and mutable, so it can be reassigned after construction, which bypasses the null
     * fallback the constructor applies.
     */
    public String storeName;

    /**
     * 构造函数
     *
     * @param storeName String
     */
    public ConfigBase(String storeName) {
        this.storeName = storeName;
        // A null name falls back to the shared "CommonConfig" store, so subclasses built with null
        // share keys with each other.
        if (storeName == null) {
            this.storeName = "CommonConfig";
        }
    }

    /**
     * 获取此存储的名字
     *
     * @return String
     */
    public final String getStoreName() {
        return storeName;
    }

    /**
     * 获取int型值
     *
     * @param key String
     * @return int
     */
    public int getInt(String key) {
        // Integer.MIN_VALUE marks "not found", so a stored MIN_VALUE cannot be told apart from a
        // missing key.
        return getIntWithDefault(key, Integer.MIN_VALUE);
    }

    /**
     * 获取int型值,无默认则返回设置的默认值
     *
     * @param key         String
     * @param defaultVale int
     * @return int
     */
    public int getIntWithDefault(String key, int defaultVale) {
        // A memory hit returns the cached value and ignores defaultVale entirely.
        if (MemStoreUtil.containsEntry(getStoreName(), key)) {
            return MemStoreUtil.getInt(getStoreName(), key);
        }
        int intValue = defaultVale;
        // When the key is in neither store, the default is returned but not cached. For example,
        // getIntWithDefault("k", 5) returns 5 and stores nothing, so each call queries SPStoreUtil
        // again.
        if (SPStoreUtil.contains(getStoreName(), key)) {
            intValue = SPStoreUtil.getInt(getStoreName(),
                key,
                defaultVale);
            // Caches the value read from SPStoreUtil, so the next read for this key takes the
            // memory branch.
            MemStoreUtil.putValue(getStoreName(), key, intValue);

        }
        return intValue;
    }

    /**
     * 获取字符型值
     *
     * @param key String
     * @return String
     */
    public String getString(String key) {
        // Uses null as the default, so a missing key yields null.
        return getStringWithDefault(key, (String) null);
    }

    /**
     * 获取字符型值,无默认则返回设置的默认值
     *
     * @param key               String
     * @param defaultStringVale String
     * @return String
     */
    public String getStringWithDefault(String key, String defaultStringVale) {
        if (MemStoreUtil.containsEntry(getStoreName(), key)) {
            return MemStoreUtil.getString(getStoreName(), key);
        }
        String stringValue = defaultStringVale;
        if (SPStoreUtil.contains(getStoreName(), key)) {
            stringValue = SPStoreUtil.getString(getStoreName(),
                key,
                defaultStringVale);
            MemStoreUtil.putValue(getStoreName(), key, stringValue);

        }
        return stringValue;
    }

    /**
     * 保存int型值
     *
     * @param key     String
     * @param intData int
     */
    public void putInt(String key, int intData) {
        // Memory is updated before SPStoreUtil, so reads in this process see the new value even
        // before the second write completes.
        MemStoreUtil.putValue(getStoreName(), key, intData);
        SPStoreUtil.putInt(getStoreName(), key, intData);
    }

    /**
     * 保存字符型值
     *
     * @param key        String
     * @param stringData String
     */
    public void putString(String key, String stringData) {
        MemStoreUtil.putValue(getStoreName(), key, stringData);
        SPStoreUtil.putString(getStoreName(), key, stringData);
    }

}
