package com.huawei.skytone.framework.system.impl;

/**
 * Android 5.0 (API level 21).
 *
 */
public class LollipopInterface extends KitKatInterface {

}
