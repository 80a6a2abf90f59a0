package yedemo;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;

/**
 * Encrypts and decrypts the legacy screens' stored values with a hex key from
 * {@link CipherKeyProvider} (AES-GCM of hvi's {@link AES128Encrypter}). A value that cannot be
 * read with the key gives "".
 */
public final class CipherUtils {
    private CipherUtils() {
    }

    public static String encrypt(String data, String hexKey) {
        byte[] key = toBytes(hexKey);
        if (data == null || key == null) {
            return "";
        }
        String sealed = AES128Encrypter.encrypt(data, key);
        return sealed == null ? "" : sealed;
    }

    public static String decrypt(String data, String hexKey) {
        byte[] key = toBytes(hexKey);
        if (data == null || key == null) {
            return "";
        }
        String plain = AES128Encrypter.decrypt(data, key);
        return plain == null ? "" : plain;
    }

    private static byte[] toBytes(String hex) {
        if (hex == null || hex.length() != 32) {
            return null;
        }
        byte[] bytes = new byte[16];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return bytes;
    }
}
