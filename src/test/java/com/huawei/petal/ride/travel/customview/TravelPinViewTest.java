/*
 * Exercises the expand, collapse and jump animations of TravelPinView. Each test builds the pin
 * with the two-argument constructor inside a FrameLayout. finishAnimations then advances the main
 * looper before any sizes or visibilities are read. When expanded, the outer container is as wide
 * as the wider of the name and time texts plus 24 dp, and 36 dp high. When collapsed it is 24 dp
 * square, showing the inner container instead of the texts and back button.
 */
package com.huawei.petal.ride.travel.customview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TravelPinViewTest {
    private Context context;

    private TravelPinView pin;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        // as the layout inflates it (the one-argument constructor builds no children)
        pin = new TravelPinView(context, null);
        FrameLayout parent = new FrameLayout(context);
        // The parent gives the pin a place in a view hierarchy, as an inflated pin would have.
        parent.addView(pin);
    }

    private void finishAnimations() {
        // Advances the main looper clock by one second, running every animation frame due in that
        // time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void expanding_shows_the_name_time_and_back_button_at_the_wider_text_width() {
        pin.expand("Home", "3 min");
        finishAnimations();

        // For example, if "Home" measures 40 px and "3 min" measures 50 px, the width is 50 plus
        // 24 dp. At a density of 1 that is 74.
        int expected = Math.max((int) pin.namePaint.measureText("Home"), (int) pin.timePaint.measureText("3 min"))
            + TravelPinView.dpToPx(context, 24f);
        ViewGroup.LayoutParams params = pin.pinOutContainer.getLayoutParams();
        assertEquals(expected, params.width);
        assertEquals(TravelPinView.dpToPx(context, 36f), params.height);
        assertEquals("Home", pin.pinName.getText().toString());
        assertEquals(View.VISIBLE, pin.pinName.getVisibility());
        assertEquals(View.VISIBLE, pin.pinTime.getVisibility());
        assertEquals(View.VISIBLE, pin.pinBackBtn.getVisibility());
        assertEquals(View.GONE, pin.pinInnerContainer.getVisibility());
    }

    @Test
    public void without_a_time_only_the_name_shows_and_collapsing_returns_to_the_small_pin() {
        // An empty time string leaves the time view hidden.
        pin.expand("Station", "");
        finishAnimations();
        assertEquals(View.VISIBLE, pin.pinName.getVisibility());
        assertEquals(View.GONE, pin.pinTime.getVisibility());

        pin.collapse();
        finishAnimations();
        // The collapsed pin uses the same 24 dp for both width and height.
        int small = TravelPinView.dpToPx(context, 24f);
        assertEquals(small, pin.pinOutContainer.getLayoutParams().width);
        assertEquals(small, pin.pinOutContainer.getLayoutParams().height);
        assertEquals(View.GONE, pin.pinName.getVisibility());
        assertEquals(View.GONE, pin.pinBackBtn.getVisibility());
        assertEquals(View.VISIBLE, pin.pinInnerContainer.getVisibility());
    }

    @Test
    public void the_jump_tells_its_listener_when_it_ends() {
        AtomicInteger finished = new AtomicInteger();
        // The listener counts each time a jump ends.
        pin.startJumpAnimation(finished::incrementAndGet);
        finishAnimations();
        assertEquals(1, finished.get());
        // no listener is fine
        pin.startJumpAnimation(null);
        finishAnimations();
        assertEquals(1, finished.get());
    }
}
