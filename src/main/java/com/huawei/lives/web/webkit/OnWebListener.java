package com.huawei.lives.web.webkit;

import android.webkit.WebView;

/**
 * OnWebListener
 */
public class OnWebListener {
    /**
     * onPageStarted
     * @param url String
     */
    public void onPageStarted(String url) {
    }

    /**
     * onPageFinished
     * @param url String
     */
    public void onPageFinished(String url) {
    }

    /**
     * onProgress
     * @param newProgress int
     */
    public void onProgress(int newProgress) {
    }

    /**
     * onError
     * @param code int
     * @param message String
     */
    public void onError(int code, final String message) {
    }

    /**
     * onTitle
     * @param title String
     */
    public void onTitle(String title) {
    }

    /**
     * onPageUrlChanged
     * @param view WebView
     * @param url String
     */
    public void onPageUrlChanged(WebView view, String url) {
    }
}
