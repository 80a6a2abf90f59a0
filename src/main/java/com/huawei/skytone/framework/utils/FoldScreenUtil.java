/*
 * Detects foldable hardware and fold state by looking up a platform class by name and calling its
 * no-argument static methods through reflection. When no state is available, it falls back to the
 * screen's proportions. isFoldable and getFoldableState each resolve their Method once through
 * findMethod, which goes through loadFoldScreenManagerClass, and keep it in a static field. The
 * method is then run with a null receiver. A failed class lookup sets classMissing, and after that
 * no further lookups are tried for the life of the process.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 折叠屏工具类
 *
 * 利用ClassLoader加载折叠屏SDK中的类和方法，判断当前设备是否支持折叠功能
 */

public class FoldScreenUtil {
    private static final String TAG = "FoldScreenUtil";
    private static final String FOLD_SCREEN_MANAGER = "com.huawei.android.fsm.HwFoldScreenManagerEx";

    private static final String IS_FOLDABLE_METHOD_NAME = "isFoldable";
    private static final String GET_FOLDABLE_STATE_METHOD_NAME = "getFoldableState";

    /**
     * Sticky flag: once a class lookup fails it is never cleared, so later calls return null
     * without retrying Class.forName.
     */
    public static volatile boolean classMissing = false;

    /**
     * Filled lazily without locking, so concurrent first calls may each do the lookup. A null
     * result is not cached, so when the class exists but the method does not, the lookup repeats
     * on every call.
     */
    public static volatile Method isFoldableMethod = null;
    public static volatile Method getFoldableStateMethod = null;

    public static boolean isFoldable() {
        if (isFoldableMethod == null) {
            isFoldableMethod = findMethod(IS_FOLDABLE_METHOD_NAME);
        }

        if (isFoldableMethod == null) {
            return false;
        }
        Object result = invokeMethod(isFoldableMethod);
        Logger.info(TAG, "isFoldable result = " + result);
        // A null result, from a missing method or a failed invocation, counts as not foldable. A
        // non-null result is cast to boolean, so the reflected method must return a Boolean.
        return result != null && (boolean) result;
    }

    public static Object getFoldableState() {
        if (getFoldableStateMethod == null) {
            getFoldableStateMethod = findMethod(GET_FOLDABLE_STATE_METHOD_NAME);
        }

        if (getFoldableStateMethod != null) {
            try {
                // The method is static, so the receiver is null; whatever it returns is passed
                // through unchanged.
                Object result = getFoldableStateMethod.invoke(null);
                Logger.info(TAG, "getFoldableState result = " + result);
                return result;
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                Logger.error(TAG, getFoldableStateMethod.getName() + " method invoke error");
            }
        }
        return null;
    }

    public static boolean isFolded(@NonNull final Context context) {
        Object state = getFoldableState();
        // Only an Integer state of 1 is treated as folded, and any other Integer as unfolded. A
        // null or non-Integer state falls back to the aspect-ratio check.
        if (state instanceof Integer) {
            return (int) state == 1;
        } else {
            return isMidAspectRatio(context);
        }
    }

    public static boolean isMidAspectRatio(@NonNull final Context context) {
        final DisplayMetrics metrics = ScreenUtils.getDisplayMetrics3(true);

        // 获取高宽比
        if (metrics != null && metrics.widthPixels != 0 && metrics.heightPixels != 0) {
            // Example: 2200 wide by 2480 high gives 2480 / 2200 ≈ 1.13, inside 0.667 to 1.5, so it
            // counts as mid aspect; 1080 by 2340 gives ≈ 2.17 and does not. Zero sizes are
            // excluded above so the division never divides by zero.
            float aspectRatio = (float) metrics.heightPixels / metrics.widthPixels;

            final float midAspectRatioMin = 0.667f;
            final float midAspectRatioMax = 1.5f;

            // 比例是否在约 2:3 ～ 3:2 之间
            return aspectRatio >= midAspectRatioMin && aspectRatio <= midAspectRatioMax;
        } else {
            return false;
        }
    }

    public static Class loadFoldScreenManagerClass() {
        Class foldScreenManagerClass;
        if (classMissing) {
            return null;
        }
        try {
            foldScreenManagerClass = Class.forName(FOLD_SCREEN_MANAGER);
        } catch (ClassNotFoundException e) {
            foldScreenManagerClass = null;
            Logger.error(TAG, FOLD_SCREEN_MANAGER + " not found");
        }
        if (null == foldScreenManagerClass) {
            classMissing = true;
        }
        return foldScreenManagerClass;
    }

    public static Method findMethod(@NonNull String methodName) {
        Method method = null;
        Class clazz = loadFoldScreenManagerClass();
        if (clazz == null) {
            return null;
        }
        try {
            // getDeclaredMethod with no parameter types finds only a no-argument method, which
            // matches the null-argument invoke calls made with it.
            method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, methodName + " no such method");
        }
        return method;
    }

    public static Object invokeMethod(@NonNull Method method) {
        Object object = null;
        try {
            object = method.invoke(null);
        } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
            Logger.error(TAG, method.getName() + " method invoke error");
        }
        return object;
    }
}
