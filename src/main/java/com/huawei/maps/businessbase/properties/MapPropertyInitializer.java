/*
 * Builds a fresh Properties, lets the optional setter fill it and installs it as the override set
 * of the shared MapSystemProperties; refreshing repeats exactly that, so a setter must be assigned
 * before applying, and with no setter an empty set replaces any earlier overrides.
 */
package com.huawei.maps.businessbase.properties;

import java.util.Properties;

/**
 * 属性初始化：通过属性设置器填充覆盖属性
 */
public class MapPropertyInitializer {

    /**
     * flavor模块提供的属性配置器
     */
    public MapSystemPropertiesSetter setter = null;

    public final void applyProperties() {
        // 将覆盖信息映射到工程系统属性里以提供后续接口查询
        Properties props = new Properties();
        if (setter != null) {
            setter.apply(props);
        }

        // 设置为系统属性的覆盖属性
        MapSystemProperties.getInstance().setOverrideProperties(props);
    }

    /**
     * 刷新属性值
     */
    public void refreshProperties() {
        reapplyProperties();
    }

    public final void reapplyProperties() {
        applyProperties();
    }

    /**
     * 设置flavor属性设置器
     */
    public void setSetter(MapSystemPropertiesSetter setter) {
        this.setter = setter;
    }
}
