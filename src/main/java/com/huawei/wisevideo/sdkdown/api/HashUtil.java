/*
 * Computes a message digest over a file's bytes followed by optional salt bytes, using the
 * algorithm named by the caller. The file is streamed through a buffered reader in small chunks,
 * and the salt is fed in the same chunk size afterwards, so the result equals the digest of
 * file-content-then-salt.
 */
package com.huawei.wisevideo.sdkdown.api;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash utils
 */
public final class HashUtil {
    private static final String TAG = "APLG_HashUtil";

    /**
     * Chunk size for both file reads and salt updates; the buffered stream keeps the many small
     * reads from reaching the disk one by one.
     */
    private static final int BUFFER_LENGTH = 4;

    /**
     * get File md5 or sha or sha-256
     *
     * @param dataFile input file
     * @param salt     salt bytes appended to the digest
     * @param algo     code algorithm
     * @return digest bytes, or an empty array if reading the file fails
     */
    public static byte[] computeFileDigest(File dataFile, byte[] salt, String algo) {
        // A null or missing file throws instead of returning an empty digest.
        if (dataFile == null || !dataFile.exists()) {
            throw new IllegalArgumentException("File '" + dataFile + "' not found.");
        }
        BufferedInputStream bufferedInputStream = null;
        try {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance(algo);
                bufferedInputStream = new BufferedInputStream(new FileInputStream(dataFile));
                int processedBytes = 0;
                byte[] buf = new byte[BUFFER_LENGTH];
                int n = 0;
                while ((n = bufferedInputStream.read(buf)) != -1) {
                    messageDigest.update(buf, 0, n);
                    processedBytes += n;
                }

                // An empty file is rejected with an exception that is not caught below, so it
                // reaches the caller.
                if (processedBytes <= 0) {
                    throw new IllegalArgumentException("Input file is empty.");
                }

                // Feeding the salt in chunks yields the same digest as one full update. A 10-byte
                // salt goes in as bytes 0-4, 4-8, then the last 2.
                if (salt != null && salt.length > 0) {
                    // digest with salt
                    for (int i = 0; i < salt.length; i += BUFFER_LENGTH) {
                        if (i + BUFFER_LENGTH <= salt.length) {
                            messageDigest.update(salt, i, BUFFER_LENGTH);
                        } else {
                            messageDigest.update(salt, i, salt.length - i);
                        }
                    }
                }

                return messageDigest.digest();
            } catch (IOException e) {
                Logger.logWarn(TAG, "IO is exception");
                // A read failure returns an empty array instead of throwing, so callers get no
                // digest bytes.
                return new byte[0];
            } catch (NoSuchAlgorithmException e) {
                // An unknown algorithm name becomes an IllegalArgumentException that keeps the
                // original cause.
                throw new IllegalArgumentException("No or None supported such algorithm:" + algo, e);
            }
        } finally {
            // The stream is still null here if getInstance failed before it was opened.
            CloseUtils.closeQuietly(bufferedInputStream);
        }
    }
}
