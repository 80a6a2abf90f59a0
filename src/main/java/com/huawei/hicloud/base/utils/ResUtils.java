/*
 * Reads string, dimension and color resources from a context and turns failure into a fallback
 * value instead of an exception. A null context, null Resources or a Resources.NotFoundException
 * gives an empty string or 0, logged with the resource id or the exception. The three methods
 * share this same shape and the RES_UTILS log tag.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.content.res.Resources;

import com.huawei.hicloud.base.log.Logger;

/**
 * 加载资源的工具类
 */
public abstract class ResUtils {
    private static final String RES_UTILS = "ResUtils";

    /**
     * context 获取 string资源，如果失败则返回默认值
     *
     * @param resId 资源值
     * @param context 上下文
     * @return String 资源名称
     */
    public static String getString(Context context, int resId) {
        try {
            // The null check sits inside the try, but only NotFoundException is caught, so any
            // other exception thrown by getString still reaches the caller.
            if (context == null) {
                Logger.error(RES_UTILS, "getString fail, Context is null, resId:" + resId);
                return "";
            }
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(RES_UTILS, RES_UTILS, e);
        }
        return "";
    }

    /**
     * context 获取尺寸资源的像素值，如果失败则返回0
     *
     * @param resId 资源值
     * @param context 上下文
     * @return int 像素值
     */
    public static int getDimensionPixelSize(Context context, int resId) {
        try {
            if (context == null) {
                Logger.error(RES_UTILS, "getDimensionPixelSize fail, Context is null, resId:" + resId);
                return 0;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(RES_UTILS, "getDimensionPixelSize fail, Resources is null, resId:" + resId);
                return 0;
            }
            // Converts the dimension to whole pixels, and a nonzero size yields at least 1. A
            // resource that is not found jumps to the catch and the method ends with 0.
            return resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(RES_UTILS, RES_UTILS, e);
        }
        return 0;
    }

    /**
     * context 获取颜色资源，如果失败则返回0
     *
     * @param resId 资源值
     * @param context 上下文
     * @return int 颜色值
     */
    public static int getColor(Context context, int resId) {
        try {
            if (context == null) {
                Logger.error(RES_UTILS, "getColor fail, Context is null, resId:" + resId);
                return 0;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(RES_UTILS, "getColor fail, Resources is null, resId:" + resId);
                return 0;
            }
            // Returns the packed ARGB int. The failure value 0 equals fully transparent black, so
            // a 0 result does not by itself mean the lookup failed.
            return resources.getColor(resId);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(RES_UTILS, RES_UTILS, e);
        }
        return 0;
    }
}
