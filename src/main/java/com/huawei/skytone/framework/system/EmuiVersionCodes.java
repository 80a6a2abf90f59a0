package com.huawei.skytone.framework.system;

/**
 * EMUI的版本号.
 */
public class EmuiVersionCodes {
}
