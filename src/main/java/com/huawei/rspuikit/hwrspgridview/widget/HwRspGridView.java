/*
 * Switches a GridView between two sets of layout parameters: the normal column count, spacing,
 * stretch mode and column width, and an expanded-state set used only while isAdjustNeeded holds.
 * Public setters, including the overridden GridView ones, only store a value and request layout,
 * so nothing reaches GridView until onMeasure. There, a first measurement supplies the width,
 * HwRspGridViewAdjustPolicy turns the requested expanded values into effective ones through the
 * adjust methods, the chosen set is pushed to GridView, and the view is measured again.
 */
package com.huawei.rspuikit.hwrspgridview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

import com.huawei.rspuikit.hwrspcommonability.base.DeviceControl;
import com.huawei.rspuikit.hwrspcommonability.base.WindowState;

/**
 * GridView whose columns are adjusted on an expanded fold device in full screen
 */
public class HwRspGridView extends GridView {
    private static final String TAG = "HwRspGridView";

    /**
     * Normal column count from setNumColumns or XML (default 1), applied as is when no adjustment
     * is needed, so AUTO_FIT passes straight through to GridView.
     */
    private int numColumns;

    private int horizontalSpacing;

    /**
     * Effective expanded-state column count, written only by the policy through
     * adjustNumColumnsRsp during onMeasure; the spacing, stretch mode and width fields below
     * follow the same pattern.
     */
    private int numColumnsRsp;

    private int horizontalSpacingRsp = 0;

    private int stretchModeRsp = STRETCH_COLUMN_WIDTH;

    private int columnWidthRsp = -1;

    /**
     * Requested expanded-state column count from setNumColumnsRsp or XML (default -1, equal to
     * GridView.AUTO_FIT). It is the policy's input and is never changed by it, so each measure
     * starts from it again; the three request fields below work the same way.
     */
    private int requestNumColumnsRsp;

    private int requestHorizontalSpacingRsp;

    private int requestStretchModeRsp = STRETCH_COLUMN_WIDTH;

    private int requestColumnWidthRsp = -1;

    private int columnWidth = -1;

    private int stretchMode = STRETCH_COLUMN_WIDTH;

    private Boolean rspEnable = false;

    /**
     * True only when all four conditions hold; it is evaluated again on every measure and getter
     * call, so folding or leaving full screen switches parameter sets at the next layout pass.
     */
    private boolean isAdjustNeeded() {
        Context context = getContext();
        Log.d(TAG, "isHwFoldDevice: " + DeviceControl.isFoldDevice(context) + "windowState: " + WindowState.getFoldState(context) + "viewState: " + WindowState.getViewState(context));
        return DeviceControl.isFoldDevice(context) && WindowState.getFoldState(context) == WindowState.FoldState.EXPAND &&
                WindowState.getViewState(context) == WindowState.ViewState.FULL_SCREEN &&
                getRspEnable();
    }

    public HwRspGridView(Context context) {
        this(context, null);
    }

    /**
     * Returns GridView's own current value only while adjustment applies, else -1; the other three
     * Rsp getters follow the same rule and read GridView's getters rather than the requested
     * values.
     */
    public int getColumnWidthRsp(){
        if (isAdjustNeeded()) {
            return getColumnWidth();
        }
        return -1;
    }

    public int getHorizontalSpacingRsp(){
        if (isAdjustNeeded()) {
            return getHorizontalSpacing();
        }
        return -1;
    }

    public int getNumColumnsRsp(){
        if (isAdjustNeeded()) {
            return getNumColumns();
        }
        return -1;
    }

    public int getStretchModeRsp(){
        if (isAdjustNeeded()) {
            return getStretchMode();
        }
        return -1;
    }

    /**
     * Measures twice: the first pass gives the policy a measured width, the second lays out with
     * the parameters just pushed to GridView.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: width " + getMeasuredWidth());

        if (isAdjustNeeded()) {
            Log.d(TAG, "onMeasure: need adjust, mRequestNumColumnsRsp " + requestNumColumnsRsp +
                    " mhRequestSpacingRsp" + requestHorizontalSpacingRsp +
                    " mRequestStretchModeRsp" + requestStretchModeRsp +
                    " mRequestColumnWidthRsp" + requestColumnWidthRsp);
            // The policy first copies the four request values into the effective fields, then may
            // recompute columns and width from the measured width.
            new HwRspGridViewAdjustPolicy(
                    requestColumnWidthRsp,
                    requestHorizontalSpacingRsp,
                    requestNumColumnsRsp,
                    requestStretchModeRsp).adjustView(this);
            Log.d(TAG, "onMeasure: need adjust, mNumColumnsRsp " + numColumnsRsp +
                    " mhSpacingRsp" + horizontalSpacingRsp +
                    " mStretchModeRsp" + stretchModeRsp +
                    " mColumnWidthRsp" + columnWidthRsp);
            // Clamped because the effective count can be -1 or 0; for example the XML default of
            // -1 with no spacing or width configured stays -1, and max(-1, 1) gives one column.
            super.setNumColumns(Math.max(numColumnsRsp, 1));
            super.setHorizontalSpacing(horizontalSpacingRsp);

            // Negative modes are skipped, and a non-positive width below is never applied, so
            // GridView keeps whatever width it had before.
            if(stretchModeRsp >= 0) {
                super.setStretchMode(stretchModeRsp);
            }

            if(columnWidthRsp > 0) {
                super.setColumnWidth(columnWidthRsp);
            }
        } else {
            Log.d(TAG, "onMeasure: dont need adjust," +
                    "mRequestNumColumns " + numColumns +
                    " mhRequestSpacing" + horizontalSpacing +
                    " mRequestStretchMode" + stretchMode +
                    " mRequestColumnWidth" + columnWidth);

            // Pushed through super because this class's overridden setters only store values.
            super.setNumColumns(numColumns);
            super.setHorizontalSpacing(horizontalSpacing);

            if(stretchMode >= 0) {
                super.setStretchMode(stretchMode);
            }

            // A non-positive width clears the expanded one.
            super.setColumnWidth(Math.max(columnWidth, 0));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the width for the next measure; setting the same value again is a no-op.
     */
    @Override
    public final void setColumnWidth(int width) {
        if (columnWidth != width) {
            columnWidth = width;
            requestLayout();
        }
    }

    public final void setColumnWidthRsp(int width) {
        if (requestColumnWidthRsp != width) {
            requestColumnWidthRsp = width;
            requestLayout();
        }
    }

    @Override
    public final void setHorizontalSpacing(int hspacing) {
        if (horizontalSpacing != hspacing) {
            horizontalSpacing = hspacing;
            requestLayout();
        }
    }

    public final void setHorizontalSpacingRsp(int hspacing) {
        if (requestHorizontalSpacingRsp != hspacing) {
            requestHorizontalSpacingRsp = hspacing;
            requestLayout();
        }
    }

    @Override
    public final void setNumColumns(int column) {
        if (numColumns != column) {
            numColumns = column;
            requestLayout(); 
        }
    }

    public final void setNumColumnsRsp(int column) {
        if (requestNumColumnsRsp != column) {
            requestNumColumnsRsp = column;
            requestLayout();
        }
    }

    public final void setRspEnable(Boolean rspEnable) {
        if (this.rspEnable != rspEnable) {
            this.rspEnable = rspEnable;
            requestLayout();
        }
    }

    @Override
    public final void setStretchMode(int mode) {
        if (stretchMode != mode) {
            stretchMode = mode;
            requestLayout();
        }
    }

    public final void setStretchModeRsp(int mode) {
        if (requestStretchModeRsp != mode) {
            requestStretchModeRsp = mode;
            requestLayout();
        }
    }

    public HwRspGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwRspGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads the normal and _rsp attributes through the setters; non-positive widths and negative
     * stretch modes leave the field defaults in place.
     */
    public HwRspGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray array = context.obtainStyledAttributes(
                attrs,
                R.styleable.HwRspGridView,
                defStyleAttr,
                defStyleRes);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, R.styleable.HwRspGridView, attrs, array, defStyleAttr, defStyleRes);
        }
        setHorizontalSpacing(array.getDimensionPixelOffset(R.styleable.HwRspGridView_android_horizontalSpacing, 0));
        setHorizontalSpacingRsp(array.getDimensionPixelOffset(R.styleable.HwRspGridView_horizontalSpacing_rsp, 0));
        int stretchMode = array.getInt(R.styleable.HwRspGridView_android_stretchMode, STRETCH_COLUMN_WIDTH);
        if (stretchMode >= 0) {
            setStretchMode(stretchMode);
        }
        int stretchModeRsp = array.getInt(R.styleable.HwRspGridView_stretchMode_rsp, STRETCH_COLUMN_WIDTH);
        if (stretchModeRsp >= 0) {
            setStretchModeRsp(stretchModeRsp);
        }

        int columnWidth = array.getDimensionPixelOffset(R.styleable.HwRspGridView_android_columnWidth, -1);
        if (columnWidth > 0) {
            setColumnWidth(columnWidth);
        }

        int columnWidthRsp = array.getDimensionPixelOffset(R.styleable.HwRspGridView_columnWidth_rsp, -1);
        if(columnWidthRsp > 0) {
            setColumnWidthRsp(columnWidthRsp);
        }

        setNumColumns(array.getInt(R.styleable.HwRspGridView_android_numColumns, 1));
        setNumColumnsRsp(array.getInt(R.styleable.HwRspGridView_numColumns_rsp, -1));
        setRspEnable(array.getBoolean(R.styleable.HwRspGridView_switch_rsp, false));

        array.recycle();
    }

    /**
     * Called by the policy during onMeasure, so these four setters skip requestLayout.
     */
    public final void adjustColumnWidthRsp(int width) {
        columnWidthRsp = width;
    }

    public final void adjustHorizontalSpacingRsp(int hspacing) {
        horizontalSpacingRsp = hspacing;
    }

    public final void adjustNumColumnsRsp(int column) {
        numColumnsRsp = column;
    }

    public final void adjustStretchModeRsp(int mode) {
        stretchModeRsp = mode;
    }

    /**
     * The normal column count, which the policy raises by one for the expanded state.
     */
    public int getNumColumnsNoExp() {
        return numColumns;
    }

    public Boolean getRspEnable() {
        return rspEnable;
    }
}
