package com.huawei.maps.businessbase.model.bean;

/**
 * Cruise navigation settings held by CruiseNavSettingUtil. No caller reads or writes a member of
 * it yet, so it declares none.
 */
public class CruiseSettingsEntity {
}
