package com.huawei.hvi.ability.util;

/**
 * JSON解析的工具类
 * 本类已废弃,请使用 (@link GsonUtils)
 *
 * @see GsonUtils
 */
@Deprecated
public class JSONUtils {
}
