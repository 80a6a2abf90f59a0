package com.huawei.lifeservice.basefunction.ui.localsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The row list of the service detail page: a pause stops its fling, a resume draws its rows again
 * (the page builds its share text as rows are drawn).
 */
public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onActivityPause() {
        smoothScrollBy(0, 0);
    }

    public void onActivityResume() {
        invalidateViews();
    }
}
