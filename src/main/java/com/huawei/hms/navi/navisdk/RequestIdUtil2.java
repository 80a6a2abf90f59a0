/*
 * Builds request ID strings from the current time and random digits, with a new SecureRandom
 * created for each random part. The tagged form adds a fixed prefix, the method name and a
 * millisecond timestamp.
 */
package com.huawei.hms.navi.navisdk;

import android.os.Build;

import com.huawei.navi.navibase.common.log.NaviLog;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Used for obtaining a unique request ID.
 */
public final class RequestIdUtil2 {
    /**
     * Obtaining a unique request ID.
     * @return unique request ID
     */
    public static String generateRequestId() {
        // The two random parts are joined with no separator. The first is below 10^7 and the
        // second below 10^8, and each is padded to at least six digits.
        return System.currentTimeMillis() + "_" + randomDigits(10000000) + randomDigits(100000000);
    }

    private static String randomDigits(int randomNum) {
        // If no generator can be created, the random part is empty and the ID loses those digits.
        SecureRandom random = createSecureRandom();
        if (random == null) {
            return "";
        }
        int num = random.nextInt(randomNum);
        // Padding never truncates: 42 gives "000042", while 12345678 keeps all eight digits.
        return String.format(Locale.ENGLISH, "%06d", num);
    }

    /**
     * Obtain the tagged unique request ID.
     * @param method tag placed in the request ID
     * @return Returns the tagged unique request ID.
     */
    public static String generateTaggedRequestId(String method) {
        StringBuilder result = new StringBuilder();
        result.append("MapNaviSdk_").append(method).append("_");
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        result.append(simpleDate.format(new Date()));
        // A bound of 1000000 always yields exactly six digits.
        result.append("_").append(randomDigits(1000000));
        return result.toString();
    }

    private static SecureRandom createSecureRandom() {
        SecureRandom secureRandom = null;
        try {
            // The strong instance is used from API 26 on, and SHA1PRNG before that. Any failure is
            // logged and null is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                secureRandom = SecureRandom.getInstanceStrong();
            } else {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            NaviLog.e("RequestIdUtil", e.getMessage());
        } catch (RuntimeException e) {
            NaviLog.e("RequestIdUtil", e.getMessage());
        }
        return secureRandom;
    }
}
