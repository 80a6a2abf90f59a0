package com.huawei.quickcard.framework.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.BorderDrawable;
import com.huawei.quickcard.core.R;
import com.huawei.quickcard.framework.border.Border;

/**
 * The layered background of card views: a colour layer (quick_card_background_color) under a
 * border layer (quick_card_background_border).
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * A new layered background: transparent, without border.
     */
    @NonNull
    public static LayerDrawable createLayerDrawable(Context context) {
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {new BackgroundColorDrawable(context),
            new BorderDrawable(context)});
        layerDrawable.setId(0, R.id.quick_card_background_color);
        layerDrawable.setId(1, R.id.quick_card_background_border);
        return layerDrawable;
    }

    /**
     * The border layer drawing the border.
     */
    @NonNull
    public static BorderDrawable parseToBorderDrawable(View view, Border border) {
        BorderDrawable borderDrawable = new BorderDrawable(view.getContext());
        borderDrawable.setBorder(border);
        return borderDrawable;
    }

    /**
     * Sets the colour of the view's layered background (made when the view has no background); a
     * view with another background gets a plain colour background.
     */
    public static void setBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        if (background == null) {
            background = createLayerDrawable(view.getContext());
            view.setBackground(background);
        }
        Drawable layer = background instanceof LayerDrawable
            ? ((LayerDrawable) background).findDrawableByLayerId(R.id.quick_card_background_color) : null;
        if (layer instanceof BackgroundColorDrawable) {
            ((BackgroundColorDrawable) layer).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
