package com.huawei.lifeservice.basefunction.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.lives.ui.SettingActivity;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The person center (serviceType 0 of START_LIFESERVICE) opens the settings page from its
 * settings row; that page is lives.ui.SettingActivity, which HWPersonCenter names (the legacy
 * usercenter.SettingActivity is another screen that nothing opens).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // the lives bases read AppApplication.getInstance() on resume
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        AppApplication.instance = null;
    }

    @Test
    public void settingsRowOpensTheSettingsPage() {
        HWPersonCenterActivity center = Robolectric.buildActivity(HWPersonCenterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View icon = center.findViewById(R.id.iv_setting);
        assertNotNull(icon);
        // the row is the grid layout around the icon's line
        View row = (View) icon.getParent().getParent();
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(next, 0));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(settings.isFinishing());
    }
}
