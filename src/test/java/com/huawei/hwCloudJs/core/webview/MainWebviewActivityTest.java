package com.huawei.hwCloudJs.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The JS SDK's WebView activity: it opens the given url with the bridge in place, tells the page
 * when it is hidden, and closes without a url.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWebviewActivityTest {
    @Test
    public void opensUrlWithBridgeAndTellsPageWhenHidden() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainWebviewActivity.class)
                .putExtra("url", "https://m.vmall.com/page.html");
        ActivityController<MainWebviewActivity> controller =
                Robolectric.buildActivity(MainWebviewActivity.class, intent).setup();
        WebView webView = controller.get().findViewById(R.id.webView);

        assertEquals("https://m.vmall.com/page.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface(JsClientApi.BRIDGE_NAME));
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"msgType\":\"onHide\""));
    }

    @Test
    public void finishesWithoutUrl() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainWebviewActivity.class);
        MainWebviewActivity activity = Robolectric.buildActivity(MainWebviewActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
