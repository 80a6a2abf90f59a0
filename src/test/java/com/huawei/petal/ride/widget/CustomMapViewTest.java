/*
 * Checks CustomMapView's select-point listener with plain dispatchTouchEvent calls. Each event the
 * listener sees is recorded as its masked action and truncated x, and the list is compared after
 * the listener has been set to null.
 */
package com.huawei.petal.ride.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The ride map view hands each touch to the page that is picking a point, and to nobody once the
 * page has cleared its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMapViewTest {
    /**
     * Builds a single-pointer event whose down time and event time are both the current uptime,
     * with meta state 0.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void touchesReachTheSelectPointListenerUntilItIsCleared() {
        CustomMapView mapView = new CustomMapView(ApplicationProvider.getApplicationContext());
        List<String> seen = new ArrayList<>();
        // Action and x are joined into one string, so one list equality checks both which events
        // arrived and their order; y is left out, as it is 20 in every event.
        mapView.setSelectPointListener(ev -> seen.add(ev.getActionMasked() + "@" + (int) ev.getX()));

        mapView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10f, 20f));
        mapView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30f, 20f));
        mapView.setSelectPointListener(null);
        // Sent after the listener is cleared, so the expected list ends at the up event at x 30.
        mapView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 20f));

        List<String> expected = new ArrayList<>();
        expected.add(MotionEvent.ACTION_DOWN + "@10");
        expected.add(MotionEvent.ACTION_UP + "@30");
        assertEquals(expected, seen);
    }
}
