package com.huawei.hvi.ability.component.init;

/**
 * Http模块的配置参数
 *
 */
public final class HttpConfig {
}
