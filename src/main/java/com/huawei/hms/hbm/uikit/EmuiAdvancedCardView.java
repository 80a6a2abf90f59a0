/*
 * Subclasses HwAdvancedCardView without adding behaviour; each constructor passes its arguments
 * unchanged to the matching superclass constructor, so the card can be built in code or inflated
 * from XML.
 */
package com.huawei.hms.hbm.uikit;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

/**
 * High-level card view, which provide emui view show.
 *
 */
public class EmuiAdvancedCardView extends HwAdvancedCardView {

    public EmuiAdvancedCardView(Context context) {
        super(context);
    }

    public EmuiAdvancedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiAdvancedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
