/*
 * Calls ViewBindingAdapter.setTopOffset on a view with margin params, one with plain params and
 * one with no params, then reads back what each view holds.
 */
package com.huawei.maps.commonui.viewextend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The toolbar's top offset as its binding applies it: a top margin where the parent gives margins.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingAdapterTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void topOffsetBecomesTopMarginOnly() {
        FrameLayout parent = new FrameLayout(context);
        View toolbar = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
        // Left and bottom margins are set so the test can show that the call leaves them alone.
        params.leftMargin = 7;
        params.bottomMargin = 9;
        parent.addView(toolbar, params);

        ViewBindingAdapter.setTopOffset(toolbar, 42);

        ViewGroup.MarginLayoutParams applied = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // 42 goes into topMargin, while 7 and 9 keep their values.
        assertEquals(42, applied.topMargin);
        assertEquals(7, applied.leftMargin);
        assertEquals(9, applied.bottomMargin);
    }

    @Test
    public void viewWithoutMarginsOrParamsKeepsItsPlace() {
        View plain = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
        plain.setLayoutParams(params);
        ViewBindingAdapter.setTopOffset(plain, 42);
        // Plain ViewGroup params have no margins, so the same object is kept and is not replaced.
        assertSame(params, plain.getLayoutParams());

        View detached = new View(context);
        ViewBindingAdapter.setTopOffset(detached, 42);
        // A view without params gets none created for it.
        assertEquals(null, detached.getLayoutParams());
    }
}
