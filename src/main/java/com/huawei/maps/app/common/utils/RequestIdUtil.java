package com.huawei.maps.app.common.utils;

import com.huawei.secure.android.common.util.SafeString;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The type Request id util.
 */
public abstract class RequestIdUtil {
    /**
     * Pads the data on the left to the given length, or keeps only its last characters when it is longer.
     */
    public static String padLeft(String data, int length, char num) {
        // data must not be null. Example with length 9 and '0': "123" becomes "000000123", and
        // "12345678901" keeps its last nine characters, "345678901".
        int strLen = data.length();
        if (strLen == length) {
            return data;
        } else if (strLen > length) {
            return SafeString.substring(data, strLen - length);
        } else {
            StringBuffer sb = new StringBuffer();
            while (strLen < length) {
                sb.append(num);
                strLen++;
            }
            sb.append(data);
            return sb.toString();
        }
    }

    /**
     * Generate requestId string
     *
     * @param appId         the app id
     * @param currentSecond the current second
     * @return the string
     */
    public static String generateRequestId(String appId, String currentSecond) {
        // Returns null when no SecureRandom can be created. Each call builds a new SecureRandom.
        if (null == SecureRandomCreator.getInstance().createSecureRandom()) {
            return null;
        }
        // Layout: 9-character app id, then currentSecond, then a 17-digit local timestamp, then a
        // 6-digit zero-padded random number from 000000 to 999999.
        StringBuilder sb = new StringBuilder();
        String appIDStr = RequestIdUtil.padLeft(appId, 9, '0');
        sb.append(appIDStr);
        sb.append(currentSecond);
        sb.append(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date()));
        String number = String.format(Locale.ENGLISH, "%06d",
                Integer.valueOf(SecureRandomCreator.getInstance().createSecureRandom().nextInt(1000000)));
        sb.append(number);
        return sb.toString();
    }
}
