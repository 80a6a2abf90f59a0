/*
 * Checks that HwRspWrapperAdapter, wrapping an ArrayAdapter of three strings for an HwRspListView,
 * builds each row as an HwRspListItemView that holds only that row's own item.
 */
package com.huawei.rspuikit.androidn.hwrsplistview.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HwRspWrapperAdapterTest {
    /** With one column each row holds one item, not also the next row's first. */
    @Test
    public void rowHoldsOnlyItsOwnItems() {
        Context context = ApplicationProvider.getApplicationContext();
        HwRspListView listView = new HwRspListView(context);
        ArrayAdapter<String> items = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
            Arrays.asList("a", "b", "c"));
        HwRspWrapperAdapter wrapper = new HwRspWrapperAdapter(listView, items);
        // No convert view is passed, so the wrapper must build a new row for position 0.
        HwRspListItemView row = (HwRspListItemView) wrapper.getView(0, null, listView);
        assertEquals(1, row.getViews().size());
    }
}
