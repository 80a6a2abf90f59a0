/*
 * Tests MainWebviewActivity under Robolectric. Started with a "url" extra, it loads that url into
 * R.id.webView with JavaScript enabled and the JsClientApi bridge attached, and on pause it
 * evaluates a script whose message carries msgType onHide. A load error switches to the no-network
 * layout; clicking its retry view and then completing a page load brings the web view layout back.
 * Without the extra the activity is already finishing after create.
 */
package com.huawei.hwCloudJs.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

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
        // setup() drives the activity through create, start, resume and visible, so the url has
        // been loaded by the time the assertions run.
        ActivityController<MainWebviewActivity> controller =
                Robolectric.buildActivity(MainWebviewActivity.class, intent).setup();
        WebView webView = controller.get().findViewById(R.id.webView);

        assertEquals("https://m.vmall.com/page.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface(JsClientApi.BRIDGE_NAME));
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Idling after pause lets a posted evaluation run before the last evaluated script is
        // inspected.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"msgType\":\"onHide\""));
    }

    @Test
    public void retryAfterALoadErrorShowsThePageAgain() {
        String url = "https://m.vmall.com/page.html";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainWebviewActivity.class)
                .putExtra("url", url);
        MainWebviewActivity activity = Robolectric.buildActivity(MainWebviewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The client is taken from the shadow so the test can call its callbacks by hand instead
        // of performing a real load.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, url, null);
        // The error object is null; pageRequest keeps the platform's base handling from touching
        // it.
        client.onReceivedError(webView, pageRequest(url), null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nonetLayout).getVisibility());

        // The retry view is lay_nonet_fail; after it, a new page start and progress 100 simulate a
        // successful reload.
        activity.findViewById(R.id.lay_nonet_fail).performClick();
        client.onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Advances the looper clock by one second so any delayed layout switch queued by progress
        // 100 has run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webviewlay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nonetLayout).getVisibility());
    }

    /**
     * Builds a fixed request for the given url: GET, no headers, no redirect or gesture, so
     * onReceivedError can be called without a real load.
     */
    private static WebResourceRequest pageRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                // false keeps WebViewClient's own handling from reading the error, which is null
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void finishesWithoutUrl() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainWebviewActivity.class);
        // Only create() runs, so the finish decision is made during creation, before start.
        MainWebviewActivity activity = Robolectric.buildActivity(MainWebviewActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
