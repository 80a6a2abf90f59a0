package com.huawei.hvi.ability.util;

/**
 * String类型转换器
 */
final class StringConverter implements ConvertHelper.IConverter<Object, String> {
}
