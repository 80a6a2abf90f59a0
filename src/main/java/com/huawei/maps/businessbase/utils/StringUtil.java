/*
 * Stateless string helpers: random digit strings and hex from the shared secure random source, and
 * a stack trace flattened to text with a size cap. It also holds the placeholder-name checks that
 * SiteUtil relies on and an integer test. Its only fields are constants.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SecureRandomCreator;
import com.huawei.secure.android.common.util.HexUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Processing and operation of character string related
 *
 */
public class StringUtil {
    public static final String TAG = StringUtil.class.getSimpleName();

    public static final Pattern INTEGER_PATTERN = Pattern.compile("^[+-]?[0-9]+$");

    /**
     * Not anchored. It matches a number starting with a nonzero digit, such as "12.5", or a
     * fraction such as "0.05" that contains a nonzero digit.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");

    /**
     * Each of the size steps appends one value drawn from 0..scope. With scope 9 and size 4 this
     * gives four digits such as "4071". A scope above 9 can append two-digit values, making the
     * text longer than size. A scope below 0 makes nextInt throw. The result is "" when size is 0
     * or less or no random source is returned.
     */
    public static String randomNumeric(int size, int scope) {
        SecureRandom random = SecureRandomCreator.getInstance().createSecureRandom();
        if (size <= 0 || random == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(random.nextInt(scope + 1));
        }
        return sb.toString();
    }

    /**
     * Fills 16 bytes from the secure random source and returns their hex text form.
     */
    public static String generateRandomHex() {
        byte[] randomBytes = new byte[16];
        SecureRandomCreator.getInstance().createSecureRandom().nextBytes(randomBytes);
        return HexUtil.byteArray2HexStr(randomBytes);
    }

    /**
     * Prints the throwable's trace, then each cause's trace in turn, into one buffer, and returns
     * the text. A null throwable gives "". An IOException from closing the writers leaves the
     * result empty.
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            LogM.logError(TAG, "getStackTrace Throwable is null");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try (StringWriter writer = new StringWriter(); PrintWriter printWriter = new PrintWriter(writer)) {
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            String toStringData = writer.toString();
            final byte[] bytes = toStringData.getBytes(Charset.defaultCharset());
            int size = bytes.length;
            LogM.logDebug(TAG, "logLength is " + size);
            // Cap the trace at 10240 bytes
            if (size > 10240) {
                toStringData = new String(Arrays.copyOfRange(bytes, 0,
                        10240), Charset.defaultCharset());
            }
            sb.append(toStringData);
        } catch (IOException e) {
            LogM.logError(TAG, "getStackTrace failed");
        }
        return sb.toString();
    }

    public static boolean isLocationPlaceholder(String name) {
        return "[Marked Location]".equals(name)
                || "[Location]".equals(name);
    }

    /**
     * True for null or a string of length 0, like TextUtils.isEmpty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The pattern is anchored, so the whole string must be an optionally signed run of digits.
     * "-42" is true, while "4.2" and "" are false.
     */
    public static boolean isInteger(String number) {
        if (number == null) {
            return false;
        }
        Matcher isNum = INTEGER_PATTERN.matcher(number);
        return isNum.find();
    }

    /**
     * Accepts only "[Marked Location]", unlike isLocationPlaceholder, which also accepts
     * "[Location]".
     */
    public static boolean isMarkedLocation(String name) {
        if ("[Marked Location]".equals(name)) {
            return true;
        }
        return false;
    }
}
