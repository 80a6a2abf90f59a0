package com.huawei.lives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.lives.R;
import com.huawei.lives.widget.LivesWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's theme gives its FragmentActivity screens the platform action bar they build their title
 * in (an agreement page reads it in onCreate), and a web page finds its web view and loads the link.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarAndWebPageTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // attached, as title bars read its context (pad check)
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        AppApplication.instance = null;
    }

    @Test
    public void agreementPageOpensUnderItsTitleBar() {
        Intent intent = new Intent(context, HwPactPolicyH5.class).putExtra("type", 2);
        HwPactPolicyH5 page = Robolectric.buildActivity(HwPactPolicyH5.class, intent).setup().get();
        assertNotNull(page.getActionBar().getCustomView());
        assertFalse(page.isFinishing());
    }

    @Test
    public void webPageLoadsTheLinkInItsWebView() {
        String url = "https://127.0.0.1/page.html";
        Intent intent = new Intent(context, WebViewCpContentActivity.class).putExtra("url", url);
        WebViewCpContentActivity page =
            Robolectric.buildActivity(WebViewCpContentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        LivesWebView web = page.findViewById(R.id.v_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
