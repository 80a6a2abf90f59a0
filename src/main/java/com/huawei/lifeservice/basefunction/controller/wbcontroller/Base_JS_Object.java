/*
 * Base of the JavaScript objects exposed to a WebView. Every @JavascriptInterface method first
 * calls getAccessPermissionsLevel, and when the level is 0 or below it does nothing or returns a
 * fixed refusal value. The level comes from a JSON array of url and level entries that the
 * constructor loads from preferences and decrypts, matched against the host of the current https
 * page. Methods that touch the view or the activity post to the UI thread, and context_act is cast
 * to Activity for them.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import yedemo.AppUtils;
import yedemo.CardJumper;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.Logger;
import yedemo.MapLauncher;
import yedemo.AccountUtil;
import yedemo.ModuleChecker;
import yedemo.PreferenceStore;

/**
 *  js功能父类   所有需要js的功能 进行继承
 *
 */
public class Base_JS_Object {
    private static final String TAG = "Base_JS_Object";

    /**
     * Several methods cast this to Activity, so it must be one for toasts, page exit, back
     * handling and the city picker.
     */
    protected Context context_act;

    protected JavaBridgeHandler javaBridge;

    protected WebView webView_loc;

    /**
     * 当前支持的最低等级
     */
    private static final int CURRENT_MINLEVEL = 1;

    /**
     * 用于存储白名单和白名单等级的文件key
     */
    private static final String CURRENT_WHITELISTLEVELKEY = "whiteList_safe_level";

    /**
     * webview加载URL
     */
    private String mUrl;

    /**
     * Stays null when the stored whitelist does not parse as a JSON array, and then every level
     * lookup ends at 0.
     */
    private JSONArray arr = null;

    /**
     * Loads the whitelist once, so later preference changes reach only objects built after them.
     */
    Base_JS_Object(Context context, JavaBridgeHandler hander, WebView webView) {
        super();
        this.context_act = context;
        this.javaBridge = hander;
        webView_loc = webView;

        String toString = PreferenceStore.getString(Base_JS_Object.CURRENT_WHITELISTLEVELKEY, "");
        // Initialises the key provider before getKey is read on the next line for decryption.
        CipherKeyProvider.init();
        toString = CipherUtils.decrypt(toString, CipherKeyProvider.getKey());
        try {
            // A parse failure is only logged and leaves arr null.
            arr = new JSONArray(toString);
        } catch (JSONException e) {
            Logger.e(TAG, "whiteList " + TAG + " oncreate json error");
        }
    }

    /**
     * Gets the access permissions level.
     *
     * @return the access permissions level
     */
    protected int getAccessPermissionsLevel() {
        // WebView calls belong on the UI thread, so getUrl is posted there and this thread waits
        // until it has run before reading mUrl. A read that has not run within 5 s (the view is
        // gone or the UI thread hangs) gives no access.
        final CountDownLatch urlLatch = new CountDownLatch(1);
        webView_loc.post(new Runnable() {
            @Override
            public void run() {
                // Written on the UI thread and read on the calling thread after the latch opens;
                // each call overwrites it.
                mUrl = webView_loc.getUrl();
                urlLatch.countDown();
            }
        });

        try {
            if (!urlLatch.await(5, TimeUnit.SECONDS)) {
                return 0;
            }
        } catch (InterruptedException e) {
            Logger.e(TAG, "InterruptedException is about getAccessPermissionsLevel");
            return 0;
        }

        // No URL yet, or a page not on https (the bridges are added for https pages only), means no
        // access.
        if (TextUtils.isEmpty(mUrl) || !mUrl.startsWith("https://")) {
            return 0;
        }

        // Filtered before the host is taken, so the host comes from the cleaned URL.
        mUrl = WebViewUtils.getUrlFilterSpecialChar(mUrl);

        String host = AppUtils.getHost(mUrl);
        // A host that fails this check gets 0 even if the whitelist lists it.
        if (!WebViewUtils.isVailedHostMatch(host)) {
            return 0;
        }

        // The first entry whose comma-separated url list holds the host, compared ignoring case,
        // gives the level: entries [{url:"a.com,b.com",level:2}] and host B.COM give 2.
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject object = (JSONObject) arr.get(i);
                    // An entry with no url throws here, which ends the whole lookup with 0 instead
                    // of trying the entries after it.
                    String[] urls = object.getString("url").split(",");

                    if (urls.length > 0) {
                        for (String url : urls) {
                            if (host.equalsIgnoreCase(url)) {
                                // A missing or non-numeric level also throws and falls to the
                                // catch, giving 0.
                                return object.getInt("level");
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.w(TAG, "url safe level JSONException");
                    return 0;
                }
            }
        }
        // No whitelist, or no entry naming the host, means no access.
        return 0;
    }

    /**
     * 标题颜色
     *
     * @return 无权限时为-1, 否则为0
     */
    @JavascriptInterface
    public int getTitleColor() {
        // Like every bridge method here, any positive level is enough; none asks for a higher one.
        if (getAccessPermissionsLevel() <= 0) {
            return -1;
        }

        return 0;
    }

    /**
     * 提供给js显示toast
     *
     * @param toastStr
     */
    @JavascriptInterface
    public void showToast(final String toastStr) {
        if (getAccessPermissionsLevel() <= 0) {
            return;
        }

        // JavaScript bridge calls arrive off the UI thread, so the toast is posted to it; empty or
        // null text shows nothing.
        if (!TextUtils.isEmpty(toastStr)) {
            ((Activity) context_act).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context_act, toastStr, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 检测本地模块是否可用
     *
     * @param moduleId
     * @return true为可用, false为不可用
     */
    @JavascriptInterface
    public boolean checkLocalModule(String moduleId) {
        if (getAccessPermissionsLevel() <= 0) {
            return false;
        }

        // The answer comes straight from ModuleChecker for the id as given.
        return ModuleChecker.isModuleAvailable(moduleId);
    }

    /**
     * 退出当前界面
     */
    @JavascriptInterface
    public void exitCurrentPage() {
        if (getAccessPermissionsLevel() <= 0) {
            return;
        }

        ((Activity) context_act).runOnUiThread(new Runnable() {

            // finish is posted to the UI thread, where Activity lifecycle calls belong.
            @Override
            public void run() {
                ((Activity) context_act).finish();
            }
        });
    }

    /**
     * 调用手机原有地图,并进行导航
     *
     * @param blat
     * @param blng
     * @param title
     */
    @JavascriptInterface
    public void startMap(String blat, String blng, String title) {
        if (getAccessPermissionsLevel() <= 0) {
            return;
        }

        // Coordinates pass on as the strings JavaScript sent, unparsed here.
        MapLauncher.launch(blat, blng, context_act, title, false);
    }

    /**
     * js接口增加账号是否登陆接口
     *
     * @return true为已经登陆,false为没有登陆
     */
    @JavascriptInterface
    public boolean hasLogin() {
        if (getAccessPermissionsLevel() <= 0) {
            return false;
        }

        // Pages without access always get false, the same answer as logged out.
        return AccountUtil.isLoggedIn();
    }

    @JavascriptInterface
    public int startService(String serviceName) {
        if (getAccessPermissionsLevel() <= 0) {
            // Refused calls return 2; other results come straight from CardJumper.jump, with H5 as
            // the source.
            return 2;
        }

        return CardJumper.jump(context_act, serviceName, "H5");
    }

    /**
     * 操作back POST下,直接后退
     */
    @JavascriptInterface
    public void backPress() {
        if (getAccessPermissionsLevel() <= 0) {
            return;
        }

        ((Activity) context_act).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After goBack, the activity also finishes if AppUtils reports no other pages;
                // with no history, the activity handles back itself.
                if (webView_loc.canGoBack()) {
                    webView_loc.goBack();
                    if (!AppUtils.hasOtherPages(context_act)) {
                        ((Activity) context_act).finish();
                    }
                } else {
                    ((Activity) context_act).onBackPressed();
                }
            }
        });
    }

    /**
     * 功能描述: 检测APP是否存在
     */
    @JavascriptInterface
    public boolean getAppExists(String packageName) {
        // An empty package name is rejected before the permission check, so it skips that check's
        // wait for the UI thread.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (getAccessPermissionsLevel() <= 0) {
            return false;
        }

        return AppUtils.isAppInstalled(packageName, context_act);
    }

    /**
     * @return true if connected to Wi-Fi
     */
    @JavascriptInterface
    public boolean isWifi() {
        if (getAccessPermissionsLevel() <= 0) {
            return false;
        }

        return AppUtils.isWifiConnected(context_act);
    }

    /**
     * JS城市选择器API
     *
     * @param data service, title
     */
    @JavascriptInterface
    public void callCityBox(final String data) {
        if (getAccessPermissionsLevel() <= 0) {
            return;
        }

        // Malformed JSON is only logged, and no picker opens.
        if (!AppUtils.isEmptyParams(data)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                // optString yields an empty string when a key is absent, so the picker still opens
                // without service or title.
                String serviceId = jsonObj.optString("service");
                String title = jsonObj.optString("title");
                // setFlags replaces every flag, so the default 0 clears them, while a negative
                // value skips the call and keeps the new Intent's flags, e.g. intentFlag -1 leaves
                // them untouched.
                int mIntentFlag = jsonObj.optInt("intentFlag", 0);
                Context contextTmp = context_act;
                Intent intent = new Intent(contextTmp, LocationSearchCityActivity.class);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // service and title travel as extras to LocationSearchCityActivity, and its result
                // returns to context_act under request code 101.
                intent.putExtra("service", serviceId);
                intent.putExtra("title", title);
                if (mIntentFlag >= 0) {
                    intent.setFlags(mIntentFlag);
                }

                ((Activity) contextTmp).startActivityForResult(intent, 101);
            } catch (JSONException e) {
                Logger.e(TAG, "JSON Exception!");
            }
        }
    }

    @JavascriptInterface
    public void shareInfo(String shareData) {
        if (getAccessPermissionsLevel() <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(shareData)) {
            // Non-empty data is handed to WebViewUtils.sharePage as the raw string, unparsed here.
            WebViewUtils.sharePage(context_act, null, shareData, null, null);
        }
    }
}
