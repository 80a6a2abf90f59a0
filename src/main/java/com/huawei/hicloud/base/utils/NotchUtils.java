package com.huawei.hicloud.base.utils;

/**
 * notch utils
 */
public class NotchUtils {
}
