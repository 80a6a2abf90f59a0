package com.huawei.maps.commonui.utils;

/**
 * 字号工具类
 *
 */
public class TextSizeUtil {
}
