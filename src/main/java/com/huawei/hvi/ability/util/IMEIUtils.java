/*
 * AES-encrypts IMEI strings with the key from EncrptKey, but passes the defaultImei placeholder
 * through unchanged. The static block runs encryptIMEI once on the stored "encrypted_im" value
 * when the class loads.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;

/**
 * IMEI工具类，提供IMEI加密和判断方法
 *
 */
public final class IMEIUtils {
    /** 默认IMEI */
    private static final String defaultImei = "000000000000000";

    static {
        encryptIMEI(ParameterHelper.getStringData("encrypted_im", defaultImei));
    }

    /**
     * AES加密方法
     *
     * @param imei source
     * @return cipher
     */
    public static String encryptIMEI(String imei) {
        // 如果是默认IMEI，则不加密
        if (isDefaultIMEI(imei)) {
            return imei;
        }
        return AES128Encrypter.encrypt(imei, EncrptKey.getKey());
    }

    /**
     * 是否为默认IMEI
     *
     * @param imei String
     * @return boolean true
     */
    public static boolean isDefaultIMEI(String imei) {
        // Only a non-empty exact match with defaultImei counts as default, so null and "" are sent
        // on to encryption.
        return StringUtils.isNotEmpty(imei) && StringUtils.equalsSafe(defaultImei, imei);
    }
}
