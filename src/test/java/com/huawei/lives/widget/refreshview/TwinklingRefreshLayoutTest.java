/*
 * Drives TwinklingRefreshLayout with synthetic touches and direct calls, and checks its state
 * flags and listener callbacks. newLayout builds the layout with a ListView child, runs
 * onFinishInflate by hand, sets the app's header and foot views, and installs a listener that
 * appends each callback's name to calls. pull sends a down event at y=0, moves to 40, then to the
 * given distance, and releases there. The asserted call lists fix both the order of callbacks and
 * which calls add nothing.
 */
package com.huawei.lives.widget.refreshview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The order list's pull-to-refresh container, with the app's TwinklingHeadView and TwinklingFootView
 * as DetailOrderListActivity sets them: a pull past the header height refreshes, a short pull does
 * not; finishing tells the listener; loading more happens only while it is enabled and never during
 * a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class TwinklingRefreshLayoutTest {
    /**
     * JUnit builds a new instance per test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private TwinklingRefreshLayout newLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwinklingRefreshLayout layout = new TwinklingRefreshLayout(activity);
        // The content child is added before onFinishInflate, as it would be after XML inflation.
        layout.addView(new ListView(activity));
        layout.onFinishInflate();
        layout.setHeaderView(new TwinklingHeadView(activity));
        layout.setBottomView(new TwinklingFootView(activity));
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                calls.add("released");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                calls.add("loadMore");
            }

            @Override
            public void onFinishRefresh() {
                calls.add("refreshed");
            }

            @Override
            public void onFinishLoadMore() {
                calls.add("loaded");
            }
        });
        return layout;
    }

    private static void pull(TwinklingRefreshLayout layout, float distance) {
        long now = SystemClock.uptimeMillis();
        // Arguments are down time, event time, action, x, y and meta state; all four events share
        // one down time and x=10.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, distance, 0));
    }

    @Test
    public void pullPastHeaderRefreshesShortPullDoesNot() {
        TwinklingRefreshLayout layout = newLayout();
        // Pull distances are given in dp and converted to pixels with the display density.
        float density = layout.getResources().getDisplayMetrics().density;

        // A 100dp pull stays short of the refresh threshold.
        pull(layout, 100 * density);
        assertFalse(layout.isRefreshing());

        pull(layout, 400 * density);
        assertTrue(layout.isRefreshing());
        // A load-more request during the refresh adds nothing to calls, as the final assertion
        // shows.
        layout.startLoadMore();
        layout.finishRefreshing();
        assertFalse(layout.isRefreshing());
        // The short pull recorded nothing, the long pull recorded one release and then one
        // refresh, and finishing added "refreshed".
        assertEquals(List.of("released", "refresh", "refreshed"), calls);
    }

    @Test
    public void loadsMoreOnlyWhileEnabled() {
        TwinklingRefreshLayout layout = newLayout();
        layout.setEnableLoadMore(false);
        // With load-more disabled, this call neither sets the loading flag nor records "loadMore".
        layout.startLoadMore();
        assertFalse(layout.isLoadingMore());

        layout.setEnableLoadMore(true);
        layout.startLoadMore();
        assertTrue(layout.isLoadingMore());
        layout.finishLoadmore();
        // The second finish adds no second "loaded", so finishing when not loading is ignored.
        layout.finishLoadmore();
        assertEquals(List.of("loadMore", "loaded"), calls);
    }
}
