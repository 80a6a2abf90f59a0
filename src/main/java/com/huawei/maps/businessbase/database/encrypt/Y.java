package com.huawei.maps.businessbase.database.encrypt;

/**
 * Root key part Y (MapRootKeyUtil): made once per install from secure random bytes and kept in the
 * shared preferences beside the salt (as X does), so the root key stays the same between starts.
 */
public final class Y {
    private static final String KEY_PART_SHARE = "encrypt_key_part_y";

    private Y() {
    }

    public static String getKeyPart() {
        return X.keyPart(KEY_PART_SHARE);
    }
}
