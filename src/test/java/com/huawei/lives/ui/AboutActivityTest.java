package com.huawei.lives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The about screen (offline): its binding shows the view model's copyright and protocol text once created,
 * and the "other" entry opens the other-settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Before
    public void setUp() {
        // attached, as title bars read its context (pad check)
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        // offline: the base activity's update check (which needs the app's own Application) waits
        ShadowConnectivityManager network =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        AppApplication.instance = null;
    }

    @Test
    public void showsItsTextsAndOpensTheOtherScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String copyright = activity.binding.copyrightText.getText().toString();
        assertTrue(copyright, copyright.contains("2018-2023"));
        assertTrue(activity.binding.protocolText.getText().length() > 0);

        activity.binding.otherLayout.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), started.getComponent().getClassName());
    }
}
