/*
 * Shares one SecureRandom through a single static instance. It prefers the generator that
 * EncryptUtil.c() supplies and falls back to a new platform SecureRandom when that is null.
 * nextSecureInt draws from it, turns any exception into a return of 0, and times the draw.
 */
package com.huawei.hicloud.secure;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.security.SecureRandom;

public class SafeRandom {

    public static final SafeRandom instance = new SafeRandom();
    public final SecureRandom secureRandom = createSecureRandom();

    public static int nextSecureInt() {
        SecureRandom random = getSecureRandom();
        long startTime = System.currentTimeMillis();
        try {
            return random.nextInt();
        } catch (Exception exception) {
            Logger.c("SafeRandom", "nextInt secure random error" + exception.getMessage());
        } finally {
            if (Logger.g()) {
                long endTime = System.currentTimeMillis();
                Logger.b("SafeRandom", "nextInt cast time:" + (endTime - startTime));
            }
        }
        // Reached only when nextInt threw, so a failure looks the same as a genuine draw of 0.
        return 0;
    }

    public final SecureRandom createSecureRandom() {
        SecureRandom secureRandom = EncryptUtil.c();
        if (secureRandom != null) {
            return secureRandom;
        }
        return new SecureRandom();
    }

    @NonNull
    public static SecureRandom getSecureRandom() {
        return instance.secureRandom;
    }
}
