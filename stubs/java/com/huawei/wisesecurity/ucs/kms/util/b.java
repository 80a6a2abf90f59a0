// Stand-in: UCS KMS SDK's store-info builder (obfuscated name b): the JSON record kept per alias,
// {"storeType": ..., "keyType": ...}.
package com.huawei.wisesecurity.ucs.kms.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    private b() {
    }

    public static String a(String storeType, int keyType) {
        try {
            return new JSONObject().put("storeType", storeType).put("keyType", String.valueOf(keyType)).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
