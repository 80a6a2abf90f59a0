package com.huawei.skytone.framework.system.impl;

/**
 * Android 7.0 (API Level 24).
 *
 */
public class NInterface extends MInterface {
}
