/*
 * Shared singleton that holds the database key string and an encryption flag. getEncryptKey
 * returns one of two forms. If no key string is set, it returns the hex form of the bytes from
 * EncrptKey.getKey(). Otherwise it returns the key string AES-encrypted with those bytes.
 * clearEncryptKey moves it back to the first form.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StringUtils;

/**
 * 数据库密钥加密配置文件
 *
 */
public final class EncryptionConfig {
    public static final EncryptionConfig instance = new EncryptionConfig();

    public String encryptKey;

    /**
     * Starts false and is public; isEncryptionEnabled only reads it.
     */
    public boolean encryptionEnabled = false;

    /**
     * getInstance
     *
     * @return EncryptionConfig
     */
    public static EncryptionConfig getInstance() {
        return instance;
    }

    /**
     * clearEncryptKey
     *
     */
    public void clearEncryptKey() {
        encryptKey = null;
    }

    /**
     * getEncryptKey
     *
     * @return String The encrypted password
     */
    public String getEncryptKey() {
        // Covers both null and empty: after clearEncryptKey, or before any key is set, this branch
        // runs.
        if (StringUtils.isEmpty(encryptKey)) {
            Logger.logWarn("EncryptionConfig", "getEncryptKey,encryptKey is null.");
            return StringUtils.bytesToHexString(EncrptKey.getKey());
        }
        Logger.logDebug("EncryptionConfig", "getEncryptKey");
        return AES128Encrypter.encrypt(encryptKey, EncrptKey.getKey());
    }

    /**
     * isEncryptionEnabled
     *
     * @return boolean
     */
    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

}
