/*
 * Pairs a per-instance settings entity with one lock object shared by every instance.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.businessbase.model.bean.CruiseSettingsEntity;

public class CruiseNavSettingUtil {
    public CruiseSettingsEntity settingsEntity = new CruiseSettingsEntity();
    public static final Object settingsLock = new Object();
}
