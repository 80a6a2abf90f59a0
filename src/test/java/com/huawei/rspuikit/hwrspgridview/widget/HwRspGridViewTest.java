/*
 * Checks when HwRspGridView applies its rsp column values instead of the plain GridView ones.
 * foldDevice clears DeviceControl's cached fold flag, sets the brand and writes the
 * lock_display_mode global setting, and the qualifiers on each test set the screen size; w1100dp
 * at xhdpi is 2200 px, the width the expanded tests measure. Each grid gets plain values of 2
 * columns and 10 px spacing plus its rsp values, and the tests read both after measure.
 */
package com.huawei.rspuikit.hwrspgridview.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.rspuikit.hwrspcommonability.base.DeviceControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class HwRspGridViewTest {
    @After
    public void tearDown() {
        // The cached flag is static, so it is cleared after each test to keep one test's device
        // from carrying into the next.
        DeviceControl.cachedFoldDevice = null;
    }

    private static void foldDevice(boolean fold) {
        Context context = ApplicationProvider.getApplicationContext();
        // Cleared before the brand and setting change so the next check reads them afresh.
        DeviceControl.cachedFoldDevice = null;
        ShadowBuild.setBrand("HUAWEI");
        Settings.Global.putInt(context.getContentResolver(), "lock_display_mode", fold ? 0 : -1);
    }

    private static HwRspGridView grid(int numColumnsRsp, int columnWidthRsp, int spacingRsp) {
        HwRspGridView grid = new HwRspGridView(ApplicationProvider.getApplicationContext());
        grid.setNumColumns(2);
        grid.setHorizontalSpacing(10);
        grid.setNumColumnsRsp(numColumnsRsp);
        grid.setColumnWidthRsp(columnWidthRsp);
        grid.setHorizontalSpacingRsp(spacingRsp);
        // Enabled last, once every rsp value is set.
        grid.setRspEnable(true);
        return grid;
    }

    private static void measure(GridView grid, int width) {
        // An exact width gives the column fitting a known width; the height only caps the grid.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
    }

    /** On an unfolded, full-screen fold device the columns are fitted to the width. */
    @Test
    @Config(qualifiers = "w1100dp-h1240dp-xhdpi")
    public void expandedFoldFitsColumnsToTheWidth() {
        foldDevice(true);
        HwRspGridView grid = grid(GridView.AUTO_FIT, 500, 100);
        measure(grid, 2200);

        // (2200 + 100) / (500 + 100) = 3 columns of (2200 - 2 * 100) / 3 = 666 px
        assertEquals(3, grid.getNumColumnsRsp());
        assertEquals(666, grid.getColumnWidthRsp());
        // The spacing stays at the configured 100 px.
        assertEquals(100, grid.getHorizontalSpacingRsp());
    }

    /** A configured count is kept as it is. */
    @Test
    @Config(qualifiers = "w1100dp-h1240dp-xhdpi")
    public void configuredColumnCountIsKept() {
        foldDevice(true);
        HwRspGridView grid = grid(4, 500, 100);
        measure(grid, 2200);
        // A count other than AUTO_FIT is not fitted to the width.
        assertEquals(4, grid.getNumColumnsRsp());
    }

    /** Folded, or on another device, the normal values apply and the rsp getters say -1. */
    @Test
    @Config(qualifiers = "w540dp-h1200dp-xhdpi")
    public void foldedUsesTheNormalValues() {
        foldDevice(true);
        HwRspGridView grid = grid(GridView.AUTO_FIT, 500, 100);
        measure(grid, 1080);
        // At 540dp wide the grid is treated as folded, and -1 shows that no rsp value applies.
        assertEquals(-1, grid.getNumColumnsRsp());
        assertEquals(2, grid.getNumColumns());
        assertEquals(10, grid.getHorizontalSpacing());
    }

    @Test
    @Config(qualifiers = "w1100dp-h1240dp-xhdpi")
    public void otherDevicesUseTheNormalValues() {
        foldDevice(false);
        HwRspGridView grid = grid(GridView.AUTO_FIT, 500, 100);
        measure(grid, 2200);
        assertEquals(-1, grid.getColumnWidthRsp());
        assertEquals(2, grid.getNumColumns());
    }

    /** Once the expanded values stop applying, an auto-fit grid drops the expanded column width. */
    @Test
    @Config(qualifiers = "w1100dp-h1240dp-xhdpi")
    public void normalStateDropsTheExpandedColumnWidth() {
        foldDevice(true);
        HwRspGridView grid = grid(GridView.AUTO_FIT, 500, 100);
        // Sets the plain count to AUTO_FIT as well, so once rsp is off GridView fits the columns
        // itself.
        grid.setNumColumns(GridView.AUTO_FIT);
        measure(grid, 2200);
        // Turning rsp off and measuring again moves the grid back to the normal state.
        grid.setRspEnable(false);
        measure(grid, 2200);
        // GridView's own auto-fit without a column width: 2 columns
        assertEquals(2, grid.getNumColumns());
    }
}
