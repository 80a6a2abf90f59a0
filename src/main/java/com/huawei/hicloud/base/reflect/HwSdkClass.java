package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

/**
 * Chosen by ReflectSdkClass when RomUtils.isMagicAtLeast33() is false; both lookups return null if
 * the class cannot be loaded.
 */
class HwSdkClass implements ReflectSdkClass.Interface {
    public HwSdkClass() {
    }

    /**
     * Get system build class.
     *
     * @return system build class
     */
    @Nullable
    @Override
    public Class<?> getSystemBuildClass() {
        return Reflect.loadClass("com.huawei.system.BuildEx");
    }

    /**
     * get the locale helper ex class
     *
     * @return a helper ex class
     */
    @Nullable
    @Override
    public Class<?> getLocaleHelperClass() {
        return Reflect.loadClass("com.huawei.android.app.LocaleHelperEx");
    }
}
