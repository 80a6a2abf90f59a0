/*
 * Hosts a web page given by intent extras and passes payment results into it as JavaScript calls.
 * onCreate reads the title and address extras, sets hasActionBar, calls the base onCreate and
 * hands the "airwindow" value to AirWindowHelper. createWebViewController reads "url" and the
 * title flags and builds the WebView through WebViewController. The lifecycle methods pause and
 * resume the WebView by reflection, and onDestroy detaches and destroys it, then clears pending
 * handler messages.
 */
package com.huawei.lifeservice.basefunction.ui.webview;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.controller.wbcontroller.WebViewController;
import com.huawei.lifeservice.basefunction.ui.base.BaseWebActivity;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import yedemo.AirWindowHelper;
import yedemo.Logger;

public class FinalOrderWebViewActivity extends BaseWebActivity {
    WebViewController webViewController;
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (webView != null) {
                Logger.i("FinalOrderWebViewAct", "javascript:setPayResult" + msg.what);
                webView.loadUrl("javascript:setPayResult(" + msg.what + ")");
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // getMethod finds the public onPause on the WebView's runtime class. Any reflective
            // failure is logged as a warning and not rethrown.
            Method method = webView.getClass().getMethod("onPause");
            method.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            Logger.w("FinalOrderWebViewAct", "onPause catch IllegalAccessException! e !");
        } catch (IllegalArgumentException e) {
            Logger.w("FinalOrderWebViewAct", "onPause catch IllegalArgumentException! e !");
        } catch (InvocationTargetException e) {
            Logger.w("FinalOrderWebViewAct", "onPause catch InvocationTargetException! e !");
        } catch (NoSuchMethodException e) {
            Logger.w("FinalOrderWebViewAct", new StringBuilder("onPause catch NoSuchMethodException! e :").toString());
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle saveInstanceState) {
        SafeIntent intent = new SafeIntent(getIntent());
        try {
            boolean showTitle = intent.getBooleanExtra("showTitle", false);
            String title = intent.getStringExtra("title");
            String param = intent.getStringExtra("airwindow");
            String addressCode = intent.getStringExtra("addressCode");
            // The action bar is used only when both a non-empty title and showTitle true are
            // present. For example, showTitle true with a missing title leaves hasActionBar false.
            if (!TextUtils.isEmpty(title) && showTitle) {
                hasActionBar = true;
                setTitleText(title);
            } else {
                hasActionBar = false;
            }
            super.onCreate(saveInstanceState);
            setContentView(R.layout.isw_webview_cp_iwx);
            Toast.makeText(this, R.string.isw_turn_to_the_third_page, Toast.LENGTH_SHORT).show();
            if (!TextUtils.isEmpty(addressCode)) {
                // An empty or missing addressCode skips this block. "1" uses the one-argument
                // AirWindowHelper constructor, and any other value uses the (byte) 0 constructor;
                // both then process the "airwindow" value.
                if ("1".equals(addressCode)) {
                    new AirWindowHelper(this).process(param);
                } else {
                    new AirWindowHelper(this, (byte) 0).process(param);
                }
            }
        } catch (RuntimeException e) {
            Logger.w("FinalOrderWebViewAct", "RuntimeException order webview onCreate pararm error!");
        } catch (Exception e) {
            Logger.w("FinalOrderWebViewAct", "Exception order webview onCreate pararm error!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home button, closes the page.
        finish();
        return false;
    }

    @Override
    public final WebViewController createWebViewController() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String url = "";
        boolean isChangeTitle = false;
        try {
            url = safeIntent.getStringExtra("url");
            boolean showTitleEmpty = TextUtils.isEmpty(safeIntent.getStringExtra("showTitle"));
            isChangeTitle = safeIntent.getBooleanExtra("isChangeTitle", false);
            // A missing or empty showTitle string sets the title from the extras. Otherwise the
            // action bar is hidden, unless isChangeTitle is true, in which case the title is
            // cleared.
            if (showTitleEmpty) {
                setTitleText(safeIntent.getStringExtra("title"));
            } else if (!isChangeTitle) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            } else {
                setTitleText("");
            }
        } catch (RuntimeException e) {
            Logger.e("FinalOrderWebViewAct", "initWebViewStates getExtras data Parse error!");
        } catch (Exception e) {
            Logger.e("FinalOrderWebViewAct", "initWebViewStates getExtras data Parse error!");
        }
        webViewController = new WebViewController();
        // A missing or empty url leaves the WebView unbuilt, but the controller is still returned.
        if (!TextUtils.isEmpty(url)) {
            webViewController.createWebView(webView, url, this, isChangeTitle, hwProgressBar, progressBar);
        }
        return webViewController;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Mirrors onPause: the WebView's own onResume is called reflectively, and failures are
            // only logged.
            Method method = webView.getClass().getMethod("onResume");
            method.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            Logger.w("FinalOrderWebViewAct", new StringBuilder("onResume catch IllegalAccessException! e :").toString());
        } catch (IllegalArgumentException e) {
            Logger.w("FinalOrderWebViewAct", new StringBuilder("onResume catch IllegalArgumentException! e :").toString());
        } catch (InvocationTargetException e) {
            Logger.w("FinalOrderWebViewAct", new StringBuilder("onResume catch InvocationTargetException! e :").toString());
        } catch (NoSuchMethodException e) {
            Logger.w("FinalOrderWebViewAct", new StringBuilder("onResume catch NoSuchMethodException! e :").toString());
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy and then set to null, so
        // payResultHandler stops touching it. Pending handler messages are removed before the base
        // onDestroy runs.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (payResultHandler != null) {
            payResultHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
