package com.huawei.skytone.framework.system.impl;

/**
 * Android 8.0 (API Level 26).
 *
 */
public class OreoInterface extends NInterface {

}
