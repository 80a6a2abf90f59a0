package com.huawei.lifeservice.basefunction.ui.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导蒙层的构建器：高亮的目标视图、蒙层透明度、高亮区圆角与内边距、是否放行区域外的触摸，以及浮层
 */
public class GuideMaskBuilder {
    View targetView;

    int maskAlpha = 150;

    int cornerRadius;

    int paddingLeft;

    int paddingTop;

    boolean outsideTouchable;

    final List<Component> components = new ArrayList<>();

    public GuideMaskBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * @param maskAlpha 0 to 255
     */
    public GuideMaskBuilder setMaskAlpha(int maskAlpha) {
        this.maskAlpha = Math.max(0, Math.min(255, maskAlpha));
        return this;
    }

    /**
     * @param cornerRadius 高亮区圆角（px）
     */
    public GuideMaskBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * @param paddingLeft 高亮区左右外扩（px）
     */
    public GuideMaskBuilder setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    /**
     * @param paddingTop 高亮区上下外扩（px）
     */
    public GuideMaskBuilder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    /**
     * @param outsideTouchable true时蒙层不拦截触摸
     */
    public GuideMaskBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideMaskBuilder addComponent(Component component) {
        if (component != null) {
            components.add(component);
        }
        return this;
    }

    public GuideMask build() {
        return new GuideMask(this);
    }
}
