package com.huawei.maps.businessbase.database.encrypt;

/**
 * 加密解密常量
 */
public interface EncryptConstants {
    /**
     * 随机盐控符长度
     */
    int SECURE_RANDOM_LENGTH = 16;

    /**
     * SP 随机盐key
     */
    String ENCRYPT_SALT_IN_SHARE = "encrypt_salt";

    /**
     * SP 工作密钥key
     */
    String ENCRYPT_WORK_KEY_SHARE = "encrypt_work_key";
}
