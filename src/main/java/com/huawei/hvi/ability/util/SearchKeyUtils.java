package com.huawei.hvi.ability.util;

/**
 *<Description> 搜索记录key工具类 <br>
 *
 */
public final class SearchKeyUtils {
}
