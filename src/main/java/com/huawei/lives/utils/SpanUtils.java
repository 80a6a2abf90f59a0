/*
 * Builds styled text for display. buildHighlightSpan colours and resizes the first match of a
 * keyword inside a source string. buildSizeSpan and buildSizedString give the leading
 * target.length() characters the body3 text size. Empty input gives "" or null instead of text.
 */
package com.huawei.lives.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 特殊效果工具类，字号、颜色
 */
public class SpanUtils {
    /**
     * 关键字高亮
     *
     * @param target target
     * @param color  color
     * @param size   size
     * @param sourceString 原始文字
     * @return 高亮的文字
     */
    public static CharSequence buildHighlightSpan(String target, int color, int size, String sourceString) {
        // Returns "" rather than the source when either input is empty, so an empty keyword also
        // blanks a non-empty source.
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(sourceString)) {
            return "";
        }

        // Only the first occurrence is styled. Example: target "ab" in "xabyab" gives start 1 and
        // end 3, and the second "ab" stays plain.
        int foregroundStart = sourceString.indexOf(target);
        // 原始文字中不包含关键字时不做高亮
        if (foregroundStart < 0) {
            return sourceString;
        }
        int foregroundEnd = foregroundStart + target.length();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(sourceString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // size is in pixels, since the int-only AbsoluteSizeSpan constructor takes px.
        AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(size);

        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes on the style,
        // and text inserted at the end does not.
        stringBuilder.setSpan(foregroundColorSpan,
                foregroundStart, foregroundEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(absoluteSpan,
                foregroundStart, foregroundEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * 将字符串变换为指定字号
     *
     * @param resource resource
     * @param target   target
     * @return 指定字号的sourceString
     */
    public static SpannableStringBuilder buildSizeSpan(String resource, @NonNull String target) {
        // Returns null here, while buildSizedString returns "" for the same input.
        if (StringUtils.isEmpty(resource) || StringUtils.isEmpty(target)) {
            return null;
        }
        // The span always starts at index 0 and covers target.length() characters, wherever target
        // occurs in resource. Example: resource "99 off" and target "99" give the span [0, 2).
        int start = 0;
        int end = start + target.length();
        SpannableStringBuilder sourceString = new SpannableStringBuilder(resource);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                ResUtils.getDimensionPixelSize(R.dimen.emui_text_size_body3));
        sourceString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sourceString;
    }

    /**
     * 将字符串变换为指定字号后转为普通字符串
     *
     * @param resource resource
     * @param target   target
     * @return 字符串
     */
    public static String buildSizedString(String resource, @NonNull String target) {
        if (StringUtils.isEmpty(resource) || StringUtils.isEmpty(target)) {
            return "";
        }
        int start = 0;
        int end = start + target.length();
        SpannableStringBuilder sourceString = new SpannableStringBuilder(resource);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                ResUtils.getDimensionPixelSize(R.dimen.emui_text_size_body3));
        sourceString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sourceString.toString();
    }
}
