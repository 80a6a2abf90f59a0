/*
 * Computes a GridView's expanded-state columns from requested values and the grid's measured
 * width. adjustView first writes the requested values to the grid as the result, then returns
 * early unless the column count is AUTO_FIT and spacing or a width is set; a stretch mode other
 * than STRETCH_COLUMN_WIDTH also needs a width. Otherwise it fits as many columns as the requested
 * width allows, or adds one column to the grid's normal count, overwriting the public fields as it
 * goes.
 */
package com.huawei.rspuikit.hwrspgridview.widget;

import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.huawei.rspuikit.hwrspcommonability.base.ViewAdjustPolicy;

/**
 * GridView展开态的列调整策略
 */
public class HwRspGridViewAdjustPolicy extends ViewAdjustPolicy {
    public int columnWidth;
    public int horizontalSpacing;
    public int numColumns;
    public int measuredWidth;
    public int stretchMode;
    public boolean rspEnable = false;

    public HwRspGridViewAdjustPolicy(int columnWidth, int horizontalSpacing, int numColumns, int stretchMode) {
        this.columnWidth = columnWidth;
        this.horizontalSpacing = horizontalSpacing;
        this.numColumns = numColumns;
        this.stretchMode = stretchMode;
    }

    @Override
    public void adjustView(View view) {
        // Any view other than HwRspGridView throws ClassCastException here.
        HwRspGridView gridView = (HwRspGridView) view;
        measuredWidth = gridView.getMeasuredWidth();
        rspEnable = gridView.getRspEnable();
        // Done before any check so that each early return leaves the requested values in place.
        gridView.adjustNumColumnsRsp(numColumns);
        gridView.adjustColumnWidthRsp(columnWidth);
        gridView.adjustHorizontalSpacingRsp(horizontalSpacing);
        gridView.adjustStretchModeRsp(stretchMode);

        // 如果GridView已经配置了列数，不做调整
        if (numColumns != GridView.AUTO_FIT) {
            Log.d("GridViewAdjustPolicy", "doAdjustView: column num is configured");
            return;
        }
        // 如果没有配置列数，也没有定义间距和列宽，不进行调整
        if (horizontalSpacing == 0 && columnWidth == GridView.AUTO_FIT) {
            Log.d("GridViewAdjustPolicy", "doAdjustView: dont config column & Hspace");
            return;
        }

        // 如果拉伸模式不是充满宽度，且没有定义列宽，不进行调整
        if (stretchMode != HwRspGridView.STRETCH_COLUMN_WIDTH && columnWidth == GridView.AUTO_FIT) {
            Log.d("GridViewAdjustPolicy", "doAdjustView: stretchmode is not STRETCH_WIDTH " +
                    "& width isnt configured ");
            return;
        }

        int paddingLeft = gridView.getPaddingLeft();
        int paddingRight = gridView.getPaddingRight();

        /**
         * 已经定义了间距和列宽，没有定义列数，展开时计算更合适的列宽和列数
         */
        if (horizontalSpacing != 0 && columnWidth != GridView.AUTO_FIT) {
            // With measured width 1000, padding 20 and 20, spacing 16 and width 200: available
            // 960, columns (960+16)/216 = 4, width (960-48)/4 = 228.
            int availableWidth = measuredWidth - paddingLeft - paddingRight;
            //如果调整后第一列的宽度就满了，不进行调整
            numColumns = (availableWidth + horizontalSpacing) / (columnWidth + horizontalSpacing);
            // Zero when a single column of the requested width is wider than the available space.
            if (numColumns == 0) {
                Log.d("GridViewAdjustPolicy", "doAdjustView: child item width exceeds parent width");
                return;
            }
            columnWidth = (availableWidth - (numColumns - 1) * horizontalSpacing) / numColumns;
            // 需要设置两个值
            gridView.adjustColumnWidthRsp(columnWidth);
            gridView.adjustNumColumnsRsp(numColumns);
            Log.d("GridViewAdjustPolicy", "adjust requestNumColumns=" + numColumns + " mWidthSize: " + measuredWidth
                    + "requestLeftPadding:" + paddingLeft + "requestColumnWidth:" + columnWidth
                    + "requesetHSpace:" + horizontalSpacing);
            return;
        }

        if (horizontalSpacing == 0 && columnWidth != GridView.AUTO_FIT) {
            /**
             * 已经确定了列宽，没有确定间距，展开时多加一列，Hspace退让
             */
            numColumns = gridView.getNumColumnsNoExp() + 1;
            // A normal count of AUTO_FIT (-1) gives 0 here, which HwRspGridView clamps to one
            // column.
            gridView.adjustNumColumnsRsp(numColumns);
            Log.d("GridViewAdjustPolicy", "adjust  requesetHSpace = " + horizontalSpacing
                    + " requestNumColumns=" + numColumns);
            return;
        }

        /**
         * 只定义了间距、没定义列宽时，展开时多加一列并重新计算列宽
         */
        numColumns = gridView.getNumColumnsNoExp() + 1;
        // For a normal count of 3, measured width 1000, padding 40 and spacing 16: 4 columns of
        // (1000-40-48)/4 = 228.
        columnWidth = (measuredWidth - paddingLeft - paddingRight - (numColumns - 1) * horizontalSpacing)
                / numColumns;
        gridView.adjustColumnWidthRsp(columnWidth);
        gridView.adjustNumColumnsRsp(numColumns);
        Log.d("GridViewAdjustPolicy", "adjust  requestColumnWidth = " + columnWidth
                + " requestNumColumns=" + numColumns);
    }

    @Override
    public boolean isRspEnabled() {
        return rspEnable;
    }
}
