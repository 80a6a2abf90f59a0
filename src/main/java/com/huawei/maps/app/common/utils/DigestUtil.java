package com.huawei.maps.app.common.utils;

import com.huawei.secure.android.common.encrypt.hash.SHA;

import java.nio.charset.StandardCharsets;

/**
 * Digest utility class
 *
 */
public class DigestUtil {
    /**
     * sha calculation, byte[] goes in, byte[] goes out
     *
     * @param byteInput string byte
     * @return source document sha digest byte
     */
    public static byte[] hashToBytes(byte[] byteInput) {
        // Bytes are decoded as UTF-8, and invalid sequences become replacement characters. Only
        // valid UTF-8 input passes through unchanged.
        String strData = new String(byteInput, StandardCharsets.UTF_8);
        String strResult = hashString(strData);
        return strResult.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * sha calculation, String goes in, String goes out
     *
     * @param stringInput string character
     * @return source document sha string character after digest
     */
    public static String hashString(String stringInput) {
        return SHA.sha256Encrypt(stringInput);
    }

    /**
     * Comparative digest information
     *
     * @param digest1 source document string, byte[] form
     * @param digest2 sha digest value, byte[] form
     * @return boolean
     */
    public static boolean isSameHash(byte[] digest1, byte[] digest2) {
        // Both arrays are decoded as UTF-8 before the comparison, with the same replacement rule.
        String strData1 = new String(digest1, StandardCharsets.UTF_8);
        String strData2 = new String(digest2, StandardCharsets.UTF_8);
        return SHA.validateSHA256(strData1, strData2);
    }
}
