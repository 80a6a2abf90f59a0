/*
 * Reads a vendor SDK level from a static field through reflection and caches whether it reaches
 * TIRAMISU (33), so later checks skip the reflective lookup.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.log.Logger;

import java.lang.reflect.Field;

/**
 * Rom Utils
 */
public class RomUtils {
    /**
     * Null until the first isMagicAtLeast33 call; volatile so a value written under the class lock
     * is seen by other threads.
     */
    @Nullable
    public static volatile Boolean magicAtLeast33;

    public static int getMagicSdkInt() {
        Class<?> clazz = Reflect.loadClass("com.hihonor.android.os.Build$VERSION");
        Field field = Reflect.findField(clazz, "MAGIC_SDK_INT");
        int sdkInt = 0;
        // The receiver is null because the field is static; any result that is not an Integer
        // leaves the level at 0, which fails the check.
        Object obj = Reflect.getFieldValue(null, field);
        if (obj instanceof Integer) {
            sdkInt = (int) obj;
        }
        Logger.info("RomUtils", "magic sdk version is " + sdkInt);
        return sdkInt;
    }

    public static boolean isMagicAtLeast33() {
        if (magicAtLeast33 == null) {
            synchronized (RomUtils.class) {
                if (magicAtLeast33 == null) {
                    magicAtLeast33 = getMagicSdkInt() >= Build.VERSION_CODES.TIRAMISU;
                }
            }
        }
        return magicAtLeast33;
    }
}
