/*
 * Casts with a check: returns null and logs the target class name when the object is not an
 * instance of cls, and null input yields null.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

public class ClassCastUtils {


    @Nullable
    public static <T> T cast(@Nullable Object obj, @NonNull Class<T> cls) {
        if (obj == null) {
            return null;
        }
        if (!cls.isInstance(obj)) {
            Logger.error("ClassCastUtils", "class is not cast " + cls.getName());
            return null;
        }
        return (T) obj;
    }
}
