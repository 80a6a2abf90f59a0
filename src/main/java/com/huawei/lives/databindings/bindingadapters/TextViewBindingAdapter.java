/*
 * TextView binding adapters: one picks a text color from a color string with an int fallback, and
 * the other sets a MovementMethod.
 */
package com.huawei.lives.databindings.bindingadapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * TextViewBindingAdapter
 */
public class TextViewBindingAdapter {
    /**
     * 设置默认颜色或者指定的颜色
     *
     * @param textView TextView
     * @param color 颜色
     * @param defaultColor 颜色
     */
    @BindingAdapter({"android:textColor", "android:defaultTextColor"})
    public static void setTextColorOrDefault(TextView textView, String color, int defaultColor) {
        // Both attributes are required. A non-empty color must be a string that Color.parseColor
        // accepts, such as "#FF8800" or "#80FF8800"; only null or "" selects defaultColor.
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        } else {
            textView.setTextColor(defaultColor);
        }
    }

    /**
     * 设置TextView的MovementMethod
     *
     * @param textView TextView
     * @param movementMethod MovementMethod
     */
    @BindingAdapter("android:movementMethod")
    public static void setMovementMethod(TextView textView, MovementMethod movementMethod) {
        // A null movement method is ignored rather than clearing the current one.
        if ((textView == null) || (movementMethod == null)) {
            return;
        }
        textView.setMovementMethod(movementMethod);
    }
}
