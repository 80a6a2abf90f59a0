/*
 * Subclass of HwRspViewPager that adds no behaviour and only forwards the context and attribute
 * constructors, so the pager can be created in code or inflated from XML.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.rspwidget.hwuikit.viewpager.HwRspViewPager;

/**
 * EMUI view pager: the responsive HwRspViewPager, whose measuring subclasses override onMeasure2.
 *
 */
public class EmuiViewPager extends HwRspViewPager {

    public EmuiViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * Constructor used by layout inflation; no defStyle constructor is declared.
     */
    public EmuiViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
