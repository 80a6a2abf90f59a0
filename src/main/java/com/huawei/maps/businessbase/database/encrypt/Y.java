package com.huawei.maps.businessbase.database.encrypt;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

/**
 * Root key part Y (MapRootKeyUtil): made once per install from secure random bytes and kept in the
 * shared preferences beside the salt, so the root key stays the same between starts.
 */
public final class Y {
    private static final String KEY_PART_SHARE = "encrypt_key_part_y";

    private Y() {
    }

    public static synchronized String getKeyPart() {
        String part = MapSharedPreUtil.getString(KEY_PART_SHARE, "", CommonUtil.getContext());
        if (TextUtils.isEmpty(part)) {
            part = StringUtil.generateRandomHex();
            MapSharedPreUtil.putString(KEY_PART_SHARE, part, CommonUtil.getContext());
        }
        return part;
    }
}
