/*
 * Records the system display density, the dp-to-pixel scale factor, when an instance is
 * constructed.
 */
package com.huawei.hicloud.base.utils;

import android.content.res.Resources;

/**
 * 资源大小换算工具类
 */
public class DensityUtil {
    private final float scale;

    public DensityUtil() {
        // 屏幕密度比
        this.scale = Resources.getSystem().getDisplayMetrics().density;
    }
}
