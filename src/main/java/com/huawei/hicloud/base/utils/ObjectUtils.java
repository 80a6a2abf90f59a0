package com.huawei.hicloud.base.utils;

/**
 * object utils
 *
 */
public class ObjectUtils {

}
