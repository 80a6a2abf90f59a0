/*
 * Reads Android system properties by calling SystemProperties methods through reflection, looked
 * up once in the static fields of the nested Properties holder. Each getter returns the caller's
 * default when the class or its method was not found, and otherwise invokes the method with the
 * key and default.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;

import java.lang.reflect.Method;

public class SysProp {

    /**
     * Key-Value integer mapping of {@link android.os.SystemProperties}
     */
    public static int getIntProperty(String key, final int def) {
        // The first access to Properties initialises it, so the class and method lookups run once
        // and every later call reuses their results.
        if (Properties.systemPropertiesClass == null || Properties.getIntMethod == null) {
            return def;
        }

        Integer value = Reflect.callMethod(
                Properties.systemPropertiesClass,
                def,
                Integer.class,
                Properties.getIntMethod,
                key,
                def);
        // A null result becomes 0, not def: with def 5, a null from callMethod yields 0.
        return SafeUnbox.unboxIntOrZero(value);
    }

    /**
     * Key-Value string mapping of System Properties
     */
    @Nullable
    public static String getStringProperty(String key, final String def) {
        if (Properties.systemPropertiesClass == null || Properties.getMethod == null) {
            return def;
        }

        String value = Reflect.callMethod(
                Properties.systemPropertiesClass,
                def,
                String.class,
                Properties.getMethod,
                key,
                def);
        return value;
    }

    /**
     * Key-Value boolean mapping of System Properties
     */
    public static boolean getBooleanProperty(String key, final boolean def) {
        if (Properties.systemPropertiesClass == null || Properties.getBooleanMethod == null) {
            return def;
        }

        Boolean value = Reflect.callMethod(
                Properties.systemPropertiesClass,
                def,
                Boolean.class,
                Properties.getBooleanMethod,
                key,
                def);
        // A null result becomes false whatever def was.
        return SafeUnbox.unboxBooleanOrFalse(value);
    }

    /**
     * Static fields initialise in declaration order, so the get, getInt and getBoolean lookups see
     * systemPropertiesClass already assigned.
     */
    public static class Properties {
        @Nullable
        public static final Class<?> systemPropertiesClass = Reflect.loadClass("android.os.SystemProperties");
        @Nullable
        public static final Method getMethod = Reflect.findMethod(systemPropertiesClass, "get", String.class, String.class);
        @Nullable
        public static final Method getIntMethod = Reflect.findMethod(systemPropertiesClass, "getInt", String.class, int.class);
        @Nullable
        public static final Method getBooleanMethod = Reflect.findMethod(systemPropertiesClass, "getBoolean", String.class, boolean.class);

        /**
         * ReflectSdkClass supplies this class, and getOsBrandMethod is a lookup of a no-argument
         * getOsBrand on it.
         */
        @Nullable
        public static final Class<?> osBrandClass = ReflectSdkClass.getInstance().getSystemBuildClass();
        @Nullable
        public static final Method getOsBrandMethod = Reflect.findMethod(osBrandClass, "getOsBrand");
    }
}
