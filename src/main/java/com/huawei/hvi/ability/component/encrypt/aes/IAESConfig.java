package com.huawei.hvi.ability.component.encrypt.aes;

/**
 * aes config.
 */
public interface IAESConfig {
}
