/*
 * Subclass of the app's HwViewPager with two constructors that pass the context and attributes to
 * the parent unchanged.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.horizontalscroll.HwViewPager;

/**
 * EmuiHwViewPager
 *
 */
public class EmuiHwViewPager extends HwViewPager {

    public EmuiHwViewPager(@NonNull Context context) {
        super(context);
    }

    public EmuiHwViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
