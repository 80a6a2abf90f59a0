/*
 * Stand-in for com.huawei.android.view.DisplaySideRegionEx of Huawei's ROM SDK (curved "ring" screen edges), which no
 * registry serves. Only the member the app calls.
 */
package com.huawei.android.view;

import android.graphics.Rect;

public class DisplaySideRegionEx {
    private final Rect safeInsets;

    public DisplaySideRegionEx(Rect safeInsets) {
        this.safeInsets = safeInsets;
    }

    /**
     * The insets of the curved side edges that content should keep clear of.
     */
    public Rect getSafeInsets() {
        return safeInsets;
    }
}
