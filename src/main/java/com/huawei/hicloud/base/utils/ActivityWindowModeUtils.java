/*
 * Resolves, once at class initialization and through Reflect, a platform class by name and its
 * getActivityWindowMode method that takes an Activity, keeping both in static fields.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;

import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

public class ActivityWindowModeUtils {
    public static final Class<?> activityManagerClass = Reflect.loadClass("com.huawei.android.app.ActivityManagerEx");

    private static final Method getActivityWindowMode = Reflect.findMethod(
        activityManagerClass, "getActivityWindowMode", Activity.class);
}
