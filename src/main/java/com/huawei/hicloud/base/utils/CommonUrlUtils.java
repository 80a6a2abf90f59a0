package com.huawei.hicloud.base.utils;

import java.util.regex.Pattern;

/**
 * 该类为工具类，主要用于处理URL相关操作
 */
public class CommonUrlUtils {
    private static final Pattern STARTS_WITH_HTTP = Pattern.compile("^(http|https)://", Pattern.CASE_INSENSITIVE);
}
