/*
 * Exercises the JS bridge on a Robolectric WebView. registerJsApi adds a JSRequest subclass whose
 * JSMethod methods become callable, createApi attaches the bridge under BRIDGE_NAME, and a page
 * call through Api.invoke ends as a hwJsBridgeCallback script evaluated on the WebView. The
 * answer's second argument is a status code: 0 for success, 1 when the method throws, 2 for an
 * unknown name, 3 for a method without isOpen = true, 4 for unparsable params. A separate test
 * checks the url whitelist.
 */
package com.huawei.hwCloudJs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hwCloudJs.annotation.JSClassAttributes;
import com.huawei.hwCloudJs.annotation.JSMethod;
import com.huawei.hwCloudJs.core.JSRequest;
import com.huawei.hwCloudJs.core.JsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JS bridge: a page's call reaches the registered JSMethod and its JsCallback answers the
 * page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class JsClientApiTest {
    /**
     * The annotated JSRequest subclass is what registerJsApi scans for callable methods.
     */
    @JSClassAttributes
    public static class EchoRequest extends JSRequest {
        /**
         * Exposed to pages as "echo"; params {"text":"hi"} fill Param.text by field name, and a
         * non-null getWebView shows the request is bound to the calling WebView, giving "got hi on
         * true".
         */
        @JSMethod(isOpen = true, name = "echo")
        public void echo(Param param, JsCallback callback) {
            callback.success("got " + param.text + " on " + (getWebView() != null));
        }

        /**
         * Annotated but not marked isOpen, so a page call is refused with code 3 and the method
         * body never runs.
         */
        @JSMethod
        public void secret(JsCallback callback) {
            callback.success("secret");
        }

        /**
         * The thrown exception is caught by the bridge and answered with code 1 and "call failed:
         * " plus its message.
         */
        @JSMethod(isOpen = true)
        public void boom(JsCallback callback) {
            throw new IllegalStateException("boom");
        }

        public static class Param {
            private String text;

            Param(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Fetches the injected bridge object, calls it as a page would with the fixed callback id
     * "cb7", then idles the main looper so the answering script has been evaluated before it is
     * read.
     */
    private static String call(WebView webView, String method, String params) {
        JsClientApi.Api bridge = (JsClientApi.Api) shadowOf(webView).getJavascriptInterface(JsClientApi.BRIDGE_NAME);
        bridge.invoke(method, params, "cb7");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void requestReachesMethodAndCallbackAnswersPage() {
        WebView webView = new WebView(ApplicationProvider.getApplicationContext());
        JsClientApi.registerJsApi(EchoRequest.class);
        JsClientApi.createApi(webView, new JsClientApi.SdkOpt.Builder().setShowAuthDlg(true).build());

        // The full answer shows the format: callback id, code 0, then the method's success value
        // as a quoted string.
        assertEquals("javascript:window.hwJsBridgeCallback && window.hwJsBridgeCallback(\"cb7\",0,\"got hi on true\")",
                call(webView, "echo", "{\"text\":\"hi\"}"));
    }

    @Test
    public void refusedAndFailedCallsAnswerWithTheirCodes() {
        WebView webView = new WebView(ApplicationProvider.getApplicationContext());
        JsClientApi.registerJsApi(EchoRequest.class);
        String apiId = JsClientApi.createApi(webView);

        assertTrue(call(webView, "nothing", "{}").endsWith("(\"cb7\",2,\"no such method: nothing\")"));
        assertTrue(call(webView, "secret", "{}").endsWith("(\"cb7\",3,\"not authorised: secret\")"));
        assertTrue(call(webView, "echo", "[1,").endsWith("(\"cb7\",4,\"bad params for echo\")"));
        // An empty params string still reaches a method that takes only a callback, so the failure
        // here comes from the method itself.
        assertTrue(call(webView, "boom", "").endsWith("(\"cb7\",1,\"call failed: boom\")"));

        // The id returned by createApi is what destroyApi needs to remove the injected interface.
        JsClientApi.destroyApi(apiId);
        assertNull(shadowOf(webView).getJavascriptInterface(JsClientApi.BRIDGE_NAME));
    }

    @Test
    public void whitelistTakesHttpsHostsTheirSubdomainsAndTheSdkScriptHost() {
        JsClientApi.setUrlWhiteList("vmall.com");
        JsClientApi.setJsUrl("https://jssdk.example.org/sdk.js");

        assertTrue(JsClientApi.isUrlWhileList("https://vmall.com/a"));
        assertTrue(JsClientApi.isUrlWhileList("https://m.vmall.com/a"));
        assertTrue(JsClientApi.isUrlWhileList("https://jssdk.example.org/page.html"));
        // Plain http is rejected even for a listed host; "evilvmall.com" fails because a subdomain
        // must be separated by a dot; the script host is accepted alone, not its parent domain.
        assertFalse(JsClientApi.isUrlWhileList("http://vmall.com/a"));
        assertFalse(JsClientApi.isUrlWhileList("https://evilvmall.com/a"));
        assertFalse(JsClientApi.isUrlWhileList("https://example.org/"));
    }
}
