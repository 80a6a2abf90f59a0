/*
 * Reads Android system properties through reflection on android.os.SystemProperties, looking up
 * the public getter on every call and passing null as the receiver. Each method returns the
 * caller's default whenever the result is not of the expected boxed type.
 */
package com.huawei.hvi.ability.util;

import java.lang.reflect.Method;

/**
 * SystemPropertiesInvoke
 *
 */
public class SystemPropertiesInvoke {
    public static boolean getBooleanProperty(String key, boolean def) {
        Method method = ReflectionUtils.getPublicMethod("android.os.SystemProperties", "getBoolean",
            String.class,boolean.class);
        Object methodObj = ReflectionUtils.invokeMethod(method, null, key, def);
        // A null or non-Boolean result, whatever ReflectionUtils returned, falls through to def.
        if (methodObj instanceof Boolean) {
            return (boolean) (Boolean) methodObj;
        }
        return def;
    }

    public static int getIntProperty(String key, int def) {
        Method method = ReflectionUtils.getPublicMethod("android.os.SystemProperties", "getInt",
            String.class,
            int.class);
        Object methodObj = ReflectionUtils.invokeMethod(method, null, key, def);
        if (methodObj instanceof Integer) {
            return (int) (Integer) methodObj;
        }
        return def;
    }

    public static String getStringProperty(String key, String defValue) {
        Method method = ReflectionUtils.getPublicMethod("android.os.SystemProperties", "get", String.class,String.class);
        Object methodObj = ReflectionUtils.invokeMethod(method, null, key, defValue);
        // Any non-String result gives back defValue, which may itself be null.
        if (methodObj instanceof String) {
            return (String) methodObj;
        }
        return defValue;
    }
}
