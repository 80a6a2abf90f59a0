/*
 * Checks that EndlessRecyclerOnScrollListener asks for more data when the feed sits at its end.
 * The RecyclerView subclass returns its scroll state from a one-element array so the test can
 * switch it between calls. Two 100px cards in a two-column staggered grid, laid out at 720x1280,
 * put the last card on screen. The listener's onLoadMore only counts calls. The scroll runs once
 * while dragging and once after the state turns idle, and exactly one load must come of both
 * calls.
 */
package com.huawei.lives.widget.nestedstaggered;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerOnScrollListenerTest {
    /** A feed scrolled down to its last card asks for the next page once the list has settled. */
    @Test
    public void feedScrolledToItsEndLoadsMoreOnceSettled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.init(activity.getApplication());
        // A one-element array lets the anonymous subclass read a value the test changes later.
        int[] scrollState = {RecyclerView.SCROLL_STATE_DRAGGING};
        RecyclerView feed = new RecyclerView(activity) {
            @Override
            public int getScrollState() {
                return scrollState[0];
            }
        };
        // Two vertical spans place the two cards side by side in one row.
        feed.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        feed.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View card = new View(parent.getContext());
                // Each card is 100px high, well inside the 1280px viewport, so both cards,
                // including the last, are visible.
                card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(card) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Measuring and laying out makes the layout manager place the children, so visible
        // positions are known when the listener queries them.
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 1280);
        int[] loads = {0};
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void loadFinish() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        };

        // A 40px downward scroll reported while still dragging.
        listener.onScrolled(feed, 0, 40);
        // The next call sees the list as settled.
        scrollState[0] = RecyclerView.SCROLL_STATE_IDLE;
        listener.onScrolled(feed, 0, 0);

        assertEquals(1, loads[0]);
    }
}
