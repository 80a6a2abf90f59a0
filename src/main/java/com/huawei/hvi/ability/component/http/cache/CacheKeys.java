package com.huawei.hvi.ability.component.http.cache;

/**
 * Description: Key信息<br>
 */
public final class CacheKeys {
}
