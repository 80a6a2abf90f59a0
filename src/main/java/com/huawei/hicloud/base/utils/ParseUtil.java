package com.huawei.hicloud.base.utils;

/**
 * the parse util class
 *
 */
public class ParseUtil {

}
