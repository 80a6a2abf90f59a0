/*
 * Draws its text through its own StaticLayout instead of the TextView drawing, centre-aligned and
 * ellipsized at the end after the configured number of lines. onSizeChanged builds the layout at
 * the view's width, and onTextChanged rebuilds it once it exists. onMeasure then reports the
 * layout's size, and onDraw paints only that layout.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.lives.R;

/**
 * 居中TextView
 *
 */
public class CenterTextView extends TextView {

    private StaticLayout myStaticLayout;
    private TextPaint tp;
    private int width;
    private int height;
    private final int maxLines;

    /**
     * 居中TextView
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterTextView);
        // Index 0 of the CenterTextView styleable limits the lines; when absent, Integer.MAX_VALUE
        // leaves the count unlimited.
        maxLines = typedArray.getInteger(0, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    /**
     * The layout is built from onSizeChanged and rebuilt when the text changes.
     */
    private void initView() {
        tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextSize(getTextSize());
        tp.setColor(getCurrentTextColor());
        // The width passed is the view's current width, so only the layout's height depends on the
        // text and the line limit.
        myStaticLayout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), tp, getWidth())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(true)
                .setLineSpacing(0, 1.0F)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();
        // A new measure pass is requested only when the size changed; for example, text growing
        // from one line to two raises the height, while a rebuild of equal size does not request
        // one.
        if (myStaticLayout.getWidth() == width && myStaticLayout.getHeight() == height) {
            return;
        }
        width = myStaticLayout.getWidth();
        height = myStaticLayout.getHeight();
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (myStaticLayout != null) {
            setMeasuredDimension(myStaticLayout.getWidth(), myStaticLayout.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set before the first size change, including from the superclass constructor, builds
        // no layout; onSizeChanged builds the first one.
        if (myStaticLayout != null) {
            initView();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initView();
    }

    @Override
    public void onDraw(Canvas canvas) {
        myStaticLayout.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
