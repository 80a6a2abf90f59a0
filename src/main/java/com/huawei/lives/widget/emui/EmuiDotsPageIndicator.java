/*
 * Thin subclass of the uikit dots page indicator; its three constructors pass the context,
 * attribute set and default style attribute straight to the parent and add no behaviour.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator;

/**
 * dots page indicator
 *
 */
public class EmuiDotsPageIndicator extends HwDotsPageIndicator {

    public EmuiDotsPageIndicator(@NonNull Context context) {
        super(context);
    }

    public EmuiDotsPageIndicator(@NonNull Context context, AttributeSet attr) {
        super(context, attr);
    }

    public EmuiDotsPageIndicator(@NonNull Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }
}
