package com.huawei.lives.widget.font;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A child added in code, without layout params, gets the layout's default ones. */
@RunWith(RobolectricTestRunner.class)
public class FontWrapLinearLayoutTest {
    @Test
    public void childAddedInCodeGetsDefaultParams() {
        Context context = ApplicationProvider.getApplicationContext();
        FontWrapLinearLayout layout = new FontWrapLinearLayout(context);
        View child = new View(context);
        layout.addView(child);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, child.getLayoutParams().height);
    }
}
