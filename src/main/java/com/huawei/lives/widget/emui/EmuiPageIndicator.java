/*
 * Subclass of the uikit dots page indicator; its three constructors pass the context, attribute
 * set and style attribute to the parent, adding nothing.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator;

/**
 * page indicator
 *
 */
public class EmuiPageIndicator extends HwDotsPageIndicator {

    public EmuiPageIndicator(@NonNull Context context) {
        super(context);
    }

    public EmuiPageIndicator(@NonNull Context context, AttributeSet attr) {
        super(context, attr);
    }

    public EmuiPageIndicator(@NonNull Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }
}
