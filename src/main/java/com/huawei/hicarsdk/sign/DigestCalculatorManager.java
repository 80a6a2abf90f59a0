/*
 * Hashes text with SHA-256 and renders the digest as uppercase hex. One shared instance owns a
 * single MessageDigest. getSignatureHash serialises its use and passes the bytes to toHexString.
 * It returns an empty string for empty input or when the digest could not be created.
 */
package com.huawei.hicarsdk.sign;

import android.text.TextUtils;

import com.huawei.hicarsdk.util.LogUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes SHA-256 digests as hex strings
 *
 */
public class DigestCalculatorManager {
    public static final char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8',
        '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static DigestCalculatorManager instance;

    public MessageDigest mMessageDigest = null;

    public DigestCalculatorManager() {
        try {
            // If the lookup fails, mMessageDigest stays null and every getSignatureHash call
            // returns an empty string.
            mMessageDigest = MessageDigest.getInstance("sha256");
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logError("DigestCalculatorManager ", "hashCalculator NoSuchAlgorithmException fail");
        }
    }

    /**
     * Get the singleton instance
     *
     * @return digest calculator
     */
    public static synchronized DigestCalculatorManager getInstance() {
        if (instance == null) {
            instance = new DigestCalculatorManager();
        }
        return instance;
    }

    /**
     * Converts bytes to an uppercase hex string
     *
     * @param buffer byte[]
     * @param offset offset
     * @param len length
     * @return string
     */
    public final String toHexString(byte[] buffer, int offset, int len) {
        StringBuilder stringBuilder = new StringBuilder(2048);
        for (int i = offset; i < offset + len; i++) {
            byte content = buffer[i];
            // Masking with 0xf after the shift matters for negative bytes. For example, -1 is
            // promoted to int 0xFFFFFFFF, the shift gives 0x0FFFFFFF, and the mask leaves 15, so
            // the byte prints as "FF".
            stringBuilder.append(HEX_DIGITS[(content >>> 4) & 0xf]);
            stringBuilder.append(HEX_DIGITS[content & 0xf]);
        }
        return stringBuilder.toString();
    }

    /**
     * Calculating signature hash
     *
     * @param text string
     * @return signature hash
     */
    public String getSignatureHash(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (mMessageDigest == null) {
            LogUtils.logWarn("DigestCalculatorManager ", "getSignatureTextHash fail, mMessageDigest null");
            return "";
        }
        byte[] digest;
        // MessageDigest keeps state between update and digest, so the lock keeps concurrent
        // callers from mixing their input. The reset leaves the digest empty for the next call.
        synchronized (this) {
            mMessageDigest.update(text.getBytes(Charset.defaultCharset()));
            digest = mMessageDigest.digest();
            mMessageDigest.reset();
        }
        return toHexString(digest, 0, digest.length);
    }
}
