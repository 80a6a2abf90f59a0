/*
 * Draws a bar split into colored segments, one per MapRainbowInfo. The bar runs from the bottom up
 * when vertical or from the left when horizontal, with rounded capsule ends or square ends and an
 * optional stroked border. setNavRainbowInfo stores the list, sums its weights into totalWeight
 * and asks for a redraw. onDraw then computes trackLength, which lengthFor and getLengthForPercent
 * scale by, so those two only give real lengths once a draw has set it. When progressPercent is
 * not negative, a passed rectangle is painted over the track from its start, and in vertical mode
 * its top edge is reported to the listener whenever it moves.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.model.MapRainbowInfo;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MapRainbowProgress extends View {
    /**
     * Reused for the passed-portion rectangle; setProgressRectAndPaint overwrites it on every draw
     * that shows progress.
     */
    public Rect progressRect;
    public List<MapRainbowInfo> infos = new ArrayList<>();
    public Paint startPaint;
    /**
     * Sum of all segment weights; horizontal segments are scaled against it, while vertical mode
     * uses it only to find how far progressValue exceeds the segments.
     */
    public float totalWeight;
    public Paint progressPaint;
    /**
     * Usable track length in px, recomputed at the start of each onDraw; before the first draw it
     * is 0, so every length derived from it becomes 0 once cast to int.
     */
    public int trackLength = 0;
    public boolean isDarkMode;
    public boolean isCapsule = true;
    public boolean isVertical = true;
    public int borderWidth = 0;
    /**
     * Fraction of trackLength covered by the passed overlay, e.g. 0.25; any negative value hides
     * the overlay, and values of 0 or less keep the start cap in the first segment's color.
     */
    public float progressPercent = -1;
    /**
     * Denominator for vertical segment lengths; when it exceeds totalWeight the excess is drawn
     * first as an extra segment in the first color.
     */
    public float progressValue = 0;
    public OnProgressChangedListener listener;
    /**
     * Last top edge sent to the listener; it starts at -1 so the first position is normally
     * reported.
     */
    public int lastProgressPos = -1;

    public MapRainbowProgress(@NonNull Context context) {
        super(context);
        progressRect = new Rect();
    }

    public MapRainbowProgress(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        progressRect = new Rect();
        initAttributes(context, attrs);
    }

    public MapRainbowProgress(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressRect = new Rect();
        initAttributes(context, attrs);
    }

    /**
     * Attributes override the field defaults only when present in XML; the border is given in dp
     * and stored as an int px value, and both paints used by onDraw are created here.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MapRainbowProgress);
        if (ta.hasValue(R.styleable.MapRainbowProgress_isVertical)) {
            isVertical = ta.getBoolean(R.styleable.MapRainbowProgress_isVertical, true);
        }
        if (ta.hasValue(R.styleable.MapRainbowProgress_isCapsule)) {
            isCapsule = ta.getBoolean(R.styleable.MapRainbowProgress_isCapsule, true);
        }
        if (ta.hasValue(R.styleable.MapRainbowProgress_border)) {
            borderWidth = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(),
                ta.getFloat(R.styleable.MapRainbowProgress_border, 0));
        }
        ta.recycle();

        startPaint = new Paint();
        startPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * set nav rainbow info
     *
     * @param infos nav rainbow info list
     */
    public void setNavRainbowInfo(List<MapRainbowInfo> infos) {
        // A null or empty list is ignored, leaving the previous segments and totalWeight in place.
        if (ValidateUtil.isEmptyCollection(infos)) {
            return;
        }
        this.infos = infos;
        totalWeight = 0;
        // The sum is rebuilt from zero so replacing the list never accumulates old weights.
        for (int i = 0; i < this.infos.size(); i++) {
            totalWeight += this.infos.get(i).getWeight();
        }
        refreshIfVisible();
    }

    /**
     * redraw the view unless it is gone
     */
    public void refreshIfVisible() {
        if (this.getVisibility() != View.GONE) {
            this.postInvalidate();
        }
    }

    /**
     * Returns where the track begins along the long axis: just above the bottom cap's center for a
     * vertical capsule (height 200, width 20 gives 190), inside the border when not a capsule, or
     * at the left cap's center for a horizontal capsule.
     */
    private float getStartPosition() {
        if (isVertical) {
            if (isCapsule) {
                return getHeight() - getWidth() / 2.0f;
            } else {
                return getHeight() - borderWidth;
            }
        } else {
            if (isCapsule) {
                return getHeight() / 2.0f;
            } else {
                return borderWidth;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(CommonUtil.getContext().getResources()
                .getColor(isDarkMode ? R.color.nav_rainbow_border_dark : R.color.white));
        paint.setStrokeWidth(borderWidth);
        // The stroke is centered on its path, so the outline is inset by half the stroke width to
        // stay inside the view; a corner radius of half the thickness turns capsule ends into
        // semicircles.
        if (borderWidth > 0) {
            if (isCapsule) {
                paint.setStrokeCap(Paint.Cap.ROUND);
                int cornerRadius = isVertical ? getWidth() / 2 : getHeight() / 2;
                canvas.drawRoundRect(
                        borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2f,
                        cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawRect(
                    borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f, paint);
            }
        }
        // Capsule caps are half-discs: the far end (top or right) takes the last segment's color,
        // and the start end (bottom or left) takes the first segment's color until progress
        // exists, then the passed color.
        if (isCapsule && !ValidateUtil.isEmptyCollection(infos)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(infos.get(infos.size() - 1).getColor());
            // Cap radius is half the thickness inside the border, e.g. width 20 and border 2 give
            // 8.
            float rad = ((isVertical ? getWidth() : getHeight()) - borderWidth * 2) / 2f;
            if (isVertical) {
                canvas.drawArc(new RectF(borderWidth, borderWidth, rad * 2 + borderWidth, rad * 2 + borderWidth),
                        0, -180, true, paint);
            } else {
                canvas.drawArc(new RectF(getWidth() - rad * 2 - borderWidth, borderWidth,
                        getWidth() - borderWidth, getHeight() - borderWidth),
                        90, -180, true, paint);
            }
            paint.setColor(progressPercent <= 0 ? infos.get(0).getColor() : CommonUtil.getContext()
                    .getResources().getColor(isDarkMode ? R.color.nav_rainbow_passed_dark : R.color.nav_rainbow_passed));
            if (isVertical) {
                canvas.drawArc(new RectF(borderWidth, getHeight() - rad * 2 - borderWidth,
                        rad * 2 + borderWidth, getHeight() - borderWidth),
                        0, 180, true, paint);
            } else {
                canvas.drawArc(new RectF(
                        borderWidth, borderWidth,
                        rad * 2 + borderWidth, getHeight() - borderWidth),
                        90, 180, true, paint);
            }
        }

        // position walks along the track from its start, moving up (decreasing y) for vertical
        // segments and right for horizontal ones.
        float startPosition = getStartPosition();
        int position = (int) startPosition;
        if (isVertical) {
            // Capsule tracks lose half the thickness at each end to the caps, e.g. height 200 and
            // width 20 give 180.
            trackLength = isCapsule ? getHeight() - getWidth() : getHeight() - borderWidth * 2;
            if (progressValue - totalWeight > 0) {
                // With trackLength 180, progressValue 4 and totalWeight 3 this leading segment is
                // (int)(180 * 1/4 + 0.5) = 45 px.
                int height = (int) lengthFor(progressValue - totalWeight, progressValue);
                startPaint.setColor(infos.get(0).getColor());
                canvas.drawRect(borderWidth, position - height, getWidth() - borderWidth,
                        position, startPaint);
                position = position - height;
            }
            if (isCapsule) {
                for (int i = 0; i < infos.size(); i++) {
                    startPaint.setColor(infos.get(i).getColor());
                    // Vertical lengths divide by progressValue, not totalWeight; each top is
                    // clamped at width/2 so nothing is painted into the top cap, and position
                    // stops there too.
                    int height = (int) lengthFor(infos.get(i).getWeight(), progressValue);
                    canvas.drawRect(borderWidth, Math.max(position - height, getWidth() / 2),
                            getWidth() - borderWidth, position, startPaint);
                    position = position - height < getWidth() / 2 ? getWidth() / 2 : position - height;
                }
            } else {
                for (int i = 0; i < infos.size(); i++) {
                    startPaint.setColor(infos.get(i).getColor());
                    int height = (int) lengthFor(infos.get(i).getWeight(), progressValue);
                    canvas.drawRect(borderWidth, Math.max(position - height, borderWidth), getWidth() - borderWidth, position, startPaint);
                    position = position - height;
                }
            }
            // If the segments ended short of the top cap, the gap up to 2 px above the cap's
            // center is filled with the last segment's color, which startPaint still holds.
            if (getHeight() - getWidth() >= position) {
                canvas.drawRect( borderWidth, getWidth() / 2 - 2, getWidth() - borderWidth, position, startPaint);
            }
        } else {
            trackLength = isCapsule ? getWidth() - getHeight() : getWidth() - borderWidth * 2;
            for (int i = 0; i < infos.size(); i++) {
                startPaint.setColor(infos.get(i).getColor());
                // Each width is the weight's share of totalWeight, e.g. weight 1 of 3 on a 180 px
                // track gives (int)(60 + 0.5) = 60; the 0.5 makes the int cast round to nearest.
                int width = (int) lengthFor(infos.get(i).getWeight(), totalWeight);
                canvas.drawRect(position, borderWidth, position + width, getHeight() - borderWidth, startPaint);
                position += width;
            }
            // Any remainder left by rounding is filled up to the right border in the last color.
            if (getWidth() - getHeight() >= position) {
                canvas.drawRect(position, borderWidth, getWidth() - borderWidth,
                        getHeight() - borderWidth, startPaint);
            }
        }
        // The overlay is drawn last so it covers the segments from the track start.
        if (progressPercent >= 0) {
            setProgressRectAndPaint(startPosition);
            canvas.drawRect(progressRect, progressPaint);
        }
    }

    /**
     * Builds the passed rectangle from the track start, upward by the percent length when vertical
     * and rightward when horizontal.
     */
    private void setProgressRectAndPaint(float position) {
        progressPaint.setColor(CommonUtil.getContext().getResources()
                .getColor(isDarkMode ? R.color.nav_rainbow_passed_dark : R.color.nav_rainbow_passed));
        float complete = getLengthForPercent();
        if (isVertical) {
            int top = (int) (position - complete);
            progressRect.set(borderWidth, top, getWidth() - borderWidth, (int) position);
            // Only vertical mode notifies, and only when the top edge moved, so redraws without a
            // progress change don't repeat callbacks.
            if (listener != null && lastProgressPos != top) {
                lastProgressPos = top;
                listener.onProgressChanged(top);
            }
        } else {
            progressRect.set((int) position, borderWidth, (int) (position + complete), getHeight() - borderWidth);
        }
    }

    /**
     * Length for progressPercent with the same rounding offset, e.g. 180 * 0.25 + 0.5 = 45.5 px.
     */
    private float getLengthForPercent() {
        return trackLength * progressPercent + 0.5f;
    }

    /**
     * Scales value/total onto trackLength, adding 0.5 so the callers' int casts round to nearest;
     * it reads the trackLength left by the latest onDraw.
     */
    public final float lengthFor(float value, float total) {
        return trackLength * (value / total) + 0.5f;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int pos);
    }

}
