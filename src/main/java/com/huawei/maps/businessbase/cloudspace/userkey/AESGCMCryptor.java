package com.huawei.maps.businessbase.cloudspace.userkey;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

import java.util.Arrays;

/**
 * AES-GCM under one raw key (16, 24 or 32 bytes). Cipher data is the 12-byte IV followed by the cipher
 * text and tag, the form AesGcm reads and writes.
 */
public class AESGCMCryptor {
    private final byte[] key;

    public AESGCMCryptor(byte[] key) {
        this.key = key == null ? new byte[0] : key.clone();
    }

    /**
     * IV and cipher text, or an empty array on failure.
     */
    public byte[] encrypt(byte[] plain) {
        return AesGcm.encrypt(plain, key);
    }

    /**
     * The plain bytes, or an empty array when the data is not cipher text under this key.
     */
    public byte[] decrypt(byte[] cipherData) {
        return AesGcm.decrypt(cipherData, key);
    }

    /**
     * Overwrites the array with zeros so key material does not stay in memory.
     */
    public void clear(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
