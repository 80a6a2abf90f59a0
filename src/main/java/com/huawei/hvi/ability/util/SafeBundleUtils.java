package com.huawei.hvi.ability.util;

/**
 *<Description> 安全的Bundle工具类 <br/>
 *
 */
public final class SafeBundleUtils {
}
