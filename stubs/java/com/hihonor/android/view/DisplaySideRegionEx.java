/*
 * Stand-in for com.hihonor.android.view.DisplaySideRegionEx of Honor's ROM SDK (curved "ring" screen edges), which no
 * registry serves. Only the member the app calls.
 */
package com.hihonor.android.view;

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
