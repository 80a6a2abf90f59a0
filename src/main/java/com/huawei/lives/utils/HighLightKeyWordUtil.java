/*
 * Applies keyword highlighting to text as Android spans. highlightKeyword returns a
 * SpannableString in which every case-insensitive, non-overlapping match of the trimmed keyword
 * gets a color span and a "HwChinese-medium" typeface span. setHighlightText styles only the first
 * case-sensitive match, with resource-defined font and color plus an inert click span, and sets
 * the result directly on a TextView. The two methods share no state.
 */
package com.huawei.lives.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 高亮字体处理类
 *
 */
public class HighLightKeyWordUtil {

    /**
     * 待关键词高亮处理的指定字符串
     *
     * @param highlightColor 高亮颜色
     * @param originalText 原始字符串
     * @param keyword 关键词
     * @return 高亮染色后的字符串
     */
    public static SpannableString highlightKeyword(
            int highlightColor, String originalText, String keyword) {
        // 确保 originalText 不为 null
        if (originalText == null) {
            // A null text is treated as empty, so the method never returns null.
            originalText = "";
        }
        // 创建 SpannableString 对象
        SpannableString spannableString = new SpannableString(originalText);

        if (originalText.isEmpty()
                || keyword == null
                || keyword.isEmpty()) {
            // 如果原始字符串或关键词为空，返回未处理的SpannableString
            return spannableString;
        }

        // 去除关键词首尾空格
        keyword = keyword.trim();
        int originalLength = originalText.length();
        int keywordLength = keyword.length();
        // 关键词只含空格时无可高亮内容
        if (keywordLength == 0) {
            return spannableString;
        }
        // 如果关键词长度大于原始字符串长度，则直接返回未处理的 SpannableString
        if (originalLength < keywordLength) {
            return spannableString;
        }

        // 遍历原始字符串
        for (int i = 0; i <= originalLength - keywordLength; i++) {
            int j = 0;
            // 检查是否存在关键词（不区分大小写）
            while (j < keywordLength
                    && Character.toLowerCase(originalText.charAt(i + j))
                            == Character.toLowerCase(keyword.charAt(j))) {
                j++;
            }
            // Characters are lowercased one at a time, so "Hello hello" with keyword " hello "
            // (trimmed to "hello") highlights both words, at 0 and at 6.
            if (j == keywordLength) {
                // 找到关键词，设置效果
                spannableString.setSpan(
                        new ForegroundColorSpan(highlightColor),
                        i,
                        i + keywordLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new TypefaceSpan("HwChinese-medium"),
                        i,
                        i + keywordLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Skipping past the match keeps matches non-overlapping. In "aaa" with keyword
                // "aa", the match at 0 moves i to 1, the loop increment makes it 2, and 2 exceeds
                // the bound 1, so only one pair of spans is set.
                i += keywordLength - 1; // 跳过已设置效果的字符
            }
        }

        // 返回设置效果后的 SpannableString 对象
        return spannableString;
    }

    /**
     * 设置需要高亮字符
     *
     * @param textView 设置高亮的TextView
     * @param originalText 原始字符串
     * @param keyword 关键词
     */
    public static void setHighlightText(
            TextView textView, String originalText, String keyword) {
        if (textView == null) {
            return;
        }
        // Unlike highlightKeyword, the keyword here is neither trimmed nor matched
        // case-insensitively, and only its first occurrence is styled. Empty text, an empty
        // keyword or no match sets the plain text unchanged.
        if (TextUtils.isEmpty(originalText) || TextUtils.isEmpty(keyword)) {
            textView.setText(originalText);
            return;
        }
        SpannableString spannableString = new SpannableString(originalText);
        // 查找关键字的起始位置
        int startIndex = originalText.indexOf(keyword);
        if (startIndex < 0) {
            textView.setText(originalText);
            return;
        }
        // 设置关键字的字体和颜色
        spannableString.setSpan(
                new TypefaceSpan(ResUtils.getString(R.string.emui_text_font_family_regular)),
                startIndex,
                startIndex + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ResUtils.getColor(R.color.lives_textColorPrimaryActivated)),
                startIndex,
                startIndex + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置关键字的点击事件
        spannableString.setSpan(
                new ClickableSpan() {
                    // Because super is not called, ClickableSpan's default link color and
                    // underline are not applied, so the ForegroundColorSpan color shows on the
                    // match.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 取消下划线
                        ds.setUnderlineText(false);
                        // 取消倾斜
                        ds.setTextSkewX(0F);
                        // 取消粗体
                        ds.setFakeBoldText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // 点击不做处理
                    }
                },
                startIndex,
                startIndex + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文本到TextView中
        textView.setText(spannableString);
        // 启用点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
