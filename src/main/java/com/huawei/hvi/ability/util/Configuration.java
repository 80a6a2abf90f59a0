/*
 * Holds no fields; its constructor only builds a Properties object that it does not keep.
 */
package com.huawei.hvi.ability.util;

import java.util.Properties;

/**
 * 用于定制类
 *
 */
public class Configuration {
    /**
     * 构造函数
     */
    public Configuration() {
        new Properties();
    }
}
