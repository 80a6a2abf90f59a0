/*
 * Checks that search words containing an unmatched open bracket leave the good's title intact.
 */
package com.huawei.lives.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title of a rebate good found by the search words. */
@RunWith(RobolectricTestRunner.class)
public class SearchRebateGoodsItemViewTest {
    @Test
    public void aSearchWithAnOpenBracketStillShowsTheTitle() {
        Context context = ApplicationProvider.getApplicationContext();
        RelativeLayout tags = new RelativeLayout(context);
        TextView title = new TextView(context);

        // The words "(white" have an open bracket with no closing one, which would not compile as
        // a regular expression.
        SearchRebateGoodsItemView.calculateTag(tags, title, "Desk lamp (white)", "(white");
        // Fires the tag layout's pre-draw listeners, so any work waiting for layout runs before
        // the check.
        tags.getViewTreeObserver().dispatchOnPreDraw();

        assertEquals("Desk lamp (white)", title.getText().toString());
    }
}
