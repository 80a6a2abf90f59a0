/*
 * Associates five enum constants with fixed Android package name strings, each set once through
 * the constructor and read back through getPackageName.
 */
package com.huawei.navi.navibase.data.enums;

public enum PackageNameEnum {
    HW_MAP("com.huawei.maps.app"),
    HW_WATCH("com.huawei.maps.watch.app"),
    HW_CAR("com.huawei.maps.auto.app"),
    NAVI_SDK_DEMO("com.huawei.hms.navi.demo"),
    NAVI_KIT_SAMPLE("com.huawei.hms.navi.demo.android");

    private String packageName;

    private PackageNameEnum(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
