/*
 * Checks that the web view client's load-time report waits for the page to finish.
 */
package com.huawei.lives.viewmodel;

import static org.junit.Assert.assertEquals;

import com.huawei.lives.web.webkit.WebViewClientImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The load-time report of a page in the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebViewModelTest {
    @Test
    public void theLoadTimeIsReportedWhenThePageFinishesNotWhenItStarts() {
        WebViewClientImpl client = (WebViewClientImpl) new WebViewModel().webViewClient.getValue();
        // The listener count taken before any page event serves as the baseline.
        int listeners = client.listeners.size();

        // A page start must leave the listener list as it was.
        client.notifyPageStarted(null, "https://example.org/", null);
        assertEquals("still waiting to report", listeners, client.listeners.size());
        client.onPageFinished(null, "https://example.org/");
        // Finishing the page removes exactly one listener, the report that has now been made.
        assertEquals("reported once", listeners - 1, client.listeners.size());
    }
}
