/*
 * Thin static wrappers around BundleManager.INSTANCE for bundle lookup, version parsing and bundle
 * checks, plus getDeviceInfo, which builds a DeviceInfo from system properties. getDeviceInfo
 * reads a device type and an API version. Each is read first under a newer key, and again under an
 * older key when that first read returns an empty string. Old device-type names are mapped to the
 * new ones.
 */
package com.huawei.ohos.localability;

import android.util.Log;
import android.util.Pair;

import com.huawei.ohos.localability.base.BundleInfo;
import com.huawei.ohos.localability.base.BundleManager;
import com.huawei.ohos.localability.base.DeviceInfo;

import java.util.Optional;

public class BundleAdapter {
    private static final String TAG = "BundleMgrProxy";

    private static final String DEVICE_TYPE_KEY = "hw_sc.build.os.devicetype";

    private static final String BUILD_CHARACTERISTIC_KEY = "ro.build.characteristics";

    private static final String API_VERSION_KEY = "hw_sc.build.os.apiversion";

    private static final String OLD_API_VERSION_KEY = "ro.build.ohos.apiversion";

    /**
     * 查询bundle包信息。
     *
     * @param bundleName 需要查询bundle的名字。
     * @param flags bundle类型的标志位组合。
     * @return bundle信息。
     */
    public static Optional<BundleInfo> getBundleInfo(String bundleName, int flags) {
        return BundleManager.INSTANCE.getBundleInfo(bundleName, flags);
    }

    /**
     * 读取设备类型和API版本，新key为空时回退到旧key
     *
     * @return DeviceInfo
     */
    public static DeviceInfo getDeviceInfo() {
        BundleManager bundleMgr = BundleManager.INSTANCE;
        String deviceType = bundleMgr.getSystemProperty(DEVICE_TYPE_KEY);
        // The retry under ro.build.characteristics runs only when the new key yields an empty,
        // non-null string.
        if (deviceType != null && deviceType.isEmpty()) {
            Log.e(TAG, "get device type failed by the key " + DEVICE_TYPE_KEY + ", "
                + "and get it again by the old key ro.build.characteristic instead.");
            deviceType = bundleMgr.getSystemProperty(BUILD_CHARACTERISTIC_KEY);
            // 旧key下的取值转换为新的设备类型名称
            switch (deviceType) {
                case "watch":
                    deviceType = "wearable";
                    break;
                case "fitnessWatch":
                    deviceType = "liteWearable";
                    break;
                case "default":
                    deviceType = "phone";
                    break;
                default:
                    break;
            }
        }

        String apiVersionString = bundleMgr.getSystemProperty(API_VERSION_KEY);
        // The same empty-string test as for the device type decides whether the old API version
        // key is consulted.
        if (apiVersionString != null && apiVersionString.isEmpty()) {
            Log.e(TAG, "get api version failed by the key " + API_VERSION_KEY + ", "
                + "and get it again by the old key " + OLD_API_VERSION_KEY + " instead.");
            apiVersionString = bundleMgr.getSystemProperty(OLD_API_VERSION_KEY);
        }
        // Stays 0 when the final read is null or empty. Otherwise the string is parsed as a
        // decimal integer, so "7" gives 7, while a non-numeric value throws NumberFormatException
        // out of getDeviceInfo.
        int apiVersion = 0;
        if (apiVersionString != null && !"".equals(apiVersionString)) {
            apiVersion = Integer.valueOf(apiVersionString);
        }
        return new DeviceInfo(deviceType, apiVersion);
    }

    /**
     * parseVersion
     *
     * @param versionString versionString
     * @return Pair Pair
     */
    public static Pair<Integer, Integer> parseVersion(String versionString) {
        return BundleManager.INSTANCE.parseVersion(versionString);
    }

    /**
     * checkBundle
     *
     * @param bundleName bundleName
     * @return true or false
     */
    public static boolean checkBundle(String bundleName) {
        return BundleManager.INSTANCE.checkBundle(bundleName);
    }
}
