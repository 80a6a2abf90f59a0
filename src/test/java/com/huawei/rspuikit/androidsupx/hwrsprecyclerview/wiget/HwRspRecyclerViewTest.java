package com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HwRspRecyclerViewTest {
    /** A layout manager named in XML is set from the super constructor, before the policy field exists. */
    @Test
    public void inflatesWithLayoutManagerAttribute() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(androidx.recyclerview.R.attr.layoutManager, LinearLayoutManager.class.getName())
            .build();
        HwRspRecyclerView view = new HwRspRecyclerView(ApplicationProvider.getApplicationContext(), attrs);
        assertTrue(view.getLayoutManager() instanceof LinearLayoutManager);
    }

    /** After the fallback grid is attached, a second measure pass still reports the app's own manager. */
    @Test
    public void keepsAppManagerAcrossMeasurePasses() {
        HwRspRecyclerView view = new HwRspRecyclerView(ApplicationProvider.getApplicationContext());
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(manager);
        RecyclerViewSupxAdjustPolicy policy = HwRspRecyclerView.getAdjustPolicy(view);
        policy.setSpanCount(2);
        policy.configureLayoutManager(view);
        policy.configureLayoutManager(view);
        assertSame(manager, view.getLayoutManager());
    }
}
