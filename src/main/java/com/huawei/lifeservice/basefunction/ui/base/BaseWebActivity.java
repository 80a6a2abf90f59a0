/*
 * Abstract base for screens that host a WebView. setContentView binds the views by fixed ids and
 * asks the subclass for a WebViewController through createWebViewController; that controller is
 * then resumed in onResume and torn down in onDestroy. Back navigation first lets the page take
 * the key when the intercept setting asks for it, then goes back in history or leaves.
 * onActivityResult passes a city-box result (request 101) to the page through cityBoxHandler, and
 * a file chooser result (request 2) to filePathCallback. A connectivity receiver, registered from
 * onResume to onPause, keeps the WebView's network state current.
 */
package com.huawei.lifeservice.basefunction.ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.huawei.lifeservice.basefunction.controller.wbcontroller.WebViewController;
import com.huawei.lifeservice.basefunction.controller.wbcontroller.WebViewUtils;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AppUtils;
import yedemo.Logger;
import yedemo.SpinnerDrawable;

public abstract class BaseWebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in setContentView, so it stays null until a subclass sets a layout.
     */
    public WebView webView;

    public ImageView hwProgressBar;

    public RelativeLayout noticeLayout;

    public ProgressBar progressBar;
    
    /**
     * Stays null until setContentView runs; every lifecycle use checks it for null first.
     */
    private WebViewController webViewController = null;

    /**
     * Answered once on request code 2, with the picked URI or an empty array, and then cleared so
     * it is never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /** Whether the page shows its title bar; a subclass sets it before its onCreate reaches here. */
    protected boolean hasActionBar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it gets the same page-intercept
        // handling as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Every click is routed to widgetClick, which subclasses override; the base version does
        // nothing.
        widgetClick(view);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are looked up only after super.setContentView has inflated the layout, so
        // subclasses must call this overload for the fields to be bound.
        hwProgressBar = (ImageView) findViewById(R.id.hwProgressBar);
        progressBar = findViewById(R.id.nprb);
        if (progressBar != null) {
            SpinnerDrawable.Builder builder = new SpinnerDrawable.Builder(this).setInterpolator(
                    new AccelerateInterpolator());
            progressBar.setIndeterminateDrawable(new SpinnerDrawable(builder));
        }

        noticeLayout = findViewById(R.id.rl_notice_nac);
        webView = findViewById(R.id.webview);
        webView.setLongClickable(false);
        // The controller is created after webView is bound, so the factory method can use it.
        webViewController = createWebViewController();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewController != null) {
            webViewController.webViewOnResume();
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each resume and unregistered in onPause, giving one registration per
        // period in the foreground.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (webView != null) {
            // Lets the page react by calling its onRestart JavaScript function when the activity
            // comes back from being stopped.
            webView.loadUrl("javascript:onRestart()");
        }

    }

    @Override
    public void onDestroy() {
        if (webViewController != null) {
            // The controller is torn down before super.onDestroy runs.
            webViewController.webViewOnDestory(this);
            webViewController.closeDialog();
        }
        super.onDestroy();

    }

    public void widgetClick(View v){}
    public abstract WebViewController createWebViewController();

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * back key click
     */
    @Override
    public void onBackPressed() {
        if (webView == null) {
            super.onBackPressed();
            return;
        }
        try {
            // For example, {"backKey":1} sends {"key":"goback"} to jsDispatchKeyPress and stops
            // there; a missing or other value (optInt gives 0) falls through, and a parse error is
            // logged and falls through too.
            String backString = WebViewUtils.getInterceptKey();
            if (!AppUtils.isEmpty(backString)) {
                JSONObject obj = new JSONObject(backString);
                int backKey = obj.optInt("backKey");
                if (1 == backKey) {
                    JSONObject json = new JSONObject();
                    json.put("key", "goback");
                    webView.loadUrl("javascript: jsDispatchKeyPress ('" + json.toString() + "')");
                    return;
                }
            }
        } catch (JSONException e) {
            Logger.logError("BaseWebActivity", "onBackPressed =JSONException ");
        }

        if (webView.canGoBack()) {
            // With history but no network, the activity closes instead of going back a page.
            if(!isNetworkAvailable()){
                finish();
                return;
            }
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler cityBoxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != receivedIntent) {
                String cityBoxText = receivedIntent.getStringExtra("params");
                if (cityBoxText != null) {
                    // keep the value inside the quoted JS string
                    cityBoxText = cityBoxText.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                }
                webView.loadUrl("javascript: cityBoxCallback ('" + cityBoxText + "')");
            }
        }
    };


    /**
     * The last result intent for request 101, kept for cityBoxHandler to read.
     */
    private SafeIntent receivedIntent = null;

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request 101 is passed on only when it carries data.
        if (101 == requestCode && null != data) {
            receivedIntent = new SafeIntent(data);
            cityBoxHandler.sendEmptyMessage(0);
        }

        
        
        if (requestCode == 2) {
            if(null == filePathCallback) {
                return;
            }

            // A cancelled result or missing data gives null, which is reported as an empty array,
            // because the WebView file chooser expects onReceiveValue to be called every time.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (result != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback.onReceiveValue(new Uri[]{});
            }

            filePathCallback = null;

            return;
        }
	}
    private BroadcastReceiver networkReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (null != webView) {
                // setNetworkAvailable updates navigator.onLine for the page on each connectivity
                // broadcast.
                webView.setNetworkAvailable(isNetworkAvailable());
            }
        }
    };
}
