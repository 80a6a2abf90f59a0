/*
 * Describes the car screen: pixel size, dpi, dock bar position and width, and status bar height.
 * It is either an error response made with a code and description, or a success built from a
 * ScreenSize and the other values. DockPosition maps an int from the car to LEFT or BOTTOM and
 * falls back to LEFT. Missing size and dock position are defaulted rather than left null.
 */
package com.huawei.hicarsdk.capability.display;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * 车机屏幕信息类，包含dpi，屏幕大小等信息
 */
public class CarDisplayInfo extends Response {
    /**
     * 默认dock位置
     */
    public DockPosition dockPosition = DockPosition.LEFT;

    /**
     * 屏幕宽度
     */
    public int width;

    /**
     * 屏幕高度
     */
    public int height;

    /**
     * dpi
     */
    public int dpi;

    /**
     * dock栏宽度
     */
    public int dockSizePixels;


    /**
     * 状态栏高度
     */
    public int statusBarHeightPixels;


    public CarDisplayInfo(int errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }

    /**
     * 构造函数
     *
     * @param size              屏幕大小
     * @param dpi               dpi
     * @param dockPosition      dock位置
     * @param dockSizePixels    dock宽度
     * @param statusBarHeightPx 状态栏高度
     */
    public CarDisplayInfo(ScreenSize size, int dpi, DockPosition dockPosition, int dockSizePixels,
                          int statusBarHeightPx) {
        super(0, "");
        // A null size gives a 0 by 0 screen rather than a NullPointerException.
        if (size == null) {
            this.width = 0;
            this.height = 0;
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }

        this.dpi = dpi;
        this.dockSizePixels = dockSizePixels;
        this.statusBarHeightPixels = statusBarHeightPx;
        // A null position keeps the LEFT default set at the field.
        if (dockPosition != null) {
            this.dockPosition = dockPosition;
        }
    }

    /**
     * DOCK的位置信息
     *
     */
    public enum DockPosition {
        /**
         * dock位置在左侧
         */
        LEFT(0),

        /**
         * dock位置在底部
         */
        BOTTOM(1);

        public int mValue;

        DockPosition(int value) {
            mValue = value;
        }

        /**
         * Linear search over the constants by their int value; for example 1 gives BOTTOM, while 5
         * or -1 match nothing and give LEFT.
         */
        public static DockPosition getEnum(int value) {
            for (DockPosition type : DockPosition.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return DockPosition.LEFT;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * 屏幕大小的类型
     *
     */
    public static class ScreenSize {
        /**
         * Plain holder that only carries width and height into the CarDisplayInfo constructor.
         */
        public int width;

        public int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }
    }
}
