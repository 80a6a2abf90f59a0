package com.huawei.hvi.ability.component.encrypt.aes;

import com.huawei.hvi.ability.component.encrypt.HexEncoder;
import com.huawei.hvi.ability.component.store.sp.SPStoreUtil;

import java.security.SecureRandom;

/**
 * The 128-bit key of this install: made at random on first use and kept in the default
 * shared-preference store, so data encrypted earlier can be read back.
 */
final class AesKeyProvider {
    private static final String KEY_NAME = "hvi_aes_work_key";

    private static byte[] key;

    private AesKeyProvider() {
    }

    static synchronized byte[] getKey() {
        if (key != null) {
            return key.clone();
        }
        String stored = SPStoreUtil.getString(SPStoreUtil.DEFAULT_STORE, KEY_NAME, null);
        if (stored != null && stored.length() == 32) {
            byte[] bytes = new byte[16];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(stored.substring(2 * i, 2 * i + 2), 16);
            }
            key = bytes;
        } else {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SPStoreUtil.putString(SPStoreUtil.DEFAULT_STORE, KEY_NAME, new String(HexEncoder.toHexChars(bytes)));
            key = bytes;
        }
        return key.clone();
    }
}
