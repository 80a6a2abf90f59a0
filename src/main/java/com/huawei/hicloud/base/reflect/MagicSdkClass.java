package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

/**
 * Chosen by ReflectSdkClass when RomUtils.isMagicAtLeast33() is true.
 */
class MagicSdkClass implements ReflectSdkClass.Interface {
    public MagicSdkClass() {
    }

    /**
     * Get system build class.
     *
     * @return system build class
     */
    @Override
    @Nullable
    public Class<?> getSystemBuildClass() {
        // No build class is looked up here, so callers always get null and must handle it.
        return null;
    }

    /**
     * Get LocaleHelperEx
     *
     * @return system locale helper class
     */
    @Override
    @Nullable
    public Class<?> getLocaleHelperClass() {
        return Reflect.loadClass("com.hihonor.android.app.LocaleHelperEx");
    }
}
