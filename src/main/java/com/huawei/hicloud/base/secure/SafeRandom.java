/*
 * Holds one SecureRandom, built once when the class loads, for shared use. createRandom asks for
 * the SHA1PRNG algorithm and falls back to the default SecureRandom if it is unavailable, so
 * getRandom never returns null. safeNextInt wraps nextInt, returns 0 on any exception and logs the
 * elapsed milliseconds.
 */
package com.huawei.hicloud.base.secure;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Shared SecureRandom holder
 *
 */
public class SafeRandom {

    public static final SafeRandom instance = new SafeRandom();

    public final SecureRandom secureRandom = createRandom();

    /**
     * A compile-time constant, so createRandom can log with it even though instance is created
     * before this declaration.
     */
    private static final String TAG = "SafeRandom";

    @NonNull
    public static SecureRandom getRandom() {
        return instance.secureRandom;
    }

    public static int safeNextInt() {
        long startTime = System.currentTimeMillis();
        int ret = 0;
        try {
            ret = getRandom().nextInt();
        } catch (Exception e) {
            Logger.error(TAG, "nextInt secure random error" + e.getMessage());
        } finally {
            Logger.debug(TAG, "nextInt cast time:" + (System.currentTimeMillis() - startTime));
        }
        return ret;
    }

    public final SecureRandom createRandom() {
        SecureRandom random = null;

        try {
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "buildRandom() catch NoSuchAlgorithmException:" + e.getMessage());
        }
        return random == null ? new SecureRandom() : random;
    }
}
