/*
 * Presets three flavor switches, each set to the string "true"; MapPropertyInitializer installs
 * them as overrides in MapSystemProperties.
 */
package com.huawei.maps.businessbase.properties;

import java.util.Properties;

/**
 * 当前flavor下需要预置的属性
 */
public class FlavorSystemPropertiesSetter implements MapSystemPropertiesSetter {
    @Override
    public void apply(Properties properties) {
        properties.setProperty("TRAVEL_GPS_NAVI", "true");
        properties.setProperty("COMMERCIAL_VERSION","true");
        properties.setProperty("APP_DEVOPS_BI_DATA_UPLOAD", "true");
    }
}
