/*
 * Stand-in for com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView of Huawei's UI
 * kit, which no registry serves: a card container drawn as a plain FrameLayout.
 */
package com.huawei.uikit.phone.hwadvancedcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwAdvancedCardView extends FrameLayout {
    public HwAdvancedCardView(Context context) {
        super(context);
    }

    public HwAdvancedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The kit card's fill colour; the plain layout paints it as its background.
     */
    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
