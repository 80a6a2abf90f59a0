/*
 * Singleton configuration store built on SafeConfigBase under the name "OTT_IPTV", exposing typed
 * getters and setters for an int under key "serialNumber" and a string under key "uuid".
 */
package com.huawei.hvi.ability.util.config;

import com.huawei.hvi.ability.component.store.config.SafeConfigBase;

/**
 * 配置内容管理类
 *
 */
public final class AbilityConfig extends SafeConfigBase {
    /**
     * Created eagerly at class load and returned by getInstance; the public constructor still lets
     * callers build more instances over the same name.
     */
    public static final AbilityConfig INSTANCE = new AbilityConfig();

    public AbilityConfig() {
        super("OTT_IPTV");
    }

    /**
     * 单例访问接口
     *
     * @return 返回AbilityConfig单例
     */
    public static AbilityConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 获取序列号
     *
     * @return 返回序列号
     */
    public int getSerialNumber() {
        return getInt("serialNumber");
    }

    /**
     * 获取设备唯一ID
     *
     * @return 返回设备唯一ID
     */
    public String getUuid() {
        return getString("uuid");
    }

    /**
     * 设置序列号
     *
     * @param serialNumber 序列号
     */
    public void setSerialNumber(int serialNumber) {
        putInt("serialNumber", serialNumber);
    }

    /**
     * 设置设备唯一ID
     *
     * @param uuid 设备唯一ID
     */
    public void setUuid(String uuid) {
        putString("uuid", uuid);
    }

}
