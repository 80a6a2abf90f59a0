package com.huawei.maps.commonui.view;

import android.view.View;

import androidx.core.view.NestedScrollingChildHelper;

/**
 * Nested scrolling of a web view as a child: hands the scroll on to its nested scrolling parent.
 */
public class NestedScrollingWebHelper extends NestedScrollingChildHelper {
    public NestedScrollingWebHelper(View view) {
        super(view);
    }
}
