package com.huawei.skytone.framework.system.impl;

/**
 * Android 6.0 (API level 23).
 *
 */
public class MInterface extends LollipopInterface {
}
