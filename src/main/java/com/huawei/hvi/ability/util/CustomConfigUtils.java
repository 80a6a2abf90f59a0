/*
 * Its static initializer runs once at class load, creating a Properties object and one instance of
 * the class.
 */
package com.huawei.hvi.ability.util;

import java.util.Properties;

/**
 * 用于定制类
 *
 */
public class CustomConfigUtils {
    static {
        new Properties();
        new CustomConfigUtils();
    }
}
