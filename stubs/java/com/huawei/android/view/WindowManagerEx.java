/*
 * Stand-in for com.huawei.android.view.WindowManagerEx of Huawei's ROM SDK, which no registry serves. This machine has
 * no curved side edges: no window reports a side region, and the side display mode changes nothing.
 */
package com.huawei.android.view;

import android.view.WindowInsets;
import android.view.WindowManager;

public class WindowManagerEx {

    public static class LayoutParamsEx {
        private final WindowManager.LayoutParams layoutParams;

        public LayoutParamsEx(WindowManager.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        /**
         * @return the curved side region of the screen, null where the screen has none
         */
        public static DisplaySideRegionEx getDisplaySideRegion(WindowInsets windowInsets) {
            return null;
        }

        /**
         * Lets the window draw into the curved side edges (1) or keeps it out (0).
         */
        public void setDisplaySideMode(int mode) {
        }
    }
}
