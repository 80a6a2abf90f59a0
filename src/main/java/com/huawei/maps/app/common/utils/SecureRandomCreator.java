/*
 * Hands out a new SecureRandom on each call through one shared instance: on API 26 and later the
 * platform's strong algorithm, before that SHA1PRNG. If the algorithm is unavailable the error is
 * logged and null is returned, so callers must check the result.
 */
package com.huawei.maps.app.common.utils;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomCreator {
    public static SecureRandomCreator INSTANCE = new SecureRandomCreator();

    public SecureRandom createSecureRandom() {
        SecureRandom secureRandom = null;
        try {
            int code = Build.VERSION.SDK_INT;
            if (code >= Build.VERSION_CODES.O) {
                secureRandom = SecureRandom.getInstanceStrong();
            } else {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            LogM.logError("SecureRandomCreator", e.getMessage());
        }
        return secureRandom;
    }

    public static SecureRandomCreator getInstance() {
        return INSTANCE;
    }
}
