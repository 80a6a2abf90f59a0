/*
 * Frame layout that sets its left and right padding from grid measurements. Each side may add a
 * gutter, a margin and a column width from GridUtils, chosen by six boolean flags. The flags come
 * from XML attributes, can be changed by setters, and are saved and restored with the view state.
 * setMagrin turns the flags into padding, swapping sides for right-to-left languages; it runs
 * after inflation, on configuration changes, after state restore and on reCalculateMargin.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;

/**
 * 栅格布局，添加spaces，布局变化中，spaces包含padding
 */
public class HwGridLayout extends FrameLayout {
    private static final String TAG = "HwGridLayout";

    /**
     * Each flag adds one grid unit to its side's padding; all default to false.
     */
    private boolean hasLeftGutter;

    private boolean hasLeftMargin;

    private boolean hasLeftColumn;

    private boolean hasRightGutter;

    private boolean hasRightMargin;

    private boolean hasRightColumn;

    public HwGridLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public HwGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HwGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public HwGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private int boolToInt(boolean bool) {
        return bool ? 1 : 0;
    }

    /**
     * Sums the enabled units; e.g. gutter and margin set, with a 24 px gutter and a 16 px margin,
     * give 40 px.
     */
    private int calculateMargin(Boolean hasGutter, Boolean hasMargin, Boolean hasColumn) {
        return boolToInt(hasGutter) * GridUtils.getGridGutter()
                + boolToInt(hasMargin) * GridUtils.getGridMargin()
                + boolToInt(hasColumn) * GridUtils.getGridColumnWidth();
    }

    private void initView(Context context, AttributeSet attrs) {
        // Code-created instances get no attributes, so the flags stay false and padding is left
        // untouched until reCalculateMargin.
        if (attrs == null) {
            return;
        }
        Log.d(TAG, "initView: 1");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwGridLayout);
        if (null == typedArray) {
            return;
        }
        Log.d(TAG, "initView: 2");

        // Indices must follow R.styleable.HwGridLayout: 0 to 2 are left column, gutter and margin,
        // and 3 to 5 the same on the right.
        hasLeftGutter = typedArray.getBoolean(1,
                false);
        hasLeftMargin = typedArray.getBoolean(2,
                false);
        hasLeftColumn = typedArray.getBoolean(0,
                false);
        hasRightGutter = typedArray.getBoolean(4,
                false);
        hasRightMargin = typedArray.getBoolean(5,
                false);
        hasRightColumn = typedArray.getBoolean(3,
                false);

        Logger.info(TAG, "initView hasLeftGutter:" + hasLeftGutter
                + " hasLeftMargin: " + hasLeftMargin
                + " hasLeftColumn: " + hasLeftColumn
                + " hasRightGutter: " + hasRightGutter
                + " hasRightMargin: " + hasRightMargin
                + " hasRightColumn: " + hasRightColumn);
        typedArray.recycle();
        // Padding is applied at construction, so inflated views start with their grid padding.
        setMagrin(hasLeftGutter, hasLeftMargin, hasLeftColumn, hasRightGutter, hasRightMargin, hasRightColumn);
    }

    /**
     * Left and right flags act as start and end: under RTL the right flags set the left padding
     * and the reverse. Existing top and bottom padding are reused unchanged.
     */
    private void setMagrin(Boolean hasLeftGutter, Boolean hasLeftMargin, Boolean hasLeftColumn,
                           Boolean hasRightGutter, Boolean hasRightMargin, Boolean hasRightColumn) {
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        if (LanguageTypeUtils.isRtl()) {
            int left = calculateMargin(hasRightGutter, hasRightMargin, hasRightColumn);
            int right = calculateMargin(hasLeftGutter, hasLeftMargin, hasLeftColumn);
            setPadding(left, top, right, bottom);
        } else {
            int left = calculateMargin(hasLeftGutter, hasLeftMargin, hasLeftColumn);
            int right = calculateMargin(hasRightGutter, hasRightMargin, hasRightColumn);
            setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Grid measurements are read again here so the padding follows the new configuration.
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, "onConfigurationChanged(HwGridLayout.java:68)-->>onConfigurationChanged");
        setMagrin(hasLeftGutter, hasLeftMargin, hasLeftColumn, hasRightGutter, hasRightMargin, hasRightColumn);
    }

    /**
     * The setters only store flags; call this afterwards to apply them.
     */
    public void reCalculateMargin() {
        setMagrin(hasLeftGutter, hasLeftMargin, hasLeftColumn, hasRightGutter, hasRightMargin, hasRightColumn);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State saved by onSaveInstanceState is a Bundle wrapping the parent state; any other
        // state object goes to the parent as it is, and the current flags stay.
        Bundle bundle = ClassCastUtils.cast(state, Bundle.class);
        // the parent state is wrapped in the bundle under "saved_state"
        super.onRestoreInstanceState(bundle != null ? bundle.getParcelable("saved_state") : state);
        Logger.info(TAG, "onRestoreInstanceState");
        if (bundle == null) {
            return;
        }
        // A missing key reads as false.
        hasLeftGutter = bundle.getBoolean("hasLeftGutter");
        hasLeftMargin = bundle.getBoolean("hasLeftMargin");
        hasLeftColumn = bundle.getBoolean("hasLeftColumn");
        hasRightGutter = bundle.getBoolean("hasRightGutter");
        hasRightMargin = bundle.getBoolean("hasRightMargin");
        hasRightColumn = bundle.getBoolean("hasRightColumn");
        Logger.info(TAG, "onRestoreInstanceState hasLeftGutter:" + hasLeftGutter
                + " hasLeftMargin: " + hasLeftMargin
                + " hasLeftColumn: " + hasLeftColumn
                + " hasRightGutter: " + hasRightGutter
                + " hasRightMargin: " + hasRightMargin
                + " hasRightColumn: " + hasRightColumn);
        setMagrin(hasLeftGutter, hasLeftMargin, hasLeftColumn, hasRightGutter, hasRightMargin, hasRightColumn);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent state is nested under "saved_state" so onRestoreInstanceState can unwrap it
        // before reading the flags.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putBoolean("hasLeftGutter", hasLeftGutter);
        bundle.putBoolean("hasLeftMargin", hasLeftMargin);
        bundle.putBoolean("hasLeftColumn", hasLeftColumn);
        bundle.putBoolean("hasRightGutter", hasRightGutter);
        bundle.putBoolean("hasRightMargin", hasRightMargin);
        bundle.putBoolean("hasRightColumn", hasRightColumn);
        Logger.info(TAG, "onSaveInstanceState hasLeftGutter:" + hasLeftGutter
                + " hasLeftMargin: " + hasLeftMargin
                + " hasLeftColumn: " + hasLeftColumn
                + " hasRightGutter: " + hasRightGutter
                + " hasRightMargin: " + hasRightMargin
                + " hasRightColumn: " + hasRightColumn);
        return bundle;
    }

    /**
     * Like the other setters, this takes effect only after reCalculateMargin, a configuration
     * change or a state restore.
     */
    public void setHasLeftGutter(boolean hasLeftGutter) {
        this.hasLeftGutter = hasLeftGutter;
    }

    public void setHasLeftMargin(boolean hasLeftMargin) {
        this.hasLeftMargin = hasLeftMargin;
    }

    public void setHasLeftColumn(boolean hasLeftColumn) {
        this.hasLeftColumn = hasLeftColumn;
    }

    public void setHasRightGutter(boolean hasRightGutter) {
        this.hasRightGutter = hasRightGutter;
    }

    public void setHasRightMargin(boolean hasRightMargin) {
        this.hasRightMargin = hasRightMargin;
    }

    public void setHasRightColumn(boolean hasRightColumn) {
        this.hasRightColumn = hasRightColumn;
    }
}
