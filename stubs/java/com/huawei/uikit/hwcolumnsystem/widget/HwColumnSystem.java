// Stand-in for the Huawei UI kit HwColumnSystem (com.huawei.uikit.hwcolumnsystem.widget): the
// responsive column grid. This one lays the screen width out as a fixed 4-column phone grid
// (24 dp margins, 12 dp gutters, every column type alike).
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private static final int COLUMNS = 4;

    private static final float MARGIN_DP = 24f;

    private static final float GUTTER_DP = 12f;

    private int columnType;

    private int widthPixels;

    private float density = 1f;

    public HwColumnSystem(Context context) {
        this(context, 0);
    }

    public HwColumnSystem(Context context, int columnType) {
        this.columnType = columnType;
        updateConfigation(context);
    }

    public boolean updateConfigation(Context context) {
        if (context == null) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return updateConfigation(context, metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    public boolean updateConfigation(Context context, int width, int height, float density) {
        this.widthPixels = width;
        this.density = density > 0 ? density : 1f;
        return true;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public int getMargin() {
        return Math.round(MARGIN_DP * density);
    }

    public int getGutter() {
        return Math.round(GUTTER_DP * density);
    }

    public float getColumnWidth(int count) {
        float single = (widthPixels - 2f * getMargin() - (COLUMNS - 1) * getGutter()) / COLUMNS;
        if (count <= 0) {
            return 0f;
        }
        return single * count + getGutter() * (count - 1);
    }

    public float getSingleColumnWidth() {
        return getColumnWidth(1);
    }

    public int getTotalColumnCount() {
        return COLUMNS;
    }

    public int getSuggestWidth() {
        return Math.round(getColumnWidth(COLUMNS));
    }
}
