/*
 * Opens the utility page under Robolectric and clicks the electricity tab, after setting up the
 * application singleton and the shared context. It then drains the main looper and checks that the
 * checked tab differs from the water tab in both text colour and background fill. The static
 * application instance set inside the test is cleared after each test so it cannot carry into
 * other tests in the same process.
 */
package com.huawei.lifeservice.services.waterdm;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The water, electricity and gas tabs: the checked tab looks different from the others (its block
 * and its text), so the three pages can be told apart.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterTabsTest {
    @After
    public void tearDown() {
        AppApplication.instance = null;
    }

    @Test
    public void theCheckedTabStandsOut() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        AppApplication.instance = new AppApplication();
        // attachBaseContext is called by hand because an application created with new gets no base
        // context from the framework.
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        WaterMainActivity page = Robolectric.buildActivity(WaterMainActivity.class).setup().get();
        RadioButton water = page.findViewById(R.id.isw_water);
        RadioButton electricity = page.findViewById(R.id.isw_electricity);
        electricity.performClick();
        // Runs any work the click posted to the main looper, so the checked state and colours are
        // read after it has been applied.
        ShadowLooper.idleMainLooper();
        assertTrue(electricity.isChecked());
        assertNotEquals(water.getCurrentTextColor(), electricity.getCurrentTextColor());
        // getCurrent picks the drawable for each button's present state, and the cast needs both
        // state drawables to be GradientDrawable instances.
        assertNotEquals(((GradientDrawable) water.getBackground().getCurrent()).getColor(),
            ((GradientDrawable) electricity.getBackground().getCurrent()).getColor());
    }
}
