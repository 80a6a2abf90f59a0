package com.huawei.maps.businessbase.bean;

/**
 * Device information handed to HTML pages. HtmlDeviceInfoEx adds the unit setting; no caller
 * reads a member of this base.
 */
public class HtmlDeviceInfo {
}
