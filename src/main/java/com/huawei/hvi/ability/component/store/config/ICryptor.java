package com.huawei.hvi.ability.component.store.config;

/**
 * key/value 加密器和解密器接口
 *
 */

public interface ICryptor {
}
