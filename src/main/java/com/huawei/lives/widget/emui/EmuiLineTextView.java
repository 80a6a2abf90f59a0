/*
 * Text view whose paint flags come from a styled attribute, with anti-aliasing always added on
 * top.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.huawei.lives.R;

/**
 * 可通过属性设置画笔标志的EmuiTextView
 *
 */
public class EmuiLineTextView extends EmuiTextView {
    public EmuiLineTextView(Context context) {
        this(context, null);
    }

    public EmuiLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.EmuiLineTextView, defStyle, 0);

        int paintFlags;
        try {
            // Index 0 is read as an integer flag set, falling back to the current paint flags;
            // recycle in finally runs even if reading throws.
            paintFlags = array.getInt(0,
                    getPaintFlags());
        } finally {
            array.recycle();
        }

        // For example an attribute value of 16 (STRIKE_THRU_TEXT_FLAG) becomes 17 once
        // ANTI_ALIAS_FLAG (1) is added.
        setPaintFlags(paintFlags | Paint.ANTI_ALIAS_FLAG);
    }
}
