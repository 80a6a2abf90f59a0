package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.property.PropertyKey;

import java.util.HashMap;

public class EmuiBuildVersion {


    // cache map
    public static final HashMap<String, String> propertyCache = new HashMap<>();

    /**
     * Safe method to get a system property string
     *
     * @param key the property name that you want to query
     * @param def the default value
     * @return the system property value
     */
    @Nullable
    public static String getSystemProperty(String key, String def) {
        // get the system property
        if (!propertyCache.containsKey(key)) {
            // The first value seen for a key, default included, is cached for good. Example:
            // getSystemProperty("k", "a") followed by getSystemProperty("k", "b") returns the
            // first call's result.
            String res = SysProp.getStringProperty(key, def);
            propertyCache.put(key, res);
            return res;
        } else {
            return propertyCache.get(key);
        }
    }

    /**
     * Get the system property "ro.build.characteristics".
     *
     * @return the system property value
     */
    @Nullable
    public static String getCharacteristics() {
        return getSystemProperty("ro.build.characteristics", "");
    }

    /**
     * Get the device category ("tablet", "default", ...), which the system keeps in
     * "ro.build.characteristics".
     *
     * @return the device category
     */
    @Nullable
    public static String getDeviceCategory() {
        return getCharacteristics();
    }

    /**
     * Get the version code
     *
     * @return the version code
     */
    public static int getVersionCode() {
        return Version.versionCode;
    }

    public static class VersionCodes {
    }

    /**
     * Constant values related to the emui version data.
     */
    public static class Version {
        /**
         * Public version code
         */
        public static final int versionCode;

        /**
         * Public version name
         */
        public static final String versionName;

        public static final boolean featureEnabled;

        // static initializer
        static {
            // Read once when Version is first loaded; 0 is the fallback passed when the property
            // is not available.
            versionCode = SysProp.getIntProperty(PropertyKey.getInstance().getApiLevelKey(), 0);
            // Decimal text of versionCode, for example 11 becomes "11", or "0" when the property
            // is absent.
            versionName = String.valueOf(versionCode);
            // Read once at class load like versionCode; false is the fallback.
            featureEnabled = SysProp.getBooleanProperty(PropertyKey.getInstance().getMultiWindowKey(), false);
        }
    }
}
