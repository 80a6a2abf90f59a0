/*
 * Reports whether the default locale lays text out right to left, using Android's per-locale
 * layout direction.
 */
package com.huawei.lives.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * 判断从右到左语言的工具类
 */
public class LanguageTypeUtils {

    /**
     * 判断从右到左
     *
     * @return 是否从右到左
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

}
