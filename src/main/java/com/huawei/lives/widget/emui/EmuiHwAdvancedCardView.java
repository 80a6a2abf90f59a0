/*
 * Subclass of the uikit advanced card view; each of its three constructors forwards the context,
 * attributes and style attribute to the parent unchanged.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

/**
 * EmuiHwAdvancedCardView
 *
 */
public class EmuiHwAdvancedCardView extends HwAdvancedCardView {

    public EmuiHwAdvancedCardView(Context context) {
        super(context);
    }

    public EmuiHwAdvancedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiHwAdvancedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
