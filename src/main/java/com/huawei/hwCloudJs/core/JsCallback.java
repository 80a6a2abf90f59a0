/*
 * Sends the outcome of one bridged call back into a WebView page as a JavaScript call string. All
 * three public answer methods go through answer, which keeps the once-only flag and moves to the
 * main thread.
 */
package com.huawei.hwCloudJs.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Answers one JS call: success or failure goes back to the page's callback, once, as
 * window.hwJsBridgeCallback(callbackId, code, result) run on the main thread. Code 0 is success.
 */
public class JsCallback {
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_FAIL = 1;

    public static final int CODE_NO_METHOD = 2;

    public static final int CODE_NO_PERMISSION = 3;

    public static final int CODE_BAD_PARAM = 4;

    /**
     * Weak, so a pending callback does not keep a closed page's WebView alive; once it is
     * collected, the answer is dropped.
     */
    private final WeakReference<WebView> webView;

    private final String callbackId;

    private boolean done;

    public JsCallback(WebView webView, String callbackId) {
        this.webView = new WeakReference<>(webView);
        this.callbackId = callbackId;
    }

    public void success(String result) {
        answer(CODE_SUCCESS, result);
    }

    public void success() {
        answer(CODE_SUCCESS, "");
    }

    public void failure(int code, String message) {
        answer(code, message);
    }

    private synchronized void answer(int code, String result) {
        if (done) {
            return;
        }
        // Set before the view check, so even an answer that finds no WebView uses up the single
        // answer.
        done = true;
        // quote turns both strings into JS string literals; for example, id 7, code 0 and result
        // ok give hwJsBridgeCallback("7",0,"ok").
        String script = "javascript:window.hwJsBridgeCallback && window.hwJsBridgeCallback("
                + JSONObject.quote(callbackId) + "," + code + "," + JSONObject.quote(result == null ? "" : result) + ")";
        WebView view = webView.get();
        if (view == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> view.evaluateJavascript(script, null));
    }
}
