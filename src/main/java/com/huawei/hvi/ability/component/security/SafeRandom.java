/*
 * Keeps one SecureRandom per process and draws random bytes, or a hex string of them, from it. The
 * static field is filled when the class loads by calling getSharedRandom. Every later draw goes
 * through getSharedRandom again, so a field that has been set to null is rebuilt on the next use.
 * On Android 8.0 (API 26) and later it first asks for the platform's strong instance. If that
 * algorithm is missing, it falls back to a default SecureRandom.
 */
package com.huawei.hvi.ability.component.security;

import android.os.Build;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StringUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 安全随机数生成工具
 *
 */
public final class SafeRandom {
    /**
     * Random 是非安全的， 使用 SecureRandom
     */
    public static SecureRandom sharedRandom = getSharedRandom();

    /**
     * 获取指定长度的安全随机字符串
     *
     * @param len 字节个数
     * @return 随机字符串
     */
    public static String randomString(int len) {
        // len counts random bytes, not characters of the returned string.
        return StringUtils.bytesToHexString(randomBytes(len));
    }

    /**
     * 获取指定长度的安全随机字节序列
     *
     * @param size 长度
     * @return 随机字节序列
     */
    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        // Going through the getter instead of reading the field directly means a null field is
        // rebuilt here rather than causing a NullPointerException.
        getSharedRandom().nextBytes(bytes);
        return bytes;
    }

    /**
     * 创建一个随机数生成器
     *
     * @param secureRandomAlgorithm 随机数生成算法
     * @return SecureRandom对象
     * @throws NoSuchAlgorithmException 异常
     */
    public static SecureRandom createSecureRandom(String secureRandomAlgorithm) throws NoSuchAlgorithmException {
        // Returns a fresh generator that is never stored in sharedRandom, and throws
        // NoSuchAlgorithmException for an unknown name.
        return SecureRandom.getInstance(secureRandomAlgorithm);
    }

    /**
     * 获取随机数，Android 8.0 及以上优先使用强安全随机数生成器
     *
     * @return SecureRandom对象
     */
    public static SecureRandom getSharedRandom() {
        // Once a generator exists, it is reused for the life of the process.
        if (sharedRandom != null) {
            return sharedRandom;
        }
        // SecureRandom.getInstanceStrong only exists from API 26, so older devices skip straight
        // to the default constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                sharedRandom = SecureRandom.getInstanceStrong();
                return sharedRandom;
            } catch (NoSuchAlgorithmException e) {
                // After this warning, control falls through to the default SecureRandom below.
                Logger.logWarn("SafeRandom", "no such algorithm");
            }
        }
        sharedRandom = new SecureRandom();
        return sharedRandom;
    }
}
