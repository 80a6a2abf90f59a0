/*
 * Exposes methods that page JavaScript can call through a WebView bridge, each gated by an access
 * level from getAccessPermissionsLevel(): level 2 for the account, token, notify-URL and
 * environment calls, and level 3 for location. Synchronous calls return strings directly. When
 * getAccessToken or getAccount needs a login, it registers one AccountChangeListener, starts
 * AccountManager.login, and later answers the page by building a javascript:setAccount(...) or
 * javascript:setAccessToken(...) URL. Those URLs, and the location-disabled signal, are not run
 * here. They are posted as Message objects (what 9 and 10) carrying a DataBridge to the
 * JavaBridgeHandler given at construction. The accountObserver field holds the listener in use;
 * each registration replaces it, and the cancel, failure and success codes schedule its removal.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.huawei.lives.R;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AccountChangeListener;
import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.AppUtils;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.Logger;
import yedemo.LocationManager;
import yedemo.MapLauncher;
import yedemo.MessageStateUtil;
import yedemo.PreferenceStore;

/**
 * Lives App's JS_object that register to webview
 */

public class LivesJS_Object extends Base_JS_Object {
    private static final String TAG = "LivesJS_Object";
    /**
     * Request type for an account query; the listener answers it through setAccount.
     */
    private static final int TYPE_JS_ACCOUNT = 1;

    /**
     * Request type for an access-token query; the listener answers it through setAccessToken.
     */
    private static final int TYPE_JS_HWACCESSTOKEN = 2;

    /**
     * Minimum access level for every bridge method here except getLocationInfo; below it, calls
     * return empty, log and return, or return code 1.
     */
    private static final int CURRENT_LEVEL = 2;

    /**
     * Minimum access level for getLocationInfo, one above CURRENT_LEVEL.
     */
    private static final int LOCATION_LEVEL = 3;

    /**
     * The single listener this object keeps with AccountManager; registerObserver replaces it, and
     * unRegisterObserver captures it before its delayed removal.
     */
    protected AccountChangeListener accountObserver;

    /**
     * Sent as source with every successful access-token answer.
     */
    private static final String ACCOUNT_SOURCE = "100";

    /**
     * Value getJsEnv returns to pages that have level 2 or higher.
     */
    private static final String HW_LIVES = "hw_lives";

    private static final int ACCOUNT_CODE_OK = 200;

    /**
     * Code for an empty cached token or a failed login; the setAccount failure call writes it as
     * the quoted string "1000", the other payloads as a number.
     */
    private static final int ACCOUNT_CODE_ERROR = 1000;

    /**
     * Code sent with the login-cancel message to both setAccount and setAccessToken.
     */
    private static final int ACCOUNT_CODE_CANCEL = 3002;

    /**
     * Package-private, so it is created only inside this package; WebViewController adds it under
     * the name lives, and only for https pages.
     */
    LivesJS_Object(Context context, JavaBridgeHandler hander, WebView webView) {
        super(context, hander, webView);
    }


    /**
     * get current location information
     *
     * @return current location information return by JSON format
     * @attention this API requires JS access level 3.
     */
    @JavascriptInterface
    public String getLocationInfo() {
        // Below level 3 the page gets an empty string, the same value it gets when location is off
        // or building the JSON fails.
        if (getAccessPermissionsLevel() < LOCATION_LEVEL) {
            return "";
        }

        LocationManager.getInstance();
        // With location disabled, a what-10 message is posted so the page side can react, and the
        // caller still receives an empty string.
        if (!LocationManager.isLocationEnabled(context_act)) {
            loadWebViewUiOnUIThread();
            return "";
        }

        String locationJson = "";
        LocationManager locationManager = LocationManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            // Coordinates are put as read, and the text fields pass through AppUtils.safeString;
            // page scripts read these keys, so renaming any of them, including provice, changes
            // what pages receive.
            json.put("lat", locationManager.locationInfo.latitude);
            json.put("lng", locationManager.locationInfo.longitude);
            json.put("city", AppUtils.safeString(locationManager.locationInfo.city));
            json.put("zdcityid", AppUtils.safeString(locationManager.locationInfo.zdCityId));
            json.put("provice", AppUtils.safeString(locationManager.locationInfo.province));
            json.put("district", AppUtils.safeString(locationManager.locationInfo.district));
            json.put("street", AppUtils.safeString(locationManager.locationInfo.street));
            json.put("streetnumber", AppUtils.safeString(locationManager.locationInfo.streetNumber));
            json.put("bdcitycode", AppUtils.safeString(locationManager.locationInfo.bdCityCode));
            locationJson = json.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "JSON Exception!");
        }

        return locationJson;
    }

    /**
     * get access token, which will callback JS function setAccessToken() with accessToken data.
     *
     * @param json   the source, must not be empty
     * @param reCall when logged in: true forces a new login, false returns the current token
     */
    @JavascriptInterface
    public void getAccessToken(String json, final boolean reCall) {

        // Only the emptiness of json is checked; its content is never read.
        if (TextUtils.isEmpty(json)) {
            Logger.w(TAG, "input parame is null!");
            return;
        }
        if (getAccessPermissionsLevel() < CURRENT_LEVEL) {
            Logger.w(TAG, "no permission at: " + getAccessPermissionsLevel());
            return;
        }

        // There are three paths. Logged in with reCall forces a fresh login whose result arrives
        // later through the listener. Logged in without reCall answers at once from the cached
        // token. Not logged in starts a login, as in the reCall case.
        if (AccountUtil.isLogin()) {
            if (reCall) {
                registerObserver(TYPE_JS_HWACCESSTOKEN);
                // Casts context_act to Activity, so the bridge must be built with an Activity
                // context.
                AccountManager.getInstance().login((Activity) context_act);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    String accessToken = AccountManager.getInstance().token;
                    // An empty cached token yields code 1000 with the system-error string instead
                    // of a token.
                    if (TextUtils.isEmpty(accessToken)) {
                        jsonObject.put("code", ACCOUNT_CODE_ERROR);
                        jsonObject.put("message", context_act.getString(R.string.isw_hwpay_fail_sys_error));
                    } else {
                        jsonObject.put("code", ACCOUNT_CODE_OK);
                        jsonObject.put("accessToken", accessToken);
                        jsonObject.put("source", ACCOUNT_SOURCE);
                    }

                    // The JSON is wrapped in single quotes inside a javascript: URL, e.g.
                    // javascript:setAccessToken('{"code":200,"accessToken":"…","source":"100"}'),
                    // and is posted via loadJsOnUIThread rather than run on the bridge's calling
                    // thread.
                    String account = "javascript:setAccessToken('" + jsonObject.toString() + "')";
                    loadJsOnUIThread(account);
                } catch (JSONException e) {
                    Logger.e(TAG, "getAccessToken fail, error :JSONException! ");
                }
            }
        } else {
            registerObserver(TYPE_JS_HWACCESSTOKEN);
            AccountManager.getInstance().login((Activity) context_act);
        }
    }

    /**
     * mine state change
     *
     * @param json unused
     */
    @JavascriptInterface
    public void mineStateChange(String json) {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL) {
            Logger.w(TAG, "no permission at: " + getAccessPermissionsLevel());
            return;
        }
        // Resets MessageStateUtil, then sets its state to true; the json argument plays no part.
        MessageStateUtil.reset();
        MessageStateUtil.setState(true);
    }

    /**
     * get notify url
     *
     * @param notifyUrl the CP name
     * @return the notify url, empty on error or without permission
     */
    @JavascriptInterface
    public String getNotifyUrl(String notifyUrl) {
        if (TextUtils.isEmpty(notifyUrl)) {
            Logger.w(TAG, "no notify error! " + "input params is null");
            return "";
        }
        if (getAccessPermissionsLevel() < CURRENT_LEVEL) {
            Logger.w(TAG, "no permission at: " + getAccessPermissionsLevel());
            return "";
        }
        // MapLauncher builds the URL from the given name; an empty name or a level below 2 returns
        // "" before this point.
        return MapLauncher.buildNotifyUrl(notifyUrl);
    }

    /**
     * 获取用户中心专用Token有效期验证URL.
     */
    @JavascriptInterface
    public String getTokenVerifyUrl() {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL) {
            Logger.w(TAG, "no permission at: " + getAccessPermissionsLevel());
            return "";
        }
        String userTokenVerifyUrl = "https://api.service.example/"
                + "usercenter/cp/verifyToken";
        // A stored userTokenVerifyUrl preference wins; the literal above is only the fallback when
        // none is stored.
        return PreferenceStore.getString("userTokenVerifyUrl", userTokenVerifyUrl);
    }

    /**
     * 获取当前JS调用身份标识
     *
     * @return 返回值为hw_lives
     */
    @JavascriptInterface
    public String getJsEnv() {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL) {
            return "";
        }
        return HW_LIVES;
    }

    /***
     * 获取帐号信息；未登录时先拉起登录页面，登录结果通过setAccount回调.
     *
     * @return 成功时返回帐号JSON,
     *         <code>1</code>表示无权限,
     *         <code>2</code>表示失败,
     *         <code>3</code>表示未登录.
     */
    @SuppressLint("HandlerLeak")
    @JavascriptInterface
    public String getAccount(final String json) {
        Logger.d(TAG, "getAccount");
        // Numeric results are returned as strings, e.g. 2 becomes "2". Success returns a JSON
        // object instead, so callers tell the two apart by shape.
        final int failCode = 2;
        final int unLoginCode = 3;
        final int noPermissionCode = 1;

        if (getAccessPermissionsLevel() < CURRENT_LEVEL) {
            return noPermissionCode + "";
        }

        if (AccountUtil.isLogin()) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The stored account is encrypted. CipherKeyProvider is initialised before its key
                // decrypts it, and an empty stored value is passed on as an empty account.
                String coalitionAccount = PreferenceStore.getString("IndividualCenter-Account", "");
                if (!TextUtils.isEmpty(coalitionAccount)) {
                    CipherKeyProvider.init();
                    coalitionAccount = CipherUtils.decrypt(coalitionAccount, CipherKeyProvider.getKey());
                }
                jsonObject.put("account", coalitionAccount);
                jsonObject.put("code", ACCOUNT_CODE_OK);
                return jsonObject.toString();

            } catch (JSONException ex) {
                Logger.e(TAG, "getAccount JSONException:JSONException !");
                return failCode + "";
            }

        } else {
            // The listener is registered before login starts, so the outcome reaches setAccount.
            // Login is posted to the UI thread because JavascriptInterface calls arrive on another
            // thread, and the caller gets "3" at once.
            registerObserver(TYPE_JS_ACCOUNT);
            ((Activity) context_act).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccountManager.getInstance().login((Activity) context_act);
                }
            });
            return unLoginCode + "";
        }
    }

    /**
     * change account
     *
     * @param type TYPE_JS_ACCOUNT to get account, TYPE_JS_HWACCESSTOKEN to get accesstoken.
     */
    private void registerObserver(final int type) {
        // Removing the previous listener first leaves one pending request per object; a newer
        // request replaces the older request's type, so only the newest caller is answered.
        if (accountObserver != null) {
            AccountManager.getInstance().removeListener(accountObserver);
        }
        accountObserver = new AccountChangeListener() {
            @Override
            public void accountChange(int code) {
                Logger.d(TAG, "accountChange change: " + code);
                // Code 2 is cancel, 3 is failure and 5 is success, as labelled. Any other code is
                // ignored and leaves the listener registered.
                switch (code) {
                    // login cancelled
                    case 2:
                        isAccountLoginCancel(type);
                        break;
                    // login failed
                    case 3:
                        // An account request gets the bare failure {"code":"1000"} with no
                        // message. A token request gets the numeric code 1000 with the
                        // system-error string.
                        if (type == TYPE_JS_ACCOUNT) {
                            loadJsOnUIThread("javascript:setAccount(" + "" + "'{\"code\":\""
                                    + ACCOUNT_CODE_ERROR + "\"}'" + ")");
                        }
                        unRegisterObserver();
                        if (type == TYPE_JS_HWACCESSTOKEN) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", ACCOUNT_CODE_ERROR);
                                jsonObject.put("message",
                                        context_act.getString(R.string.isw_hwpay_fail_sys_error));
                                String account = "javascript:setAccessToken('" + jsonObject.toString() + "')";
                                loadJsOnUIThread(account);
                            } catch (JSONException e) {
                                Logger.e(TAG, "registerObserver ACCOUNT_LOGIN_FAILED JSONException! ");
                            }
                        }
                        break;
                    // coalition login successful
                    case 5:
                        Logger.d(TAG, "coalition login successful!");
                        // Repeats getAccount's decrypt-and-return step, but delivers the result
                        // through setAccount, since the original call already returned "3".
                        if (type == TYPE_JS_ACCOUNT) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                String coalitionAccount =
                                        PreferenceStore.getString("IndividualCenter-Account", "");
                                if (!TextUtils.isEmpty(coalitionAccount)) {
                                    CipherKeyProvider.init();
                                    coalitionAccount = CipherUtils.decrypt(coalitionAccount,
                                            CipherKeyProvider.getKey());
                                }
                                jsonObject.put("account", coalitionAccount);
                                jsonObject.put("code", ACCOUNT_CODE_OK);
                                String account = "javascript:setAccount('" + jsonObject.toString() + "')";
                                loadJsOnUIThread(account);
                            } catch (JSONException e) {
                                Logger.e(TAG, "registerObserver TYPE_JS_ACCOUNT JSONException: ");
                            }
                        }
                        unRegisterObserver();

                        if (type == TYPE_JS_HWACCESSTOKEN) {
                            try {
                                // Reads the token AccountManager holds once login succeeded and
                                // sends it with code 200 and source 100.
                                String accessToken = AccountManager.getInstance().token;
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", ACCOUNT_CODE_OK);
                                jsonObject.put("accessToken", accessToken);
                                jsonObject.put("source", ACCOUNT_SOURCE);
                                Logger.d(TAG, "javascript:setAccssToken...[force token]");
                                String account = "javascript:setAccessToken('" + jsonObject.toString() + "')";
                                loadJsOnUIThread(account);
                            } catch (JSONException e) {
                                Logger.e(TAG, "registerObserver TYPE_JS_ACCOUNT JSONException! ");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // From here on, AccountManager calls accountChange with each login outcome until the
        // listener is removed.
        AccountManager.getInstance().addListener(accountObserver);
    }

    /**
     * Unregisters the observer and reports the login cancellation to the page.
     */
    private void isAccountLoginCancel(int type) {
        // Both request types get the same code-3002 JSON with the login-cancel string; only the JS
        // function name differs.
        unRegisterObserver();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", ACCOUNT_CODE_CANCEL);
            jsonObject.put("message", context_act.getString(R.string.isw_hw_usercenter_login_cancel));
            if (type == TYPE_JS_ACCOUNT) {
                String account = "javascript:setAccount('" + jsonObject.toString() + "')";
                loadJsOnUIThread(account);
            } else if (type == TYPE_JS_HWACCESSTOKEN) {
                String account = "javascript:setAccessToken('" + jsonObject.toString() + "')";
                loadJsOnUIThread(account);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "registerObserver ACCOUNT_LOGIN_CANCEL JSONException!");
        }
    }

    protected void unRegisterObserver() {
        if (accountObserver != null) {
            // Copying the field means the delayed task removes this listener even if
            // registerObserver replaces accountObserver within the 200 ms. The field itself stays
            // set, so the next registerObserver also calls removeListener on it.
            final AccountChangeListener observer = accountObserver;
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccountManager.getInstance().removeListener(observer);
                }
            }, 200L);
        }
    }

    protected void loadJsOnUIThread(String jsurl) {
        // Message what 9 carries a DataBridge with this WebView and the JS URL; javaBridge decides
        // how and where it runs.
        Message msg = new Message();
        msg.what = 9;
        DataBridge dataBridge = new DataBridge(webView_loc, null, jsurl);
        msg.obj = dataBridge;
        javaBridge.sendMessage(msg);
    }

    protected void loadWebViewUiOnUIThread() {
        Message msg = new Message();
        // Message what 10 carries an empty URL; in this class it is sent only when location is
        // disabled.
        msg.what = 10;
        msg.obj = new DataBridge(webView_loc, null, "");
        javaBridge.sendMessage(msg);
    }
}
