package com.huawei.skytone.framework.system.impl;

/**
 * 基础Android平台接口.
 * Android 4.4 (API Level 19)
 *
 */
public class KitKatInterface extends BaseInterface {

}
