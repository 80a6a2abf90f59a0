/*
 * Unpacks a Promise.Result into a plain value, treating code 0 with a non-null payload as the only
 * success. Each getter logs a warning and returns the caller's default when the result is null,
 * its code is non-zero or its payload is null, checked in that order. isResultSuccess applies the
 * same three tests as a boolean, so a true from it means a getter would return the payload.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import java.util.Locale;

/**
 * Promise相关工具类
 *
 */
public class PromiseUtils {
    private static final String TAG = "PromiseUtils";

    /**
     * 获取Result返回数据（Integer类型，做了自动拆解）
     * @param result Promise.Result返回内容
     * @param defaultValue 默认返回数据
     * @return 获取的结果
     */
    public static int getIntegerResult(Promise.Result<Integer> result, int defaultValue) {
        if (result == null) {
            Logger.warn(TAG, "getResult(Integer), Promise.Result is null, return def");
            return defaultValue;
        }

        int returnCode = result.getCode();
        // Any non-zero code counts as failure even if a payload is present. The code is formatted
        // with an English locale so the digits in the log stay stable.
        if (returnCode != 0) {
            Logger.warn(TAG, String.format(Locale.ENGLISH, "getResult(Integer), Promise.Result:%d, return def", returnCode));
            return defaultValue;
        }

        Integer resultInternal = result.getResult();
        // Checked before unboxing, because returning a null Integer as an int would throw
        // NullPointerException.
        if (resultInternal == null) {
            Logger.warn(TAG, "getResult(Integer), Promise.Result.getResult is null");
            return defaultValue;
        }

        return resultInternal;
    }

    /**
     * 获取Result返回数据（Boolean类型，做了自动拆解）
     * @param result Promise.Result返回内容
     * @param defaultValue 默认返回数据
     * @return 获取的结果
     */
    public static boolean getBooleanResult(Promise.Result<Boolean> result, boolean defaultValue) {
        if (result == null) {
            Logger.warn(TAG, "getResult(Boolean), Promise.Result is null, return def");
            return defaultValue;
        }

        int returnCode = result.getCode();
        if (returnCode != 0) {
            Logger.warn(TAG, String.format(Locale.ENGLISH, "getResult(Boolean), Promise.Result:%d, return def", returnCode));
            return defaultValue;
        }

        Boolean resultInternal = result.getResult();
        // The same guard for Boolean, so a null payload yields defaultValue rather than an
        // unboxing exception.
        if (resultInternal == null) {
            Logger.warn(TAG, "getResult(Boolean), Promise.Result.getResult is null");
            return defaultValue;
        }

        return resultInternal;
    }

    /**
     * 获取Result返回数据（泛型）
     * @param result Promise.Result返回内容
     * @param defaultValue 默认返回数据
     * @return 获取的结果
     */
    public static <T> T getResult2(Promise.Result<T> result, T defaultValue) {
        if (result == null) {
            Logger.warn(TAG, "getResult, Promise.Result is null, return def");
            return defaultValue;
        }

        int returnCode = result.getCode();
        if (returnCode != 0) {
            Logger.warn(TAG, String.format(Locale.ENGLISH, "getResult, Promise.Result:%d, return def", returnCode));
            return defaultValue;
        }

        T resultInternal = result.getResult();
        // A null payload is replaced by defaultValue, so the result can be null only when
        // defaultValue is null.
        if (resultInternal == null) {
            Logger.warn(TAG, "getResult, Promise.Result.getResult is null");
            return defaultValue;
        }

        return resultInternal;
    }

    /**
     * Result返回内容是否获取成功
     * @param result Promise.Result返回内容
     * @return true:成功; false:失败
     */
    public static <T> boolean isResultSuccess(Promise.Result<T> result) {
        // Short-circuit order matters: getCode and getResult are called only on a non-null result.
        return result != null && result.getCode() == 0 && result.getResult() != null;
    }
}
