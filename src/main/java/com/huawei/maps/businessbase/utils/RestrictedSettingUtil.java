/*
 * Holds one RestrictedSetting per instance, created with its no-argument constructor.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.businessbase.model.bean.RestrictedSetting;

public class RestrictedSettingUtil {
    public RestrictedSetting restrictedSetting = new RestrictedSetting();
}
