package com.huawei.lifeservice.services.movie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie detail's horizontal photo strip: it lays out only the items that fit, a tap reports
 * the tapped item's position, a drag scrolls on to later items, and a data change rebuilds it.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {
    private static final int ITEM_WIDTH = 100;

    private static ArrayAdapter<String> adapter(Context context, List<String> items) {
        return new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                view.setText(getItem(position));
                view.setWidth(ITEM_WIDTH);
                view.setLayoutParams(new ViewGroup.LayoutParams(ITEM_WIDTH, 50));
                return view;
            }
        };
    }

    private static void layout(HorizontalListView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 250, 50);
    }

    @Test
    public void laysOutVisibleItemsReportsTapsScrollsAndRebuildsOnChange() {
        Context context = ApplicationProvider.getApplicationContext();
        HorizontalListView view = new HorizontalListView(context, null);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add("photo" + i);
        }
        ArrayAdapter<String> adapter = adapter(context, items);
        view.setAdapter(adapter);
        List<Integer> clicked = new ArrayList<>();
        view.setOnItemClickListener((parent, child, position, id) -> clicked.add(position));
        layout(view);
        // 250 px hold items 0, 1 and part of 2.
        assertEquals(3, view.getChildCount());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150, 20, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, clicked.size());
        assertEquals(1, (int) clicked.get(0));

        // A drag 250 px to the left scrolls items 0 and 1 out: the first child shown is item 2.
        now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 120, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 0, 20, 0));
        layout(view);
        assertEquals("photo2", ((TextView) view.getChildAt(0)).getText().toString());

        // Fewer items after a change: the strip is rebuilt from the new data.
        items.subList(1, items.size()).clear();
        adapter.notifyDataSetChanged();
        layout(view);
        assertEquals(1, view.getChildCount());
        assertEquals("photo0", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
