/*
 * Paints a view's border stroke and a mask layer by pairing a MaskLayerDrawer with a
 * BorderDrawable built for the same view. The prepare method must run before either draw call,
 * because it gives both drawers the border and the bounds and then rebuilds the mask. The draw
 * methods ignore their rect argument and paint within the bounds from the last prepare.
 */
package com.huawei.quickcard.views.image.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.BorderDrawable;
import com.huawei.quickcard.MaskLayerDrawer;
import com.huawei.quickcard.base.annotation.DoNotShrink;
import com.huawei.quickcard.framework.border.Border;

@DoNotShrink
public class BorderDrawer<T extends View> implements IBorderDrawer {
    /**
     * Both drawers are created once in the constructor and reused on every prepare and draw call.
     */
    public final MaskLayerDrawer maskDrawer;

    public final BorderDrawable borderDrawable;

    public BorderDrawer(@NonNull T view) {
        this.maskDrawer = new MaskLayerDrawer(true, view);
        this.borderDrawable = new BorderDrawable(view.getContext());
    }

    @Override
    public void prepare(@NonNull Border border, @NonNull Rect bounds) {
        maskDrawer.updateBorder(border);
        borderDrawable.setBorder(border);
        maskDrawer.setBounds(bounds);
        borderDrawable.setBounds(bounds);
        // rebuild the mask once border and bounds are both known
        maskDrawer.updateMask();
    }

    @Override
    public void drawBorderStroke(@NonNull Canvas canvas, @NonNull Rect rect) {
        borderDrawable.draw(canvas);
    }

    @Override
    public void drawMaskLayer(@NonNull Canvas canvas, @NonNull Rect rect) {
        maskDrawer.draw(canvas);
    }
}
