package com.huawei.lifeservice.basefunction.ui.localsearch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search page's word rows: words fill a row left to right with their margins and wrap to a new
 * row when the next one does not fit; hidden words take no room.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    private static View word(Context context, int width) {
        View view = new View(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, 40);
        params.rightMargin = 10;
        view.setLayoutParams(params);
        return view;
    }

    @Test
    public void wordsWrapIntoRows() {
        Context context = ApplicationProvider.getApplicationContext();
        FlowLayout flow = new FlowLayout(context);
        View first = word(context, 100);
        View hidden = word(context, 100);
        hidden.setVisibility(View.GONE);
        View second = word(context, 100);
        View third = word(context, 100);
        flow.addView(first);
        flow.addView(hidden);
        flow.addView(second);
        flow.addView(third);

        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());

        // 110 + 110 fit in 250; the third word (another 110) starts a second row.
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(0, first.getLeft());
        assertEquals(110, second.getLeft());
        assertEquals(0, second.getTop());
        assertEquals(0, third.getLeft());
        assertEquals(40, third.getTop());
    }
}
