/*
 * An image button with helpers that set its top margin and its selected state.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.huawei.uikit.hwimagebutton.widget.HwImageButton;

public class MapImageButton extends HwImageButton {

    public MapImageButton(Context context) {
        super(context);
    }

    public MapImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarginTop(int marginTop) {
        // The cast needs the parent to provide margin layout params; other params throw
        // ClassCastException. The margin is written into the existing params object, so it takes
        // effect on the next layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        params.topMargin = marginTop;
    }

    public void setSelectStatus(boolean isSelect) {
        this.setSelected(isSelect);
    }

}
