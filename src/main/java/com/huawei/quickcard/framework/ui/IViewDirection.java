package com.huawei.quickcard.framework.ui;

import android.view.ViewParent;

/**
 * A card view that lays out by the direction of the parent it was made in, remembered when it is
 * moved out of that parent (a list item view made in the list and handed to a view holder).
 */
public interface IViewDirection {
    void setViewParent(ViewParent parent);

    /**
     * The layout direction its content follows (View.LAYOUT_DIRECTION_LTR or _RTL), that of the
     * parent it was made in.
     */
    int getContentDirection();
}
