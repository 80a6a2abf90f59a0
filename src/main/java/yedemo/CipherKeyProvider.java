package yedemo;

import java.security.SecureRandom;

/**
 * The work key of the legacy screens' stored account data ("IndividualCenter-Account",
 * "IndividualCenter-SessionKey", express company numbers): 16 random bytes, made once and kept in
 * the settings as hex, read by {@link CipherUtils}.
 */
public final class CipherKeyProvider {
    private static final String KEY_NAME = "lifeserviceWorkKey";

    private static final CipherKeyProvider INSTANCE = new CipherKeyProvider();

    private static String key;

    private CipherKeyProvider() {
    }

    public static CipherKeyProvider getInstance() {
        init();
        return INSTANCE;
    }

    /**
     * Loads the key, making and storing it the first time.
     */
    public static synchronized void init() {
        if (key != null) {
            return;
        }
        String stored = PreferenceStore.getString(KEY_NAME, "");
        if (stored == null || stored.length() != 32) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            stored = hex.toString();
            PreferenceStore.putString(KEY_NAME, stored);
        }
        key = stored;
    }

    /**
     * The key as hex (32 characters).
     */
    public static synchronized String getKey() {
        init();
        return key;
    }
}
