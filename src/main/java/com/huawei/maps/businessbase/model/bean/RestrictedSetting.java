package com.huawei.maps.businessbase.model.bean;

/**
 * Restricted-settings state held by RestrictedSettingUtil. No caller reads or writes a member of
 * it yet, so it declares none.
 */
public class RestrictedSetting {
}
