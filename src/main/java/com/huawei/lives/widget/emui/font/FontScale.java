/*
 * Lists the system font scale levels in ascending order with their factors, from 0.85 to 3.2.
 * EmuiTextView stores ordinals of these levels as attribute values and maps them back with
 * fromOrdinal.
 */
package com.huawei.lives.widget.emui.font;

import androidx.annotation.NonNull;

/**
 * 字体的主题尺寸
 *
 */
public enum FontScale {
    /**
     * 小字号
     */
    SMALL(0.85f),
    /**
     * 标准字号
     */
    NORMAL(1.0f),
    /**
     * 大字号
     */
    LARGE(1.15f),
    /**
     * 特大字号
     */
    EXTRA_LARGE(1.3f),
    /**
     * 超大字号
     */
    HUGE(1.45f),
    /**
     * 特别大字号Level1
     */
    HUGE1(1.75f),
    /**
     * 特别大字号Level2
     */
    HUGE2(2.0f),
    /**
     * 特别大字号Level3
     */
    HUGE3(3.2f);

    private final float scale;

    FontScale(float scale) {
        this.scale = scale;
    }

    /**
     * 通过序号查找到字号枚举，找不到时返回HUGE3
     * @param ordinal 序号
     * @return {@link FontScale}
     */
    @NonNull
    public static FontScale fromOrdinal(int ordinal) {
        // Linear search by position; an unmatched value such as -1 or 8 returns HUGE3, the largest
        // level.
        for (FontScale value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return HUGE3;
    }

    /**
     * 获取当前主题的缩放参数
     * @return 缩放率
     */
    public float getScale() {
        return scale;
    }
}
