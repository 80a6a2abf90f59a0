/*
 * Draws outlined text by pairing this view with a second, never-attached text view built from the
 * same attributes. On each draw that copy is restyled as a stroke in the light or dark outline
 * color and drawn before the normal text, so the fill sits on top of the outline. Measure, layout
 * and layout params are forwarded so the copy matches this view's text, size and bounds.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

public class MapStrokeTextView extends MapCustomTextView {
    /**
     * Outline width in dp from an integer attribute, default 0; converted to pixels at draw time.
     */
    public int strokeWidth;
    /**
     * Picked against the current dark mode on every draw.
     */
    public int strokeColorLight;
    public int strokeColorDark;
    public MapCustomTextView mOutlineTextView;

    public MapStrokeTextView(Context context) {
        this(context, null);
    }

    public MapStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOutlineTextView = new MapCustomTextView(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeWidth = a.getInt(R.styleable.StrokeTextView_textStrokeWidth, 0);
        strokeColorLight = a.getColor(R.styleable.StrokeTextView_textStrokeColorLight,CommonUtil.getColor(R.color.white_80_opacity));
        strokeColorDark = a.getColor(R.styleable.StrokeTextView_textStrokeColorDark, CommonUtil.getColor(R.color.black_100_opacity));
        a.recycle();
    }

    /**
     * Runs on every draw, so a dark-mode switch shows on the next redraw.
     */
    public final void applyStrokeStyle() {
        TextPaint tp = mOutlineTextView.getPaint();
        tp.setStrokeWidth(HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), strokeWidth));
        // border drawing mode
        tp.setStyle(Paint.Style.STROKE);

        boolean isDark = UIModeUtil.isDarkMode();

        // border color
        mOutlineTextView.setTextColor(isDark ? strokeColorDark : strokeColorLight);
        mOutlineTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        applyStrokeStyle();
        // draw stroke text
        mOutlineTextView.draw(canvas);
        // draw main text
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mOutlineTextView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = mOutlineTextView.getText();
        // Text is copied only during measure, so the outline follows a text change once a measure
        // pass runs.
        if (text == null || !text.equals(getText())) {
            mOutlineTextView.setText(getText());
            // redraw with the updated outline text
            postInvalidate();
        }
        // Same specs as this view, so both lay out text identically.
        mOutlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mOutlineTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }
}
