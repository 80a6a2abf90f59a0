/*
 * Draws a pill-shaped, single-line text button whose background fills from one edge in proportion
 * to a 0–100 progress value, using a dark or light color set. The constructor runs initView, which
 * sets the height and padding from the screen density and creates the four paints, then runs
 * applyColorScheme, which colors those paints and the text. onMeasure forces the height to 28dp
 * and records the width, and onSizeChanged and setIdleText then shrink the font to fit that width.
 * onDraw uses progress, the pressed flag set by onTouchEvent, and the paints to draw the fill,
 * border and press overlay beneath the text.
 */
package com.huawei.petal.ride.travel.mine.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.utils.MirrorImgUtil;
import com.huawei.petal.ride.R;

import java.util.Locale;

/**
 * Rounded button that shows a progress fill behind its text.
 *
 */
public class ProgressButton extends AppCompatTextView {

    /**
     * Percent of the width to fill. Zero is the idle state, which has its own background, no
     * border and the normal text color.
     */
    public int progress;

    /**
     * Width in pixels, written by onMeasure and onSizeChanged and read by onDraw and fitTextSize.
     * It stays zero until the first layout.
     */
    public float viewWidth;

    /**
     * 28dp in pixels, set in initView. It is also forced as the exact measured height, and half of
     * it is the corner radius that rounds the ends.
     */
    public float viewHeight;

    public float density;

    public String idleText;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is true, onDraw paints
     * pressedPaint over the button.
     */
    public boolean pressed;

    /**
     * 8dp in pixels, used as the left and right padding and subtracted twice from the width in
     * fitTextSize.
     */
    public int horizontalPadding;

    public Paint borderPaint;

    public Paint progressPaint;

    public Paint idlePaint;

    public Paint pressedPaint;

    public float strokeWidth;

    /**
     * Holds one theme's six colors: strokeColor for the border, solidColor for the progress fill,
     * backgroundColor for the idle fill, touchColor for the press overlay, normalTextColor for
     * text at zero progress and textColor otherwise.
     */
    public static class MyViewColor {
        public final int strokeColor;

        public final int solidColor;

        public final int textColor;

        public final int backgroundColor;

        public final int normalTextColor;

        public final int touchColor;

        public MyViewColor(int strokeColor, int solidColor, int textColor, int backgroundColor,
                            int normalTextColor, int touchColor) {
            this.strokeColor = strokeColor;
            this.solidColor = solidColor;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.normalTextColor = normalTextColor;
            this.touchColor = touchColor;
        }
    }

    public MyViewColor colorScheme;
    
    /**
     * Starts true, so the dark colors apply from construction until setDark(false) is called.
     */
    public boolean isDark = true;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyColorScheme();
    }

    /**
     * Tries the text against the free width at sizes from 12sp down to a floor of 9sp, one step
     * per pass, and four passes are enough to reach 9. Example: if the text is still too wide at
     * 12, 11 and 10, the passes give 11, 10 and 9, and the fourth pass leaves 9. Text is measured
     * with a plain Paint at fontSize × density pixels.
     */
    public final void fitTextSize() {
        float fontSize = 12;
        Paint tempPaint = new Paint();
        if (!TextUtils.isEmpty(idleText)) {
            for (int i = 0; i < 4; i++) {
                tempPaint.setTextSize(fontSize * density);
                if (tempPaint.measureText(idleText) >= viewWidth - horizontalPadding * 2) {
                    if (fontSize > 9) {
                        fontSize = fontSize - 1;
                    }
                }
            }
        }
        // At the 9sp floor the text may still not fit, so it is cut with an end ellipsis; larger
        // sizes use marquee.
        if (fontSize == 9) {
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        // Without a unit argument, setTextSize treats fontSize as sp.
        setTextSize(fontSize);
    }

    /**
     * Sets colors on the paints, so those paints must already exist; this is why initView creates
     * them before calling it.
     */
    public final void applyColorScheme() {
        MyViewColor darkColor = new MyViewColor(
                CommonUtil.getColor(R.color.stoke_color_dark),
                CommonUtil.getColor(R.color.solid_color_dark),
                CommonUtil.getColor(R.color.progress_text_color_dark),
                CommonUtil.getColor(R.color.progress_bg_dark),
                CommonUtil.getColor(R.color.progress_nomal_tv_dark),
                CommonUtil.getColor(R.color.progress_touch_dark)
        );
        MyViewColor lightColor = new MyViewColor(
                CommonUtil.getColor(R.color.stoke_color_white),
                CommonUtil.getColor(R.color.solid_color_white),
                CommonUtil.getColor(R.color.progress_text_color_white),
                CommonUtil.getColor(R.color.progress_bg_white),
                CommonUtil.getColor(R.color.progress_nomal_tv_white),
                CommonUtil.getColor(R.color.progress_touch_white)
        );

        if (isDark) {
            colorScheme = darkColor;
        } else {
            colorScheme = lightColor;
        }
        // Text takes the idle color at zero progress and the progress color otherwise, as in
        // setProgress and setIdleText.
        borderPaint.setColor(colorScheme.strokeColor);
        progressPaint.setColor(colorScheme.solidColor);
        idlePaint.setColor(colorScheme.backgroundColor);
        setTextColor(progress == 0 ? colorScheme.normalTextColor : colorScheme.textColor);
        pressedPaint.setColor(colorScheme.touchColor);
    }

    /**
     * Order matters: density must be read before the dp-based sizes are computed, and the paints
     * must exist before applyColorScheme colors them at the end.
     */
    public final void initView() {
        density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        viewHeight = 28 * density;
        setLines(1);
        horizontalPadding = (int) (8 * density);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        strokeWidth = 1 * density;
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        idlePaint = new Paint();
        idlePaint.setAntiAlias(true);
        pressedPaint = new Paint();
        pressedPaint.setAntiAlias(true);

        // Lets the text auto-size uniformly between 9sp and 12sp in 1sp steps, the same range that
        // fitTextSize searches.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 9, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        applyColorScheme();
    }

    /**
     * Allocates its Path and RectF objects on every draw, which is why the lint warning is
     * suppressed.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        canvas.save();
        Path totalRoundRect = new Path();
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        totalRoundRect.addRoundRect(rectF, viewHeight / 2, viewHeight / 2, Path.Direction.CW);
        // Clipping to the pill shape keeps the square fill rectangles inside the rounded ends.
        canvas.clipPath(totalRoundRect);
        // In right-to-left layouts the fill grows from the right edge. Example: a width of 200px
        // at progress 25 fills x 150–200 in RTL and x 0–50 otherwise.
        if (MirrorImgUtil.isNeedRtl()) {
            canvas.drawRect(new RectF(viewWidth - viewWidth * progress / 100, 0, viewWidth, viewHeight),
                    progressPaint);
        } else {
            canvas.drawRect(new RectF(0, 0, viewWidth * progress / 100, viewHeight), progressPaint);
        }
        if (progress == 0) {
            canvas.drawRect(rectF, idlePaint);
        }
        // Restoring drops the clip, so the border and overlay drawn next are not cut by it.
        canvas.restore();
        // Insetting by the stroke width keeps the border stroke inside the view bounds.
        RectF rectRing = new RectF(strokeWidth, strokeWidth,
                viewWidth - strokeWidth, viewHeight - strokeWidth);
        if (progress != 0) {
            canvas.drawRoundRect(rectRing,
                    viewHeight / 2, viewHeight / 2, borderPaint);
        }
        if (pressed) {
            canvas.drawRoundRect(rectRing,
                    viewHeight / 2, viewHeight / 2, pressedPaint);
        }
        // Called last so the text is painted over the fill, border and overlay.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec passed in is replaced, so the view is always exactly viewHeight tall
        // whatever the layout asks.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) viewHeight, MeasureSpec.EXACTLY)
        );
        viewWidth = getMeasuredWidth();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // A new width can change how much text fits, so the font size is recomputed.
        fitTextSize();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
            default:
                break;
        }
        // The parent's result is still returned, so click and accessibility handling work as
        // usual.
        return super.onTouchEvent(event);
    }

    public void setDark(boolean dark) {
        isDark = dark;
        applyColorScheme();
        invalidate();
    }

    /**
     * Null or empty text is ignored and the current text stays. Otherwise the text is upper-cased
     * with the English locale, so the result does not depend on the device locale, and the font is
     * refitted.
     */
    public void setIdleText(String idleText) {
        Log.d("OfflineProgressButton", "setText: ");
        if (!TextUtils.isEmpty(idleText)) {
            if (progress == 0) {
                setTextColor(colorScheme.normalTextColor);
            } else {
                setTextColor(colorScheme.textColor);
            }
            this.idleText = idleText.toUpperCase(Locale.ENGLISH);
            setText(this.idleText);
            fitTextSize();
        }
    }

    /**
     * Used to set button progress
     *
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        // The value is stored as given. onDraw scales the fill by progress/100, and only the zero
        // check here changes the text color.
        this.progress = progress;
        if (progress == 0) {
            setTextColor(colorScheme.normalTextColor);
        } else {
            setTextColor(colorScheme.textColor);
        }
        invalidate();
    }
}
