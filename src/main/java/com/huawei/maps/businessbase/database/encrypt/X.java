package com.huawei.maps.businessbase.database.encrypt;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

/**
 * Root key part X (MapRootKeyUtil): made once per install from secure random bytes and kept in the
 * shared preferences beside the salt, so the root key stays the same between starts.
 */
public final class X {
    private static final String KEY_PART_SHARE = "encrypt_key_part_x";

    private X() {
    }

    public static String getKeyPart() {
        return keyPart(KEY_PART_SHARE);
    }

    /**
     * The key part stored under the given preference, made and stored on first use.
     */
    static synchronized String keyPart(String share) {
        String part = MapSharedPreUtil.getString(share, "", CommonUtil.getContext());
        if (TextUtils.isEmpty(part)) {
            part = StringUtil.generateRandomHex();
            MapSharedPreUtil.putString(share, part, CommonUtil.getContext());
        }
        return part;
    }
}
