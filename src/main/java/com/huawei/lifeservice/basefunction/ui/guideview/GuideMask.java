/*
 * Draws a newcomer guide over an activity. show finds the target's position relative to the decor
 * view, builds a MaskView holding each component's view, and adds it full-size to the decor;
 * dismiss removes it. maskView is the only state that changes, and it gates both calls. In
 * MaskView, onLayout places component views around the hole with alignOnSide, onDraw cuts the hole
 * and onTouchEvent keeps touches.
 */
package com.huawei.lifeservice.basefunction.ui.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A newcomer guide: a dark layer over the whole activity with a rounded hole over the target view,
 * and tip/button components placed next to that hole. Components name the side of the hole they
 * sit on (anchor 1 left, 2 right, 3 below, 4 above, anything else over it) and their alignment
 * along that side (fit 1 start, 5 centre, anything else end); offsets are in dp.
 */
public class GuideMask {
    public final View targetView;
    public final int maskAlpha;
    public final int cornerRadius;
    /**
     * Added to the hole's right edge, and paddingTop to its bottom edge; the hole's top-left
     * corner is always the target's own.
     */
    public final int paddingLeft;
    public final int paddingTop;
    public final boolean outsideTouchable;
    /**
     * show walks this list in order, so later components are added later and draw above earlier
     * ones.
     */
    public final List<Component> components;

    /**
     * The layer while the mask is shown, null otherwise.
     */
    public MaskView maskView;

    public GuideMask(View targetView, int maskAlpha, int cornerRadius, int paddingLeft, int paddingTop,
        boolean outsideTouchable, List<Component> components) {
        this.targetView = targetView;
        this.maskAlpha = maskAlpha;
        this.cornerRadius = cornerRadius;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.outsideTouchable = outsideTouchable;
        this.components = components;
    }

    public View getMaskView() {
        return maskView;
    }

    /**
     * Adds the layer on top of the activity's window content. A second call while shown does
     * nothing.
     */
    public void show(Activity activity) {
        if (maskView != null || activity == null || targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorPos = new int[2];
        decor.getLocationInWindow(decorPos);
        int[] targetPos = new int[2];
        targetView.getLocationInWindow(targetPos);
        // Both positions are window coordinates; subtracting the decor's offset puts the hole in
        // the mask's coordinates. For example, target at (40,300), decor at (0,0), size 200x100,
        // paddings 20 and 10 give the hole (40,300)-(260,410).
        int left = targetPos[0] - decorPos[0];
        int top = targetPos[1] - decorPos[1];
        // The target must already be laid out; otherwise its width and height are 0 and only the
        // paddings size the hole.
        Rect hole = new Rect(left, top, left + targetView.getWidth() + paddingLeft,
            top + targetView.getHeight() + paddingTop);

        MaskView mask = new MaskView(activity, hole);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            View view = component.getView(inflater);
            // A component whose getView returns null is skipped.
            if (view != null) {
                mask.addComponentView(view, component);
            }
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = mask;
    }

    /**
     * Removes the layer; does nothing when it is not shown.
     */
    public void dismiss() {
        if (maskView == null) {
            return;
        }
        // The parent is looked up rather than kept; maskView is cleared even without a parent, so
        // show can run again.
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
    }

    /**
     * The dark layer. It lays its component views out around the hole and swallows touches.
     */
    public class MaskView extends FrameLayout {
        public final Rect hole;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public MaskView(Context context, Rect hole) {
            super(context);
            this.hole = hole;
            // FrameLayout skips onDraw by default; without this, neither the dark layer nor the
            // hole would be drawn.
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(Color.argb(maskAlpha, 0, 0, 0));
            // CLEAR sets pixels to transparent, which is what cuts the hole through the dark fill.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        public final void addComponentView(View view, Component component) {
            // The tag is how onLayout recognises component views and reads their settings;
            // untagged children stay where FrameLayout put them.
            view.setTag(component);
            addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getTag() instanceof Component)) {
                    continue;
                }
                Component component = (Component) child.getTag();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int x;
                int y;
                switch (component.getAnchor()) {
                    case 1:
                        x = hole.left - width;
                        y = alignOnSide(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                    case 2:
                        x = hole.right;
                        y = alignOnSide(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                    case 3:
                        x = alignOnSide(component.getFitPosition(), hole.left, hole.right, width);
                        y = hole.bottom;
                        break;
                    case 4:
                        x = alignOnSide(component.getFitPosition(), hole.left, hole.right, width);
                        y = hole.top - height;
                        break;
                    default:
                        x = alignOnSide(component.getFitPosition(), hole.left, hole.right, width);
                        y = alignOnSide(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                }
                // Offsets are dp scaled by density and rounded; for example, xOffset 8 at density
                // 3 moves the view 24 px.
                x += Math.round(component.getXOffset() * density);
                y += Math.round(component.getYOffset() * density);
                child.layout(x, y, x + width, y + height);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The offscreen layer lets CLEAR erase only the dark fill just drawn, not the window
            // content beneath; restoreToCount composites the result back.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            canvas.drawRoundRect(new RectF(hole), cornerRadius, cornerRadius, clearPaint);
            canvas.restoreToCount(layer);
            super.onDraw(canvas);
        }

        /**
         * Every touch stays on the mask; with outsideTouchable a tap outside the hole closes it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_UP counts, so the mask closes on release; event coordinates are the
            // mask's own, like the hole's.
            if (outsideTouchable && event.getAction() == MotionEvent.ACTION_UP
                && !hole.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
            return true;
        }
    }

    /**
     * Places a span of size between start and end: start 40, end 260, size 100 gives 40 for fit 1,
     * 40+(220-100)/2=100 for fit 5, else 160. A size larger than the span gives a position before
     * start.
     */
    public static int alignOnSide(int fitPosition, int start, int end, int size) {
        if (fitPosition == 1) {
            return start;
        }
        if (fitPosition == 5) {
            return start + (end - start - size) / 2;
        }
        return end - size;
    }
}
