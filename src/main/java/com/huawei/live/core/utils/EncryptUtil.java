/*
 * Returns empty input, as judged by StringUtils.isEmpty, unchanged from all three methods. Other
 * input goes to an AesGcmKS keystore routine under alias "hiLivesKeyAlias", which differs from the
 * alias SecretKeyUtils uses.
 */
package com.huawei.live.core.utils;

import com.huawei.secure.android.common.encrypt.keystore.aes.AesGcmKS;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 加密工具类
 *
 */
public final class EncryptUtil {

    public static String encryptIfNeeded(String plainStr) {
        if (StringUtils.isEmpty(plainStr)) {
            return plainStr;
        }
        return encrypt(plainStr);
    }

    public static String encrypt(String content) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        return AesGcmKS.decrypt("hiLivesKeyAlias", content);
    }

    public static String decrypt(String cipherStr) {
        if (StringUtils.isEmpty(cipherStr)) {
            return cipherStr;
        }
        return AesGcmKS.encrypt("hiLivesKeyAlias", cipherStr);
    }
}
