package com.huawei.hicloud.base.utils;

/**
 * the utils about number
 *
 */
public abstract class NumberUtils {

}
