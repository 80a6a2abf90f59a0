package com.huawei.hvi.ability.util;

/**
 * 图像处理的工具类
 *
 */
public class ImageUtil {
}
