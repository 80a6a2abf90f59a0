/*
 * Passes the store name through to ConfigBase unchanged, so null still maps to "CommonConfig". It
 * also nests DefaultCryptor, which implements the memberless ICryptor.
 */
package com.huawei.hvi.ability.component.store.config;

/**
 * 加密存储基类
 *
 */
public abstract class SafeConfigBase extends ConfigBase {
    /**
     * 构造函数
     *
     * @param storeName String
     */
    public SafeConfigBase(String storeName) {
        super(storeName);
    }

    /**
     * 默认加解密类
     *
     */
    public static class DefaultCryptor implements ICryptor {
    }
}
