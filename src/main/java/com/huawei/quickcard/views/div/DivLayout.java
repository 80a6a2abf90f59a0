package com.huawei.quickcard.views.div;

import android.content.Context;

/**
 * The view of a div element: its children one after another, in a column by default or in a row
 * (flexDirection), laid out by its Yoga node's styles (CardYogaLayout).
 */
public class DivLayout extends CardYogaLayout {
    public DivLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
