// Stand-in for the HMS framework SystemPropUtils: reads a system property through the named
// class's static getter (android.os.SystemProperties.get) by reflection, or gives the default.
package com.huawei.hms.framework.common;

import java.lang.reflect.Method;

public class SystemPropUtils {
    public static String getProperty(String methodName, String key, String className, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName, String.class, String.class);
            Object value = method.invoke(null, key, defaultValue);
            return value instanceof String ? (String) value : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }
}
