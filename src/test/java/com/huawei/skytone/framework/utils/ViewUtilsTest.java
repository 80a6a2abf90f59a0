/*
 * Checks ViewUtils' typed lookup, inflation and setters against real Android views. setUp gives
 * ContextUtils the application context, since inflate is called with only a layout id. The setters
 * are expected to skip null views and views of another type without throwing.
 */
package com.huawei.skytone.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ViewUtils: typed lookup, inflation with the app context, null- and type-tolerant setters.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
    }

    @Test
    public void inflatesAndFindsViewsOfTheAskedType() {
        View row = ViewUtils.inflate(android.R.layout.simple_list_item_1);
        // The root of simple_list_item_1 is itself the text1 TextView, so the lookup returns the
        // row.
        TextView text = ViewUtils.findViewById(row, android.R.id.text1, TextView.class);
        assertSame(row, text);
        // Asking for the wrong class gives null instead of a ClassCastException.
        assertNull(ViewUtils.findView(row, android.R.id.text1, ImageView.class));
        // The cast to View selects the View overload for the null lookup.
        assertNull(ViewUtils.findViewById((View) null, android.R.id.text1, TextView.class));

        ViewUtils.setText(text, "hello");
        assertEquals("hello", text.getText().toString());
    }

    @Test
    public void settersTolerateNullAndOtherViewTypes() {
        FrameLayout frame = new FrameLayout(context);
        View other = new View(context);
        // setText on a FrameLayout and setTextColor on null are both expected to do nothing.
        ViewUtils.setText(frame, "ignored");
        ViewUtils.setTextColor(null, 0xFF000000);
        // The null entry in the varargs is skipped; the other two views become GONE.
        ViewUtils.setViewsVisibility(View.GONE, frame, null, other);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.GONE, other.getVisibility());
        assertFalse(ViewUtils.isVisible(null));

        // With true, the second view is shown and the first hidden.
        ViewUtils.switchVisibility(frame, other, true);
        assertFalse(ViewUtils.isVisible(frame));
        assertTrue(ViewUtils.isVisible(other));

        float density = context.getResources().getDisplayMetrics().density;
        // dpToPx rounds density times dp; for example, at density 1.5, 16 dp gives 24 px.
        assertEquals(Math.round(16f * density), ViewUtils.dpToPx(16f));
    }
}
