// Stand-in for the Huawei ID auth SDK's device helper (com.huawei.hwidauth.api.DeviceUtil): packs the
// device description that account requests carry, as JSON.
package com.huawei.hwidauth.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceInfo(String deviceId, String deviceIdType, String deviceType, String terminalType) {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceId", deviceId);
            info.put("deviceIdType", deviceIdType);
            info.put("deviceType", deviceType);
            info.put("terminalType", terminalType);
        } catch (JSONException e) {
            return "{}";
        }
        return info.toString();
    }
}
