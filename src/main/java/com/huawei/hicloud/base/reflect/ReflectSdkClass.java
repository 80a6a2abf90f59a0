/*
 * Chooses which vendor-specific class lookups to use: the Magic implementation when RomUtils
 * reports Magic at least 33, otherwise the Hw one. getInstance builds that choice lazily and
 * caches it in the volatile instance field, using double-checked locking.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;

public class ReflectSdkClass {
    @Nullable
    public static volatile Interface instance;

    /**
     * Builds a fresh object on every call and leaves the cached instance untouched.
     */
    public static Interface createSdkClass() {
        if (RomUtils.isMagicAtLeast33()) {
            return new MagicSdkClass();
        } else {
            return new HwSdkClass();
        }
    }

    public static Interface getInstance() {
        if (instance == null) {
            synchronized (ReflectSdkClass.class) {
                // The second check inside the lock stops two racing threads from both creating and
                // publishing an instance.
                if (instance == null) {
                    Interface sdkClass = createSdkClass();
                    instance = sdkClass;
                    return sdkClass;
                }
            }
        }
        return instance;
    }

    public interface Interface {
        /**
         * get the locale helper class
         *
         * @return a helper class
         */
        @Nullable
        Class<?> getLocaleHelperClass();

        /**
         * get system build class
         *
         * @return system build class
         */
        @Nullable
        Class<?> getSystemBuildClass();
    }
}
