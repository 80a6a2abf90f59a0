/*
 * ListView subclass that only forwards the two XML-inflation constructors to ListView and adds no
 * behavior of its own.
 */
package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView
{
    public ListViewForScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

}
