package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.huawei.maps.app.common.utils.LogM;

import java.lang.reflect.Field;

/**
 * TabLayout that resets the minimum width of scrollable tabs
 */
public class CustomTabLayout extends TabLayout {
    private static final String CUSTOM_TAB_LAYOUT = "CustomTabLayout";

    /**
     * One parameter
     *
     * @param context application context
     */
    public CustomTabLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Two parameter
     *
     * @param context application context
     * @param attrs attributes
     */
    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, which is the one used by XML inflation, resets the minimum width.
        // The others keep TabLayout's default.
        initAttributes(attrs);
    }

    /**
     * Three parameter
     *
     * @param context application context
     * @param attrs attributes
     * @param defStyleAttr def style
     */
    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initAttributes(@Nullable AttributeSet attrs) {
        // Without attributes the TabLayout default minimum width is kept.
        if (attrs == null) {
            return;
        }
        resetScrollableTabMinWidth();
    }

    /**
     * Reset the default scrollableTabMinWidth for TabLayout.
     */
    public final void resetScrollableTabMinWidth() {
        try {
            // Reads a private field of the Material TabLayout by name. If the field is missing or
            // inaccessible, the error is logged and the default stays in place.
            Field field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            // A minimum of 0 lets scrollable tabs shrink to the width of their content.
            field.set(this, 0);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogM.logError(CUSTOM_TAB_LAYOUT, " CustomTabLayout:  change default field exception");
        }
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}
