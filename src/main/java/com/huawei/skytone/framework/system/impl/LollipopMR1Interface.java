package com.huawei.skytone.framework.system.impl;

/**
 * Android 5.1 (API level 22).
 *
 */
public class LollipopMR1Interface extends LollipopInterface {
}
