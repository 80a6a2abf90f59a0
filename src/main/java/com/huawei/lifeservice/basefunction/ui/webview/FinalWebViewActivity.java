/*
 * Hosts a web page whose URL, title and display flags come from launch intent extras, and bridges
 * it to native code through a JS API registered when the class loads. onCreate reads the title
 * flags before calling the base class, requests storage permissions, then creates the JS API if a
 * webView exists. createWebViewController builds the WebViewController that loads the URL, and
 * onNewIntent runs it again or a shorter same-page variant. Native results reach the page as
 * javascript: URLs: payResultHandler calls setPayResult and locationHandler calls
 * forceSetLocationInfo with location JSON or an empty string. onDestroy releases the web view,
 * handler messages, location listener and JS API before the base cleanup.
 */
package com.huawei.lifeservice.basefunction.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.hwCloudJs.service.hms.HmsCoreApi;
import com.huawei.lifeservice.basefunction.controller.wbcontroller.MyJSRequest;
import com.huawei.lifeservice.basefunction.controller.wbcontroller.WebViewController;
import com.huawei.lifeservice.basefunction.ui.base.BaseWebActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderActivity;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import yedemo.AppUtils;
import yedemo.LocationInfo;
import yedemo.LocationManager;
import yedemo.LocationManager.LocationListener;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;

public class FinalWebViewActivity extends BaseWebActivity
{
    private static final String TAG = "FinalWebViewActivity";

    /**
     * Request code for the storage permission request made in onCreate; handlePermissionResult
     * reloads the page when this code comes back fully granted.
     */
    private static final int PERMISSION_LOCATION_STORAGE = 11;

    private String title;

    private String backOrderUrl;

    /**
     * Package-private controller, replaced by a new instance on every createWebViewController call
     * and on every onNewIntent.
     */
    WebViewController webViewController2;

    /**
     * Handle returned by JsClientApi.createApi; it stays null when webView was null in onCreate,
     * and onDestroy passes it to destroyApi either way.
     */
    private String jsApi;

    /**
     * Holds the most recent listener registered for request code 6, so onDestroy can take it off
     * the shared LocationManager list if it has not removed itself.
     */
    private LocationListener locationListener;

    static
    {
        // Registration happens once per class load, so both API classes are known to JsClientApi
        // before any instance calls createApi.
        JsClientApi.registerJsApi(MyJSRequest.class);
        JsClientApi.registerJsApi(HmsCoreApi.class);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        try
        {
            if (null != webView)
            {
                // The web view's onPause is looked up by reflection on its runtime class; any
                // failure, whether the method is missing, inaccessible or throws, is only logged
                // and pausing continues.
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView, (Object[]) null);
            }
        }
        catch (IllegalAccessException e)
        {
            Logger.error(TAG, "onPause catch IllegalAccessException!");
        }
        catch (IllegalArgumentException e)
        {
            Logger.error(TAG, "onPause catch IllegalArgumentException!");
        }
        catch (InvocationTargetException e)
        {
            Logger.error(TAG, "onPause catch InvocationTargetException!");
        }
        catch (NoSuchMethodException e)
        {
            Logger.error(TAG, "onPause catch NoSuchMethodException!");
        }
        catch (RuntimeException e)
        {
            Logger.error(TAG, "onPause catch RuntimeException!");
        }
        catch (Exception e)
        {
            Logger.error(TAG, "onPause catch Exception!");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // The title is shown only when showTitle is true and title is non-empty. Example:
            // showTitle=true with title "Pay" sets enabled to true and shows "Pay";
            // showTitle=false, or an empty title, leaves enabled false.
            boolean isHide = new SafeIntent(getIntent()).getBooleanExtra("showTitle", false);
            String value = new SafeIntent(getIntent()).getStringExtra("title");
            if (!TextUtils.isEmpty(value) && isHide)
            {
                enabled = true;
                setTitleText(value);
            }
            else
            {
                enabled = false;
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.isw_webview_iwb);
            // A missing permissionLevel extra defaults to 0, which is below 10 and shows the
            // toast; any value of 10 or more suppresses it.
            int permission = new SafeIntent(getIntent()).getIntExtra("permissionLevel",0);
            if(permission < 10) {
                Toast.makeText(this, R.string.isw_turn_to_the_third_page, Toast.LENGTH_SHORT).show();
            }
        }
        catch (RuntimeException e)
        {
            // Any failure in this block, including inside super.onCreate or setContentView, is
            // only logged, and execution still goes on to the permission request and JS API setup.
            Logger.error(TAG, "RuntimeException final webview oncreate getExtras parse error!");
        }
        catch (Exception e)
        {
            Logger.error(TAG, "Exception final webview oncreate getExtras parse error!");
        }
        LocationPermissionUtil.init();
        // Both storage permissions are requested if either read or write is missing.
        if (!LocationPermissionUtil.hasReadPermission(this) || !LocationPermissionUtil.hasWritePermission(this))
        {
            LocationPermissionUtil.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, PERMISSION_LOCATION_STORAGE);
        }

        // 1.创建jsAPi
        JsClientApi.SdkOpt opt = new JsClientApi.SdkOpt.Builder()
            .setBiType(JsClientApi.SdkOpt.BiType.PERMISSION_USEREXP) // 设置jsapi 权限弹窗BI打点使用
            .setShowAuthDlg(true) // 设置是否弹窗
            .build();
        // If webView is still null at this point, no JS API is created and jsApi stays null.
        if (webView != null)
        {
            jsApi = JsClientApi.createApi(webView, opt);

        }

    }

    /**
     * Move activity's result delivered here.
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to JsClientApi, whatever its request code, before the location check
        // below.
        JsClientApi.handleActivityResult(requestCode, resultCode, data);
        // Only codes 10086 and 10087 trigger the check, and the warning header is hidden and the
        // page reloaded only when permission is granted and location service is on; in any other
        // case nothing changes.
        if (requestCode == 10086 ||requestCode == 10087)
        {
            // 跳转去设置的定位权限界面回来后需要判断定位权限是否已经授权;
            if (AppUtils.isLocationPermissionGranted(this))
            {

                // 定位权限已经开放;
                if (LocationManager.getInstance().isLocationServiceEnabled(this))
                {
                    RelativeLayout warningHead = findViewById(R.id.hw_warning_head);
                    warningHead.setVisibility(View.GONE);
                    webView.reload();
                }
            }

        }
    }

    // Monitoring services for button clicks( <- Click)
    @Override
    public boolean onOptionsItemSelected (MenuItem menuItem) {
        // Every menu item finishes the activity, not only the back arrow, and returning false
        // reports the event as unconsumed.
        finish();
        return false;
    }

    @Override
    public final WebViewController createWebViewController()
    {
        String url = null;
        boolean isChangeTitle = false;
        try
        {
            // If reading any extra throws, url may still be null, so the controller below is
            // returned without loading a page.
            url = new SafeIntent(getIntent()).getStringExtra("url");
            boolean isNullTitle = TextUtils.isEmpty(new SafeIntent(getIntent()).getStringExtra("title"));
            title = new SafeIntent(getIntent()).getStringExtra("title");
            isChangeTitle = new SafeIntent(getIntent()).getBooleanExtra("isChangeTitle", false);
            backOrderUrl = new SafeIntent(getIntent()).getStringExtra("backorderurl");
            // Three cases: a non-empty title is set; an empty title with isChangeTitle false hides
            // the action bar if there is one; an empty title with isChangeTitle true sets an empty
            // title text.
            if (!isNullTitle)
            {
                setTitleText(new SafeIntent(getIntent()).getStringExtra("title"));
            }else{
                if(!isChangeTitle){
                    ActionBar actionBar = getActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                }else{
                    setTitleText("");
                }
            }

            if(!TextUtils.isEmpty(backOrderUrl)){
                new OrderActivity().initActionBar();
            }
        }
        catch (RuntimeException e)
        {
            Logger.warn(TAG, "RuntimeException final webview initWebViewStates getExtras parse error!");
        }
        catch (Exception e)
        {
            Logger.warn(TAG, "Exception final webview initWebViewStates getExtras parse error!");
        }




        // A fresh controller is made on each call; with an empty url, createWebView is skipped and
        // nothing is loaded.
        webViewController2 = new WebViewController();
        if (!TextUtils.isEmpty(url))
        {
            webViewController2.createWebView(webView, url, this, isChangeTitle,hwProgressBar,progressBar);
        }
        return webViewController2;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppUtils.onActivityResumed(this, 100L);

        try
        {
            if (null != webView)
            {
                // The web view's onResume is invoked by reflection in the same way as in onPause,
                // but failures are logged as warnings.
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView, (Object[]) null);
            }
        }
        catch (IllegalAccessException e)
        {
            Logger.warn(TAG, "onResume catch IllegalAccessException!");
        }
        catch (IllegalArgumentException e)
        {
            Logger.warn(TAG, "onResume catch IllegalArgumentException!");
        }
        catch (InvocationTargetException e)
        {
            Logger.warn(TAG, "onResume catch InvocationTargetException!");
        }
        catch (NoSuchMethodException e)
        {
            Logger.warn(TAG, "onResume catch NoSuchMethodException!");
        }
        catch (RuntimeException e)
        {
            Logger.warn(TAG, "onResume catch RuntimeException!");
        }
        catch (Exception e)
        {
            Logger.warn(TAG, "onResume catch Exception!");
        }

    }

    /**
     * Passes message.what into the page as a number literal, so what=1 loads
     * javascript:setPayResult(1); nothing is sent once webView has been cleared.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        public final void handleMessage(Message message) {
            if (webView != null) {
                Logger.info(TAG, "javascript:setPayResult" + message.what);
                webView.loadUrl("javascript:setPayResult(" + message.what + ")");
            }
        }
    };

    /**
     * handlePermissionResult calls handleMessage on this handler directly, so the page call runs
     * at once on the calling thread instead of being queued.
     */
    Handler locationHandler = new Handler() {
        public final void handleMessage(Message message) {
            // escape so the text stays inside the single-quoted JS string literal
            String info = (String) message.obj;
            if (info != null) {
                // Backslashes are doubled first so the backslashes added before quotes are not
                // doubled again; a null obj reaches the page as the text null through string
                // concatenation.
                info = info.replace("\\", "\\\\").replace("'", "\\'");
            }
            if (webView != null) {
                webView.loadUrl("javascript:forceSetLocationInfo('" + info + "')");
            }
        }
    };

    @Override
    public final void handlePermissionResult(boolean isAllPermissionGranted, int requestCode) {
        // A denial of request code 6 still answers the page, with an empty location string.
        if (!isAllPermissionGranted && 6 == requestCode) {
            Message message = new Message();
            message.obj = "";
            locationHandler.handleMessage(message);
        }
        if (isAllPermissionGranted) {
            if (requestCode == PERMISSION_LOCATION_STORAGE) {
                webView.reload();
            } else if (6 == requestCode) {
                // Listener registration and the location start are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public final void run() {
                        LocationManager locationManager = LocationManager.getInstance();
                        LocationListener listener = new LocationListener() {
                            public final void onReceiveLocation(LocationInfo locationInfo) {
                                // Coordinates are stored as they are and text fields pass through
                                // AppUtils.toSafeString before the JSON text goes to
                                // locationHandler.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("lat", locationInfo.latitude);
                                    jsonObject.put("lng", locationInfo.longitude);
                                    jsonObject.put("city", AppUtils.toSafeString(locationInfo.city));
                                    jsonObject.put("zdcityid", AppUtils.toSafeString(locationInfo.zdCityId));
                                    jsonObject.put("provice", AppUtils.toSafeString(locationInfo.province));
                                    jsonObject.put("district", AppUtils.toSafeString(locationInfo.district));
                                    jsonObject.put("street", AppUtils.toSafeString(locationInfo.street));
                                    jsonObject.put("streetnumber", AppUtils.toSafeString(locationInfo.streetNumber));
                                    jsonObject.put("bdcitycode", AppUtils.toSafeString(locationInfo.bdCityCode));
                                    String value = jsonObject.toString();
                                    Message message = new Message();
                                    message.obj = value;
                                    locationHandler.handleMessage(message);
                                    LocationManager manager = LocationManager.getInstance();
                                    // After delivering one location the listener removes itself
                                    // from the shared list, so each grant yields a single page
                                    // update.
                                    if (manager.listeners.contains(this)) {
                                        manager.listeners.remove(this);
                                    }
                                } catch (JSONException e) {
                                    Logger.info(TAG, "focLocation--JSONException!");
                                }
                            }
                        };
                        // A new listener object is built on every grant, so the contains check
                        // only prevents adding this same instance twice; locationListener keeps
                        // the latest one only.
                        if (!locationManager.listeners.contains(listener)) {
                            locationManager.listeners.add(listener);
                        }
                        locationListener = listener;
                        LocationManager.getInstance().startLocation(FinalWebViewActivity.this);
                    }
                });
            }
        }
        // The base handling runs after the local handling for every result, granted or not.
        super.handlePermissionResult(isAllPermissionGranted, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to JsClientApi after the base class has handled them.
        JsClientApi.handleActivityPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // The web view is taken out of its parent before destroy and then set to null, so the
        // handlers and the other null checks skip it afterwards.
        if(null != webView){
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        if(payResultHandler != null){
            // Pending messages on both handlers are dropped so none reach the page after teardown.
            payResultHandler.removeCallbacksAndMessages(null);
        }
        if(locationHandler != null){
            locationHandler.removeCallbacksAndMessages(null);
        }
        if(locationListener != null){
            // Unregisters the listener in case no location arrived, since a listener that
            // delivered one has already removed itself.
            LocationManager.getInstance().listeners.remove(locationListener);
            locationListener = null;
        }
        JsClientApi.destroyApi(jsApi);

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if(null != intent)
        {
            // setIntent is called first so that createWebViewController, which reads getIntent,
            // sees the new extras.
            setIntent(intent);
            String url = new SafeIntent(getIntent()).getStringExtra("url");
            Logger.info(TAG, "NC Message:NC Message start From WebView Page");
            // When the new url equals the page already shown, a fresh controller is built with
            // isChangeTitle forced to true and the title extras are not read; any other url reruns
            // the full createWebViewController setup.
            if(url != null && url.equals(webView.getUrl()))
            {
                Logger.info(TAG, "NC Message:Same Page Url,No Change Title");
                webViewController2 = new WebViewController();
                if (!TextUtils.isEmpty(url))
                {
                    webViewController2.createWebView(webView, url, this, true,hwProgressBar,progressBar);
                }
                return;
            }
            webViewController2 = createWebViewController();
        }
        else
        {
            Logger.info(TAG, "NC Message:NC Message start From WebView Page,null Intent");
        }
    }

}
