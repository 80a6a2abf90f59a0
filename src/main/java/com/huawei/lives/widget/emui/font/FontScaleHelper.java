/*
 * Static helpers that read the system font scale from a context's configuration and compare it
 * with FontScale levels. getFontScale underlies the other methods and yields 1.0 when the context
 * or any link in the chain is null. Other helpers match an exact level, test a threshold, or
 * shrink a TextView's text size.
 */
package com.huawei.lives.widget.emui.font;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;

/**
 * 系统字号的辅助类，用于控制不同控件的字号变化
 */
public class FontScaleHelper {
    /**
     * Tolerance for float matching, so a configured 1.15 still matches LARGE despite rounding.
     */
    private static final double THRESHOLD = 0.001;
    private static final String TAG = "FontScaleHelper";

    /**
     * 获取当前系统字号对应的枚举
     * @param context 当前上下文
     * @return 字号枚举，匹配不到时返回NORMAL
     */
    public static FontScale getCurrentFontScale(@NonNull Context context) {
        float fontScale = getFontScale(context);
        // A scale that matches no level within the tolerance, such as 1.2, yields NORMAL.
        for (FontScale emulation : FontScale.values()) {
            if (Math.abs(fontScale - emulation.getScale()) < THRESHOLD) {
                return emulation;
            }
        }

        return FontScale.NORMAL;
    }

    /**
     * 获取系统字体的缩放系数
     * @param context 当前上下文
     * @return 缩放率
     */
    public static float getFontScale(Context context) {
        return Optional.ofNullable(context)
                .map(Context::getResources)
                .map(Resources::getConfiguration)
                .map(configuration -> configuration.fontScale)
                .orElse(1.0F);
    }

    /**
     * 是否折行
     * @param wrapFondScale 判断的字体系统主题
     * @param context 当前上下文
     * @return {@code true} or {@code false}
     */
    public static boolean isFontWrap(FontScale wrapFondScale, Context context) {
        if (wrapFondScale == null) {
            return false;
        }
        float currentFondScale = getFontScale(context);
        // The comparison is inclusive, so a system scale of exactly 1.75 against HUGE1 returns
        // true.
        boolean wrapFondLimit = currentFondScale >= wrapFondScale.getScale();
        Logger.debugObject(TAG, "CurrentFondScale=" + currentFondScale + " wrapFondScale="
                + wrapFondScale
                + ",fondLimit=" + wrapFondLimit);

        return wrapFondLimit;
    }

    /**
     * 重新设置文本的尺寸，将文本尺寸具体到 px/pt
     * @param context 当前上下文
     * @param maxFontScale 标准缩放系数
     * @param hwTextView 需要更新的控件
     */
    public static void resetTextSize(@NonNull Context context, float maxFontScale, @NonNull TextView hwTextView) {
        float fontScale = FontScaleHelper.getFontScale(context);

        // Uses the same 0.01 rule as EmuiTextView but scales the current size on every call. With
        // 30px, a cap of 1.0 and a system scale of 1.45, one call gives about 20.7px and a second
        // call about 14.3px.
        if (maxFontScale <= 0 || (fontScale - maxFontScale) < 0.01F) {
            return;
        }

        hwTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                hwTextView.getTextSize() * (maxFontScale / fontScale));
    }

    /**
     * 获取当前是否是巨大字号
     * @param context 当前上下文
     * @return {@code true} or {@code false}
     */
    public static boolean isFontSizeHugeLarge(@NonNull Context context) {
        // True from HUGE1, factor 1.75, upward, including HUGE2 and HUGE3.
        return isFontWrap(FontScale.HUGE1, context);
    }
}
