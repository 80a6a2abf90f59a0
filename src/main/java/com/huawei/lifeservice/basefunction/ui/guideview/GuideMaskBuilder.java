package com.huawei.lifeservice.basefunction.ui.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a newcomer guide mask: the highlighted target view, how dark the mask
 * is, the corner radius of the highlight, how far the highlight reaches past the target, whether a
 * touch outside the highlight closes the mask, and the tip/button components placed around it.
 */
public class GuideMaskBuilder {
    /**
     * The view that stays visible through the mask.
     */
    public View targetView;

    /**
     * Mask darkness, 0 (clear) to 255 (black).
     */
    public int maskAlpha = 255;

    /**
     * Corner radius of the highlight in pixels.
     */
    public int cornerRadius;

    /**
     * Pixels the highlight reaches past the target's right edge (the rest of a grid row).
     */
    public int paddingLeft;

    /**
     * Pixels the highlight reaches past the target's bottom edge (the rest of a grid's rows).
     */
    public int paddingTop;

    /**
     * True: a touch outside the highlight closes the mask. False: every touch is swallowed.
     */
    public boolean outsideTouchable;

    public final List<Component> components = new ArrayList<>();

    public GuideMaskBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideMaskBuilder setMaskAlpha(int maskAlpha) {
        this.maskAlpha = maskAlpha;
        return this;
    }

    public GuideMaskBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public GuideMaskBuilder setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public GuideMaskBuilder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public GuideMaskBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideMaskBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * The mask takes a copy of the components added so far.
     */
    public GuideMask build() {
        return new GuideMask(targetView, maskAlpha, cornerRadius, paddingLeft, paddingTop, outsideTouchable,
            new ArrayList<>(components));
    }
}
