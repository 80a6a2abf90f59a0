package com.huawei.lives.utils;

import com.huawei.lives.R;
import com.huawei.lives.devices.DeviceUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

/**
 * Every getter except getSingleButtonMinWidth reconfigures one shared static instance before
 * reading it, so each result depends only on that call's arguments and context.
 */
public class GridUtils {

    /**
     * HwColumnSystem
     */
    public static final HwColumnSystem columnSystem = new HwColumnSystem(ContextUtils.getAppContext());

    /**
     * @return int
     */
    public static int getMargin3() {
        // Phones take a fixed dimension and never touch the column system; only tablets read the
        // margin from it.
        if (!DeviceUtils.isTablet(ContextUtils.getAppContext())) {
            int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
            Logger.info("GridUtils", "getMargin(type: phone)-->>" + margin);
            return margin;
        }
        // The context is re-applied on each call, so size or configuration changes since the last
        // call are picked up.
        columnSystem.ॱ(ContextUtils.getAppContext());
        // The setter runs only when the value read back differs from the requested one. Passing 0
        // here matches getMargin2(0).
        if (columnSystem.ˎ() != 0) {
            columnSystem.ॱ(0);
        }
        int margin = columnSystem.ॱ();
        Logger.info("GridUtils", "getMargin(GridUtils.java:28)-->>" + margin);
        return margin;
    }

    /**
     * @param columns int
     * @return int
     */
    public static int getMargin2(int columns) {
        columnSystem.ॱ(ContextUtils.getAppContext());
        if (columnSystem.ˎ() != columns) {
            columnSystem.ॱ(columns);
        }
        int margin = columnSystem.ॱ();
        Logger.info("GridUtils", "getMargin(GridUtils.java:28)-->>" + margin);
        return margin;
    }

    /**
     * @return int
     */
    public static int getColumn2() {
        columnSystem.ॱ(ContextUtils.getAppContext());
        if (columnSystem.ˎ() != 0) {
            columnSystem.ॱ(0);
        }
        int column = (int) columnSystem.ˊ(1);
        Logger.info("GridUtils", "getColumn(GridUtils.java:34)-->>" + column);
        return column;
    }

    /**
     * @param gridColumnId int
     * @return int
     */
    public static int getColumn3(int gridColumnId) {
        columnSystem.ॱ(ContextUtils.getAppContext());
        // Unlike the other getters, this one makes this extra call before comparing and setting
        // the column id.
        columnSystem.ˏ();
        if (columnSystem.ˎ() != gridColumnId) {
            columnSystem.ॱ(gridColumnId);
        }
        int column = (int) columnSystem.ˊ(1);
        Logger.info("GridUtils", "getColumn(GridUtils.java:34)-->>" + column);
        return column;
    }

    /**
     * @return int
     */
    public static int getGutter3() {
        columnSystem.ॱ(ContextUtils.getAppContext());
        if (columnSystem.ˎ() != 0) {
            columnSystem.ॱ(0);
        }
        int gutter = columnSystem.ˋ();
        Logger.info("GridUtils", "getGutter(GridUtils.java:36)-->>" + gutter);
        return gutter;
    }

    /**
     * @param gridGutterId int
     * @return int
     */
    public static int getGutter2(int gridGutterId) {
        columnSystem.ॱ(ContextUtils.getAppContext());
        if (columnSystem.ˎ() != gridGutterId) {
            columnSystem.ॱ(gridGutterId);
        }
        int gutter = columnSystem.ˋ();
        Logger.info("GridUtils", "getGutter(GridUtils.java:36)-->>" + gutter);
        return gutter;
    }

    /**
     * @return int
     */
    public static int getSingleButtonMinWidth() {
        // Uses its own instance, built with 1, so the shared columnSystem keeps its state.
        HwColumnSystem columnSystem = new HwColumnSystem(ContextUtils.getAppContext(), 1);
        columnSystem.ॱ(ContextUtils.getAppContext());
        int gutter = columnSystem.ˋ();
        float columnWidth = columnSystem.ˊ(1);
        Logger.info("GridUtils",
            "getSingleButtonMinWidth gutter = " + gutter + " ColumnWidth = " + columnWidth);
        // The width is one gutter plus two column widths, truncated. Gutter 24 and column 60.5
        // give (int) (24 + 121.0) = 145.
        return (int) (gutter + columnWidth * 2);
    }
}
