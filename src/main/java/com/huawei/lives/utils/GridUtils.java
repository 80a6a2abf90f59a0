/*
 * Reads grid metrics in pixels (margins, column widths and gutters) from a column system. Every
 * method except getSingleButtonMinWidth shares one static HwColumnSystem built from the app
 * context. Each call refreshes that instance's configuration, switches it to the requested column
 * type when the type differs, and then reads the value. The type set by one call therefore stays
 * in place for the next call. getSingleButtonMinWidth uses a fresh instance of type 1 and leaves
 * the shared one untouched.
 */
package com.huawei.lives.utils;

import com.huawei.lives.R;
import com.huawei.lives.devices.DeviceUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class GridUtils {

    /**
     * HwColumnSystem
     */
    public static final HwColumnSystem columnSystem = new HwColumnSystem(ContextUtils.getAppContext());

    /**
     * @return int
     */
    public static int getMargin3() {
        // Phones skip the column system and use the fixed margin_l dimension; only tablets read
        // the margin of the type-0 grid.
        if (!DeviceUtils.isTablet(ContextUtils.getAppContext())) {
            int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
            Logger.info("GridUtils", "getMargin(type: phone)-->>" + margin);
            return margin;
        }
        // Refreshing first makes the read match the current screen size and orientation, not the
        // state at the time the shared instance was created.
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != 0) {
            columnSystem.setColumnType(0);
        }
        int margin = columnSystem.getMargin();
        Logger.info("GridUtils", "getMargin(GridUtils.java:28)-->>" + margin);
        return margin;
    }

    /**
     * @param columns int
     * @return int
     */
    public static int getMargin2(int columns) {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        // The columns argument is used as a column type, not a count, and it is set only when it
        // differs from the current type.
        if (columnSystem.getColumnType() != columns) {
            columnSystem.setColumnType(columns);
        }
        int margin = columnSystem.getMargin();
        Logger.info("GridUtils", "getMargin(GridUtils.java:28)-->>" + margin);
        return margin;
    }

    /**
     * @return int
     */
    public static int getColumn2() {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != 0) {
            columnSystem.setColumnType(0);
        }
        // The width of a single column, truncated to int; for example, 87.6 becomes 87.
        int column = (int) columnSystem.getColumnWidth(1);
        Logger.info("GridUtils", "getColumn(GridUtils.java:34)-->>" + column);
        return column;
    }

    /**
     * @param gridColumnId int
     * @return int
     */
    public static int getColumn3(int gridColumnId) {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        columnSystem.getTotalColumnCount();
        if (columnSystem.getColumnType() != gridColumnId) {
            columnSystem.setColumnType(gridColumnId);
        }
        int column = (int) columnSystem.getColumnWidth(1);
        Logger.info("GridUtils", "getColumn(GridUtils.java:34)-->>" + column);
        return column;
    }

    /**
     * @return int
     */
    public static int getGutter3() {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != 0) {
            columnSystem.setColumnType(0);
        }
        int gutter = columnSystem.getGutter();
        Logger.info("GridUtils", "getGutter(GridUtils.java:36)-->>" + gutter);
        return gutter;
    }

    /**
     * @param gridGutterId int
     * @return int
     */
    public static int getGutter2(int gridGutterId) {
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        if (columnSystem.getColumnType() != gridGutterId) {
            columnSystem.setColumnType(gridGutterId);
        }
        int gutter = columnSystem.getGutter();
        Logger.info("GridUtils", "getGutter(GridUtils.java:36)-->>" + gutter);
        return gutter;
    }

    /**
     * @return int
     */
    public static int getSingleButtonMinWidth() {
        // A separate instance created with type 1 leaves the column type of the shared instance
        // unchanged.
        HwColumnSystem columnSystem = new HwColumnSystem(ContextUtils.getAppContext(), 1);
        columnSystem.updateConfigation(ContextUtils.getAppContext());
        int gutter = columnSystem.getGutter();
        float columnWidth = columnSystem.getColumnWidth(1);
        Logger.info("GridUtils",
            "getSingleButtonMinWidth gutter = " + gutter + " ColumnWidth = " + columnWidth);
        // Two column widths plus the gutter between them. For example, a gutter of 24 and a column
        // width of 60.5 give 24 + 121 = 145 pixels, and the cast drops any fraction.
        return (int) (gutter + columnWidth * 2);
    }
}
