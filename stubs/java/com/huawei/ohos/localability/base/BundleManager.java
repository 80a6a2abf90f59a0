/*
 * Stand-in for com.huawei.ohos.localability.base.BundleManager of the HarmonyOS local-ability SDK, which no registry serves:
 * the HarmonyOS bundle manager. This host has no HarmonyOS bundles: no bundle is found
 * and none checks out; system properties come from android.os.SystemProperties.
 */
package com.huawei.ohos.localability.base;

import android.util.Pair;

import java.lang.reflect.Method;
import java.util.Optional;

public final class BundleManager {
    public static final BundleManager INSTANCE = new BundleManager();

    private BundleManager() {
    }

    public Optional<BundleInfo> getBundleInfo(String bundleName, int flags) {
        return Optional.empty();
    }

    public boolean checkBundle(String bundleName) {
        return false;
    }

    public String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }

    /**
     * "major.minor" as a pair of numbers; anything else gives (0, 0).
     */
    public Pair<Integer, Integer> parseVersion(String versionString) {
        try {
            String[] parts = versionString.split("\\.");
            return new Pair<>(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (RuntimeException e) {
            return new Pair<>(0, 0);
        }
    }
}
