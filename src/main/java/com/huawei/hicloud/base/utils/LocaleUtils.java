/*
 * Resolves, once at class load, the vendor locale helper class chosen by ReflectSdkClass and its
 * public getDisplayCountry(Locale, Locale) method. Either field stays null when unavailable, since
 * findMethod returns null for a null class.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;

import java.lang.reflect.Method;
import java.util.Locale;

public class LocaleUtils {
    @Nullable
    public static final Class<?> localeHelperClass = ReflectSdkClass.getInstance().getLocaleHelperClass();
    @Nullable
    public static final Method getDisplayCountryMethod = Reflect.findMethod(localeHelperClass,
            "getDisplayCountry", Locale.class, Locale.class);
}
