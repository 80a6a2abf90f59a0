/*
 * Thin ImageView subclass over HwImageView; the three constructors pass their arguments straight
 * to the matching HwImageView constructors, so creating it from code or inflating it from XML
 * behaves as for the base widget.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Map service imageView
 */
public class MapImageView extends HwImageView {
    public MapImageView(Context context) {
        super(context);
    }

    public MapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
