/*
 * Drives ComponentAdapterFactory with blocks parsed from JSON as pages serve them. The first test
 * creates, binds, measures and lays out every item of every adapter for fifteen widget ids, and
 * passes if nothing throws. The second taps the upper part of the first item of six card blocks
 * and counts the click callbacks. The third checks that a served colour string becomes a
 * TextView's text colour. Each test builds a real activity and sets up ContextUtils with its
 * application first.
 */
package com.huawei.lives.widget.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentBlocksTest {
    /**
     * Three items: the first fills every field, including the sub price and picture titles, while
     * the other two carry only the basics. Binding therefore meets optional fields both present
     * and absent.
     */
    private static final String ITEMS = "[{\"id\":\"a\",\"title\":\"Movies\",\"min_title\":\"Tonight\",\"img\":\"x\","
        + "\"price\":\"9.00\",\"subPrice\":\"12.00\",\"picTitle\":\"Films\",\"picSubTitle\":\"New\"},"
        + "{\"id\":\"b\",\"title\":\"Hotels\",\"min_title\":\"Rooms\",\"img\":\"x\",\"price\":\"99.00\"},"
        + "{\"id\":\"c\",\"title\":\"Food\",\"min_title\":\"Meals\",\"img\":\"x\",\"price\":\"19.00\"}]";

    /** Blocks as the pages serve them get their adapters, and the adapters' views take the data. */
    @Test
    public void servedBlocksBindIntoTheirLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.init(activity.getApplication());
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Block 3021 nests the items under the subData field of a single item; every other id
        // takes the item list directly.
        for (int id : new int[] {200, 301, 600, 401, 703, 710, 711, 712, 713, 714, 717, 718, 719, 720, 3021}) {
            String items = id == 3021 ? "[{\"id\":\"r\",\"title\":\"Top\",\"subData\":" + ITEMS + "}]" : ITEMS;
            WidgetContent block = JSON.parseObject("{\"widget_id\":" + id + ",\"widget_title\":\"Block\",\"data\":"
                + items + "}", WidgetContent.class);
            // The click and position callbacks do nothing here, because only the binding path is
            // under test.
            List<BaseAdapter> adapters = new ComponentAdapterFactory().getAdapters(block, fn -> { }, pos -> { },
                new RecyclerView.RecycledViewPool(), 0, false, null);
            // A null list would mean the factory had no adapter for that id.
            assertNotNull("block " + id, adapters);
            for (BaseAdapter adapter : adapters) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // Each position's own view type picks the holder, so rows of different types
                    // in one adapter each get their own layout.
                    BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(parent,
                        adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // laid out as the page lays it out, so nested lists bind their rows too
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // The height is whatever measuring with an unspecified height produced.
                    holder.itemView.layout(0, 0, 720, holder.itemView.getMeasuredHeight());
                }
            }
        }
    }

    /** A tap on the upper part of an item of the card blocks reaches the block's click action (the card holds the item). */
    @Test
    public void aTapOnAnItemOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.init(activity.getApplication());
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        for (int id : new int[] {703, 710, 711, 712, 717, 720}) {
            WidgetContent block = JSON.parseObject("{\"widget_id\":" + id + ",\"widget_title\":\"Block\",\"data\":"
                + ITEMS + "}", WidgetContent.class);
            List<Object> opened = new ArrayList<>();
            // The click callback records its argument, so each tap that reaches the block adds one
            // entry. The adapter at index 1 is the one tapped.
            BaseAdapter adapter = new ComponentAdapterFactory().getAdapters(block, opened::add, pos -> { },
                new RecyclerView.RecycledViewPool(), 0, false, null).get(1);
            BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);
            // Attaching the item view to the activity lets it receive touch events as it would on
            // a page.
            activity.setContentView(holder.itemView);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, 360, holder.itemView.getMeasuredHeight());
            // The touch point is centred horizontally (180 of 360) and a quarter of the way down,
            // inside the upper part of the card.
            float y = holder.itemView.getMeasuredHeight() / 4f;
            holder.itemView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 180, y, 0));
            // The up event comes 10 ms after the down event at the same point, which makes a plain
            // tap.
            holder.itemView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 180, y, 0));
            // Runs any click posted to the main looper before counting.
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one entry is expected, since a tap opens the item once.
            assertEquals("block " + id, 1, opened.size());
        }
    }

    /** A served text colour colours the text (the title stays readable on the page's ground). */
    @Test
    public void servedColourIsTheTextColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.init(activity.getApplication());
        TextView title = new TextView(activity);
        // The fallback colour resource is passed as well, but with a valid served colour the text
        // must be red.
        BaseViewHolder.setTextEx(title, "Pay bills", "#FF0000", R.color.lives_textColorPrimary);
        assertEquals(Color.RED, title.getCurrentTextColor());
        // The colour must not be put on the background.
        assertEquals(null, title.getBackground());
    }
}
