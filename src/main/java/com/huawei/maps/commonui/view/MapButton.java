/*
 * A button that adds a way to set its top margin.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class MapButton extends HwButton {

    public MapButton(@NonNull Context context) {
        super(context);
    }

    public MapButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarginTop(int marginTop) {
        // Requires margin-capable layout params from the parent, or the cast fails. No layout is
        // requested here, so the new margin shows at the next layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = marginTop;
    }
}
