/*
 * Builds the maps base views directly, with attribute sets made by Robolectric in the form a
 * layout would supply. It then measures them, reads their text settings, or drives touch events
 * through them on a real activity. setUp prepares CommonUtil and the channel id before each test
 * creates its views.
 */
package com.huawei.maps.commonui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The maps base views as layouts declare them: the list's height cap, the text view's line limit.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCommonViewsTest {
    /**
     * Set again in setUp for each test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
    }

    /**
     * Every list built here asks for at least 1000 pixels of height, so a measured height below
     * that can only come from the cap.
     */
    private MapRecyclerView list(AttributeSet attrs) {
        MapRecyclerView list = new MapRecyclerView(context, attrs);
        // content taller than any cap
        list.setMinimumHeight(1000);
        return list;
    }

    @Test
    public void aSelfMeasuringListIsCappedAtItsMaxHeight() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isSelfMeasure, "true")
                .addAttribute(R.attr.maxHeight, "120px")
                .build();
        MapRecyclerView capped = list(attrs);
        // The specs are an exact 300 x 500, and the cap of 120 still wins over the exact height.
        capped.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(120, capped.getMeasuredHeight());

        // without isSelfMeasure the height is the parent's
        MapRecyclerView free = list(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxHeight, "120px").build());
        free.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // Without the flag, the exact spec of 500 stands and maxHeight has no effect.
        assertEquals(500, free.getMeasuredHeight());
    }

    @Test
    public void anEmptyListHasNoBottomOrTopPositionWithoutALinearLayout() {
        // No layout manager or adapter is set, so both positions come back as -1 and the list is
        // not at the bottom.
        MapRecyclerView empty = new MapRecyclerView(context);
        assertEquals(-1, empty.getBottomPosition());
        assertEquals(-1, empty.getTopPosition());
        assertFalse(empty.isAtBottom());
    }

    @Test
    public void textLimitedToOneToThreeLinesEndsInAnEllipsis() {
        MapCustomTextView twoLines = new MapCustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLines, "2").build());
        // 2 lies within the one-to-three-line range, so an END ellipsis is applied.
        assertEquals(2, twoLines.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, twoLines.getEllipsize());

        MapCustomTextView fiveLines = new MapCustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLines, "5").build());
        assertEquals(5, fiveLines.getMaxLines());
        // 5 is above three lines, so no ellipsis is set.
        assertNull(fiveLines.getEllipsize());
    }

    @Test
    public void aCheckBoxFromALayoutTogglesWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a layout inflates it through the two-argument constructor
        MapCustomCheckBox box = new MapCustomCheckBox(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(box);
        // Runs the pending main-looper work so the box is attached and laid out before any touches
        // arrive.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (1, 1), inside the view, make a tap.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isChecked());
    }

    @Test
    public void aShortTapIsAClickAndNoLongPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClickAndLongPressTextView text = new ClickAndLongPressTextView(activity);
        List<String> presses = new ArrayList<>();
        text.setOnClickListener(v -> presses.add("click"));
        text.setOnLongClickListener(v -> presses.add("long"));
        activity.setContentView(text);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Two seconds of idle time is past the platform's long-press timeout, so a long press
        // fired late would show up in the list.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList("click"), presses);
        // The pressed state is cleared once the tap has ended.
        assertFalse(text.isPressed());
    }
}
