/*
 * Looks up android.os.SystemProperties by reflection once at class load, and keeps null when the
 * class is absent.
 */
package com.huawei.appgallery.base.os;

import com.huawei.appgallery.base.reflect.ReflectionHelper;

public class HwSystemProperties {
    private static Class<?> systemPropertiesClass;

    static {
        try {
            systemPropertiesClass = ReflectionHelper.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException unused) {
            systemPropertiesClass = null;
        }
    }
}
