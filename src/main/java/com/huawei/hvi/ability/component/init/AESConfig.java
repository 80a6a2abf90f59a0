package com.huawei.hvi.ability.component.init;

/**
 * AES密钥的初始化配置
 *
 */
public final class AESConfig {
}
