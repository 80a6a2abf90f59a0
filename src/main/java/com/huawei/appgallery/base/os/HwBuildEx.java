/*
 * Reads vendor build data through reflection and the platform Build API. The VERSION static block
 * reads EMUI_SDK_INT once, IS_EMUI depends on it, and getUdid returns early unless it is set.
 * getSerial handles the platform serial on both sides of a version split.
 */
package com.huawei.appgallery.base.os;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appgallery.base.reflect.ReflectionHelper;

public class HwBuildEx {
    /**
     * Initializing IS_EMUI triggers VERSION's class initialization, so the reflection runs once
     * per process.
     */
    public static final boolean IS_EMUI = (VERSION.emuiSdkInt > 0);

    public static class VERSION_CODES {
    }

    public static class VERSION {
        public static final int emuiSdkInt;

        static {
            int i = 0;
            try {
                // Any exception from the lookup, the Integer cast or unboxing a null leaves i at
                // 0, which makes IS_EMUI false.
                i = ((Integer) ReflectionHelper.getFieldValue(ReflectionHelper.getField(ReflectionHelper.forName("com.huawei.android.os.BuildEx$VERSION"), "EMUI_SDK_INT"), null)).intValue();
            } catch (Exception unused) {
            }
            emuiSdkInt = i;
        }
    }

    /**
     * The two failure results differ: null when the class or method lookup throws, and "" when
     * IS_EMUI is false or another exception occurs. HwDeviceIdEx tries the telephony ID only on
     * null.
     */
    @Nullable
    public static String getUdid() {
        if (!IS_EMUI) {
            return "";
        }
        try {
            return (String) ReflectionHelper.invokeMethod(ReflectionHelper.getMethod(ReflectionHelper.forName("com.huawei.android.os.BuildEx"), "getUDID"), null);
        } catch (ClassNotFoundException | NoSuchMethodException unused) {
            return null;
        } catch (Exception unused2) {
            return "";
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    public static String getSerial() {
        String serial = "";
        // From API O, Build.getSerial throws SecurityException without the required permission,
        // and the empty string remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (SecurityException unused) {
            }
        } else {
            serial = Build.SERIAL;
        }
        // The result is never null, so callers can call isEmpty on it directly.
        return serial == null ? "" : serial;
    }
}
