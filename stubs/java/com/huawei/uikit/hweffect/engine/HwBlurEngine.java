package com.huawei.uikit.hweffect.engine;

/**
 * Stand-in for the Huawei UI kit's blur engine (com.huawei.uikit.hweffect), which draws blurred
 * backgrounds behind views. Nothing is blurred here, so the engine never draws a view itself.
 */
public class HwBlurEngine {
    private static final HwBlurEngine INSTANCE = new HwBlurEngine();

    public static HwBlurEngine getInstance() {
        return INSTANCE;
    }

    /** True while the engine renders a view into its blur buffer: never here. */
    public boolean isDrawingViewSelf() {
        return false;
    }
}
