/*
 * Robolectric tests that call ViewBindingAdapter's static binding methods on plain LinearLayouts
 * and read the results back from the views. One test gives addTags several tag lists in a row and
 * checks the row's children. The other rebinds the click handler three times on one view and
 * records each click into a shared list. setUp initialises ContextUtils with the same application
 * context before every test.
 */
package com.huawei.lives.databindings.bindingadapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The binding adapters of the main screen's service rows: price tags and click events.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingAdapterTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ContextUtils.init(context);
    }

    @Test
    public void tagsReplaceTheRowButAnEmptyListKeepsIt() {
        LinearLayout row = new LinearLayout(context);
        // The row starts with one tag. The next call is expected to replace it rather than append,
        // so two children remain, not three.
        ViewBindingAdapter.addTags(row, Arrays.asList("old"));
        ViewBindingAdapter.addTags(row, Arrays.asList("-10", "new"));
        assertEquals(2, row.getChildCount());
        // Each child holds its text under the price-tag id. Index 1 is the second entry of the
        // latest list, "new".
        TextView second = row.getChildAt(1).findViewById(R.id.service_content_price_tag);
        assertEquals("new", second.getText().toString());

        // An empty list and a null list are both expected to leave the two earlier tags in place.
        ViewBindingAdapter.addTags(row, Collections.emptyList());
        ViewBindingAdapter.addTags(row, null);
        assertEquals(2, row.getChildCount());
    }

    @Test
    public void aClickSendsTheArgumentsWhenSetAndOtherwiseCallsTheEvent() {
        List<Object> calls = new ArrayList<>();
        LinearLayout view = new LinearLayout(context);
        // With non-null args, the click is expected to reach the one-argument callback with
        // "args".
        ViewBindingAdapter.setClickEvent(view, new LiveEvent<String>(arg -> calls.add(arg)), "args");
        view.performClick();
        // With null args, the click is expected to use the no-argument callback instead.
        ViewBindingAdapter.setClickEvent(view, new LiveEvent<String>(() -> calls.add("no args")), null);
        view.performClick();
        // A null event must leave nothing that fires. The final list holding exactly two entries
        // also shows that each new binding replaced the earlier listener.
        ViewBindingAdapter.setClickEvent(view, null, "ignored");
        view.performClick();
        assertEquals(Arrays.asList("args", "no args"), calls);
    }
}
