package com.huawei.maps.businessbase.properties;

import java.util.Properties;

/**
 * 根据不同的flavor，适配不同的系统属性
 */
public interface MapSystemPropertiesSetter {

    /**
     * 注入工程预制属性到指定属性集合上
     */
    void apply(Properties properties);
}
