package com.huawei.lifeservice.basefunction.ui.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导蒙层：铺满窗口的半透明遮罩，目标视图所在区域挖空高亮，各浮层按方位摆在高亮区周围
 */
public class GuideMask {
    private static final String TAG = "GuideMask";

    private final GuideMaskBuilder builder;

    private MaskView maskView;

    GuideMask(GuideMaskBuilder builder) {
        this.builder = builder;
    }

    /**
     * 在activity窗口上显示蒙层；目标视图未布局时不显示
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || builder.targetView == null) {
            Logger.warn(TAG, "show: no activity or target");
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        builder.targetView.getLocationInWindow(target);
        decor.getLocationInWindow(origin);
        RectF hole = new RectF(target[0] - origin[0] - builder.paddingLeft,
                target[1] - origin[1] - builder.paddingTop,
                target[0] - origin[0] + builder.targetView.getWidth() + builder.paddingLeft,
                target[1] - origin[1] + builder.targetView.getHeight() + builder.paddingTop);
        dismiss();
        maskView = new MaskView(activity, hole);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            if (view != null) {
                maskView.addComponent(component, view);
            }
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 移除蒙层
     */
    public void dismiss() {
        if (maskView != null && maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    /**
     * @return 正在显示的蒙层视图，未显示时为null
     */
    public View getMaskView() {
        return maskView;
    }

    private final class MaskView extends FrameLayout {
        private final RectF hole;

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final List<Component> components = new ArrayList<>();

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(Color.argb(builder.maskAlpha, 0, 0, 0));
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(Component component, View view) {
            components.add(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount() && i < components.size(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = hole.left - width;
                        y = fit(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), hole.left, hole.right, width);
                        y = hole.top - height;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = hole.right;
                        y = fit(component.getFitPosition(), hole.top, hole.bottom, height);
                        break;
                    default:
                        x = fit(component.getFitPosition(), hole.left, hole.right, width);
                        y = hole.bottom;
                        break;
                }
                int childLeft = (int) (x + component.getXOffset() * density);
                int childTop = (int) (y + component.getYOffset() * density);
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_START) {
                return start;
            }
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            return (start + end - size) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            canvas.drawRoundRect(hole, builder.cornerRadius, builder.cornerRadius, holePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The mask swallows touches unless the builder lets them through.
            return !builder.outsideTouchable;
        }
    }
}
