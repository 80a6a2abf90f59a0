/*
 * A FrameLayout that paints its own background as a single-colour speech bubble: a rounded
 * rectangle with a small triangular tail. The rectangle fills the area inside the padding and the
 * tail is drawn into the padding on the side given by direction, so that side needs padding at
 * least as deep as the tail. Style attributes fix the colour, corner radius, tail size, side and
 * offset at construction. onSizeChanged then puts the tail's base at the middle of that side plus
 * the offset, and onDraw paints the shape before the children are drawn, so it sits behind them.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BubbleLayout extends FrameLayout {

    public Paint paint;
    @Direction
    public int direction;
    public int radius;
    public int triangleWidth;
    public int triangleHeight;
    /**
     * Centre of the tail's base, on the edge of rect; it stays at (0, 0) until the first
     * onSizeChanged, which stops onDraw from drawing.
     */
    public Point trianglePoint;
    public int triangleOffset;
    /**
     * path and rect are reused on every draw; each draw method resets path first.
     */
    public Path path;
    public RectF rect;

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        // Indices follow the styleable's order: 2 colour (opaque white by default), 5 radius (0),
        // 1 tail height and 0 tail width, whose defaults 8 and 16 are raw pixels, 3 side (BOTTOM)
        // and 4 offset (0).
        int color = typedArray.getColor(2, 0xFFFFFFFF);
        radius = typedArray.getDimensionPixelSize(5, 0);
        triangleHeight = typedArray.getDimensionPixelSize(1, 8);
        triangleWidth = typedArray.getDimensionPixelSize(0, 16);
        direction = typedArray.getInt(3, Direction.BOTTOM);
        triangleOffset = typedArray.getDimensionPixelOffset(4, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        path = new Path();
        rect = new RectF();
        trianglePoint = new Point();
        // FrameLayout skips onDraw by default; without this call the bubble is never painted.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = w - getPaddingRight();
        rect.bottom = h - getPaddingBottom();
        switch (direction) {
            case Direction.BOTTOM:
                // Example for BOTTOM in a 200 by 100 view with bottom padding 10: the base centre
                // is (100, 90), on the bottom edge of rect.
                trianglePoint.x = w / 2;
                trianglePoint.y = h - getPaddingBottom();
                break;
            case Direction.TOP:
                trianglePoint.x = w / 2;
                trianglePoint.y = getPaddingTop();
                break;
            case Direction.RIGHT:
                trianglePoint.x = w - getPaddingRight();
                trianglePoint.y = h / 2;
                break;
            case Direction.LEFT:
                trianglePoint.x = getPaddingLeft();
                trianglePoint.y = h / 2;
                break;
            default: break;
        }
        // The offset is added after the centre is recomputed, so each size change starts again
        // from the centre plus the stored offset instead of adding up.
        if (triangleOffset != 0) {
            applyTriangleOffset();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A coordinate at or below 0 means no size yet or a point off the side; for example LEFT
        // with no left padding puts x at 0. Nothing is drawn then, not even the rectangle.
        if (trianglePoint.x <= 0 || trianglePoint.y <= 0) {
            return;
        }
        switch (direction) {
            case Direction.TOP:
                drawTopTriangle(canvas);
                break;
            case Direction.BOTTOM:
                drawBottomTriangle(canvas);
                break;
            case Direction.LEFT:
                drawLeftTriangle(canvas);
                break;
            case Direction.RIGHT:
                drawRightTriangle(canvas);
                break;
            default:
                break;
        }
    }

    public final void applyTriangleOffset() {
        switch (direction) {
            case Direction.TOP:
            case Direction.BOTTOM:
                // Slides the base along its side: sideways for TOP and BOTTOM, up or down for LEFT
                // and RIGHT, with positive values moving right or down.
                trianglePoint.x += triangleOffset;
                break;
            case Direction.LEFT:
            case Direction.RIGHT:
                trianglePoint.y += triangleOffset;
                break;
            default: break;
        }
    }

    public final void drawBottomTriangle(Canvas canvas) {
        // Without bottom padding there is no room for the tail, so nothing, rectangle included, is
        // drawn.
        if (getPaddingBottom() == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        // The rectangle and the tail are two sub-paths of one path filled with the same paint, so
        // they appear as one shape. Continuing the example with width 16 and height 8, the tail
        // runs from (108, 90) to the tip (100, 98) to (92, 90).
        path.moveTo(trianglePoint.x + triangleWidth / 2.0f, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y + triangleHeight);
        path.lineTo(trianglePoint.x - triangleWidth / 2.0f, trianglePoint.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawTopTriangle(Canvas canvas) {
        if (getPaddingTop() == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        path.moveTo(trianglePoint.x + triangleWidth / 2.0f, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y - triangleHeight);
        path.lineTo(trianglePoint.x - triangleWidth / 2.0f, trianglePoint.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawLeftTriangle(Canvas canvas) {
        if (getPaddingLeft() == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        // For side tails the roles swap: triangleHeight spans along the edge and triangleWidth is
        // how far the tip sticks out.
        path.moveTo(trianglePoint.x, trianglePoint.y - triangleHeight / 2.0f);
        path.lineTo(trianglePoint.x - triangleWidth, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y + triangleHeight / 2.0f);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawRightTriangle(Canvas canvas) {
        if (getPaddingRight() == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        path.moveTo(trianglePoint.x, trianglePoint.y - triangleHeight / 2.0f);
        path.lineTo(trianglePoint.x + triangleWidth, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y + triangleHeight / 2.0f);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Redraws immediately, moving the point so that it sits at this offset from the centre of the
     * side instead of the previous one.
     */
    public void setTriangleOffset(int triangleOffset) {
        // Only the difference from the stored offset is applied, because the point already
        // includes the old one: going from 10 to 25 moves it by 15, and 25 is then kept for the
        // next size change.
        this.triangleOffset = triangleOffset - this.triangleOffset;
        applyTriangleOffset();
        this.triangleOffset = triangleOffset;
        invalidate();
    }

    /**
     * With SOURCE retention the IntDef only guides lint; at run time direction can be any int, and
     * an unknown value leaves the point at (0, 0) so nothing is drawn.
     */
    @IntDef({Direction.BOTTOM, Direction.TOP, Direction.LEFT, Direction.RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
        int BOTTOM = 4;
        int TOP = 2;
        int LEFT = 1;
        int RIGHT = 3;
    }
}
