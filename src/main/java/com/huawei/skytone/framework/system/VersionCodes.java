package com.huawei.skytone.framework.system;

/**
 * 各个版本号的定义.
 */
public class VersionCodes {

}
