/*
 * Runs the legacy home activity under Robolectric with a stored chosen city and a different
 * located city. It then checks the home tab, the city switch made through the tip, and the mine
 * tab. Setup writes straight into the city storage and the preference store before the activity is
 * built. The main looper is idled after setup and after the page change so posted work runs before
 * the views are read.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import yedemo.CityInfo;
import yedemo.CityStorage;
import yedemo.PreferenceStore;

/**
 * The legacy home page opens on its home tab (the chosen city, the tip to switch to the located
 * one, and the content state); the mine tab shows the sign-in prompt while nobody is signed in;
 * switching to the located city makes it the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomePageTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        PreferenceStore.put("showHwProtocolDialog", false);
        CityInfo chosen = new CityInfo();
        chosen.name = "Shenzhen";
        chosen.setCode("0755");
        CityStorage.setSelectedCity(chosen);
        CityInfo located = new CityInfo();
        located.name = "Guangzhou";
        located.setCode("020");
        // The located city differs from the chosen one, which is why the tip is expected to be
        // visible and to name Guangzhou.
        CityStorage.setLocatedCity(located);
    }

    @Test
    public void opensOnTheHomeTabWithTheCityAndTheMineTab() {
        ActivityController<HWSYNewActivity> controller = Robolectric.buildActivity(HWSYNewActivity.class).setup();
        HWSYNewActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());

        TextView city = activity.findViewById(R.id.home_city);
        assertEquals("Shenzhen", city.getText().toString());
        TextView tip = activity.findViewById(R.id.home_city_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString().contains("Guangzhou"));

        // After the tap the stored selection reads back as name and code joined by a hyphen, so
        // Guangzhou and 020 give "Guangzhou-020", and the tip is hidden.
        tip.performClick();
        assertEquals("Guangzhou", city.getText().toString());
        assertEquals("Guangzhou-020", CityStorage.getSelectedCity());
        assertEquals(View.GONE, tip.getVisibility());

        // Item 1 is the mine tab; passing false turns off smooth scrolling so the page changes at
        // once.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        TextView name = activity.findViewById(R.id.person_name);
        assertNotNull(name);
        // Nobody is signed in, so the name field is expected to hold the sign-in prompt string.
        assertEquals(activity.getString(R.string.isw_hw_person_login), name.getText().toString());
        // Pausing, stopping and destroying runs the activity's teardown before the test ends.
        controller.pause().stop().destroy();
    }
}
