/*
 * Exposes native features to scripts running in a WebView, with every @JavascriptInterface method
 * first comparing getAccessPermissionsLevel() against CURRENT_LEVEL and returning an empty or
 * false result when the level is lower. Synchronous methods return JSON strings directly.
 * Asynchronous methods answer later by building javascript: URLs that call page functions such as
 * setAccount, loginHWAccountSuccess or forceSetLocationInfo, and hand them to loadJsOnUIThread.
 * Account info and the session key are stored encrypted in PreferenceStore and are decrypted with
 * the CipherKeyProvider key before being embedded. When the user is not logged in,
 * registerObserver installs one accountObserver that waits for the login outcome, answers the page
 * and then unregisters itself.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import yedemo.AccountUpdateRequest;
import yedemo.AccountUtil;
import yedemo.AppUtils;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.LocationInfo;
import yedemo.LocationPermissionUtil;
import yedemo.Logger;
import yedemo.MapLauncher;
import yedemo.PreferenceStore;
import yedemo.StringConstants;
import yedemo.LocationManager;

/**
 * 在通信协议所需要用到的JS接口方法<br>
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class JS_Object extends LivesJS_Object
{
    private static final String TAG = "JS_Object";
    
    /**
     * Code sent to the page in the error JSON when the user cancels login, which is opCode 2 in
     * registerObserver.
     */
    private static final int ACCOUNT_CODE_CANCEL = 3002;
    
    /**
     * Passed to registerObserver so that a successful login is answered through setAccount with
     * account and session data.
     */
    private static final int TYPE_JS_ACCOUNTINFO = 1;
    
    /**
     * Passed to registerObserver so that a successful login is answered through
     * loginHWAccountSuccess with the access token.
     */
    private static final int TYPE_JS_HWACCESSTOKEN = 2;
    
    /**
     * Minimum access level a page needs; each exposed method returns early when
     * getAccessPermissionsLevel() is below it, so a level of 9 gets "" or false.
     */
    private static final int CURRENT_LEVEL = 10;
    
    /**
     * All arguments go straight to the superclass; this class adds only constants and no fields of
     * its own.
     */
    JS_Object(Context context, JavaBridgeHandler hander, WebView webLocation)
    {
        super(context, hander, webLocation);
    }
    
    /**
     * 获取当前城市名
     * 
     * @return 获取当前城市名字符串
     */
    @JavascriptInterface
    public String getSelectCityName()
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return "";
        }
        // Falls back to StringConstants.DEFAULT_VALUE when no city has been stored under this key.
        String cityname = PreferenceStore.getString("selectedCityName", StringConstants.DEFAULT_VALUE);
        return cityname;
    }
    
    /**
     * 获取公用URL中的参数信息
     * 
     * @return 公用URL中的参数字符串
     */
    @JavascriptInterface
    public String getCommmonUrlParams()
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return "";
        }
        // String.replace changes every "&os=1" occurrence, so "a=1&os=1" becomes "a=1&os=2"; a
        // string without that substring is returned unchanged.
        return MapLauncher.getParams().replace("&os=1", "&os=2");
    }
    
    /**
     * 同步获取用户账户信息<br>
     * 返回参数：账户信息和会话信息，code为200<br>
     * 
     * @param strData 传入的数据
     * @return 账户信息
     */
    @JavascriptInterface
    public String synGetAccountInfo(String strData)
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return "";
        }
        // Builds {"account":"…","sessionkey":"…","code":"200"} by concatenation; code is 200 even
        // when both stored values are empty.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("{\"account\":\"");
        // 获取用户账户信息
        String accountInfo = PreferenceStore.getString("IndividualCenter-Account", "");
        // 如果账户信息不为空，则解密账户信息
        if (!TextUtils.isEmpty(accountInfo))
        {
            // An empty stored value skips decryption and is embedded as an empty string; the key
            // provider is initialised before every key fetch.
            CipherKeyProvider.init();
            String key = CipherKeyProvider.getKey();
            accountInfo = CipherUtils.decrypt(accountInfo, key);
        }
        sBuilder.append(accountInfo).append("\",\"sessionkey\":\"");
        // 获取用户会话信息
        String sessionKey = PreferenceStore.getString("IndividualCenter-SessionKey", "");
        // 如果会话信息不为空，则解密会话信息
        if (!TextUtils.isEmpty(sessionKey))
        {
            CipherKeyProvider.init();
            String key = CipherKeyProvider.getKey();
            sessionKey = CipherUtils.decrypt(sessionKey, key);
        }
        sBuilder.append(sessionKey).append("\",\"code\":\"200\"}");
        return sBuilder.toString();
    }
    
    /**
     * 异步获取用户账户信息<br>
     * 已登录且需要刷新会话时，先刷新会话再通过setAccount回调账户信息；已登录且无需刷新时直接返回账户信息；未登录时调起协同登录<br>
     *
     * @param isCheck 是否需要刷新会话
     * @param strData 传入的数据
     */
    @SuppressLint("HandlerLeak")
    @JavascriptInterface
    public void asyGetAccountInfo(final boolean isCheck, String strData)
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return;
        }
        // Three paths. If logged in and isCheck is set with a valid context, the session is
        // refreshed first. If logged in otherwise, the page is answered at once from stored
        // values. If not logged in, login is started and the answer is left to the observer.
        if (AccountUtil.isLoggedIn())
        {
            if (isCheck && AppUtils.isContextValid(context_act))
            {
                // A no-argument Handler binds to the Looper of the calling thread, so
                // handleMessage runs there and receives the outcome of the refresh request built
                // below.
                Handler flushHandler = new Handler()
                {
                    
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        // 102为会话刷新结果消息
                        if (102 == msg.what)
                        {
                            // A missing or non-string payload is logged and ignored, and the page
                            // then receives no setAccount call.
                            if (msg.obj == null)
                            {
                                Logger.w(TAG, "handleMessage msg.obj is null");
                                return;
                            }
                            if (!(msg.obj instanceof String))
                            {
                                Logger.w(TAG, "handleMessage msg.obj not instanceof String!");
                                return;
                            }
                            String msgObj = (String)msg.obj;
                            try
                            {
                                JSONObject jsonObject = new JSONObject(msgObj);
                                // optInt yields 0 when "code" is absent, which sends the result
                                // down the non-200 branch.
                                int code = jsonObject.optInt("code");
                                String newSessionKey = jsonObject.optString("sessionKey", "");
                                if (200 == code)
                                {
                                    // The refreshed key is encrypted and stored before being read
                                    // back and decrypted. The page therefore receives the new key,
                                    // and later synGetAccountInfo calls see it too.
                                    CipherKeyProvider.init();
                                    String key = CipherKeyProvider.getKey();
                                    newSessionKey = CipherUtils.encrypt(newSessionKey, key);
                                    PreferenceStore.putString(
                                        "IndividualCenter-SessionKey",
                                        newSessionKey);
                                    StringBuilder sBuilder = new StringBuilder();
                                    sBuilder.append("javascript:setAccount('{\"account\":\"");
                                    // 获取用户账户信息
                                    String accountInfo =
                                        PreferenceStore.getString("IndividualCenter-Account", "");
                                    // 如果账户信息不为空，则解密账户信息
                                    if (!TextUtils.isEmpty(accountInfo))
                                    {
                                        CipherKeyProvider.init();
                                        key = CipherKeyProvider.getKey();
                                        accountInfo = CipherUtils.decrypt(accountInfo, key);
                                    }
                                    sBuilder.append(accountInfo).append("\",\"sessionkey\":\"");
                                    // 获取用户会话信息
                                    String sessionKey =
                                        PreferenceStore.getString("IndividualCenter-SessionKey", "");
                                    // 如果会话信息不为空，则解密会话信息
                                    if (!TextUtils.isEmpty(sessionKey))
                                    {
                                        CipherKeyProvider.init();
                                        key = CipherKeyProvider.getKey();
                                        sessionKey = CipherUtils.decrypt(sessionKey, key);
                                    }
                                    sBuilder.append(sessionKey).append("\",\"code\":\"200\"}')");
                                    String loadJs = sBuilder.toString();
                                    loadJsOnUIThread(loadJs);
                                }
                                else
                                {
                                    // On any code other than 200 the page still receives the
                                    // account but no sessionkey, and the code is 1000.
                                    StringBuilder sBuilder = new StringBuilder();
                                    sBuilder.append("javascript:setAccount('{\"account\":\"");
                                    // 获取用户账户信息
                                    String accountInfo =
                                        PreferenceStore.getString("IndividualCenter-Account", "");
                                    // 如果账户信息不为空，则解密账户信息
                                    if (!TextUtils.isEmpty(accountInfo))
                                    {
                                        CipherKeyProvider.init();
                                        String key = CipherKeyProvider.getKey();
                                        accountInfo = CipherUtils.decrypt(accountInfo, key);
                                    }
                                    sBuilder.append(accountInfo).append("\",\"code\":\"1000\"}')");
                                    String loadJs = sBuilder.toString();
                                    loadJsOnUIThread(loadJs);
                                }
                            }
                            catch (JSONException e)
                            {
                                // Malformed refresh JSON is only logged, and setAccount is not
                                // called.
                                Logger.e(TAG, "in cologinMessage:JSONException! ");
                            }
                        }
                    }
                    
                };
                try
                {
                    // The request carries the current sign-in id, token, nickname and figure URL
                    // from the AccountManager singleton; flushHandler acts only on message 102.
                    AccountManager accountManager = AccountManager.getInstance();
                    JSONObject jObject = new JSONObject();
                    jObject.put("cologin_uid", accountManager.signInId);
                    jObject.put("cologin_token", accountManager.token);
                    jObject.put("cologin_nick", accountManager.nickName);
                    jObject.put("cologin_figure", accountManager.figureUrl);
                    // 协同登录刷新会话
                    AccountUpdateRequest updateRequest = new AccountUpdateRequest();
                    updateRequest.setData(jObject.toString());
                    updateRequest.execute(context_act, flushHandler, "update-ession");
                }
                catch (JSONException e)
                {
                    // If building the request JSON fails, nothing is sent and the page gets no
                    // callback.
                    Logger.e(TAG, "account message:JSONException!");
                }
            }
            else
            {
                // Same payload as synGetAccountInfo, wrapped in a setAccount(...) call.
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append("javascript:setAccount('{\"account\":\"");
                // 获取用户账户信息
                String accountInfo = PreferenceStore.getString("IndividualCenter-Account", "");
                // 如果账户信息不为空，则解密账户信息
                if (!TextUtils.isEmpty(accountInfo))
                {
                    CipherKeyProvider.init();
                    String key = CipherKeyProvider.getKey();
                    accountInfo = CipherUtils.decrypt(accountInfo, key);
                }
                sBuilder.append(accountInfo).append("\",\"sessionkey\":\"");
                // 获取用户会话信息
                String sessionKey = PreferenceStore.getString("IndividualCenter-SessionKey", "");
                // 如果会话信息不为空，则解密会话信息
                if (!TextUtils.isEmpty(sessionKey))
                {
                    CipherKeyProvider.init();
                    String key = CipherKeyProvider.getKey();
                    sessionKey = CipherUtils.decrypt(sessionKey, key);
                }
                sBuilder.append(sessionKey).append("\",\"code\":\"200\"}')");
                String loadJs = sBuilder.toString();
                loadJsOnUIThread(loadJs);
            }
        }
        else
        {
            // The observer is registered before login starts so the result event has a listener.
            // Login is posted to the UI thread because JavascriptInterface calls arrive on a
            // background thread, and context_act must be an Activity for the cast.
            registerObserver(TYPE_JS_ACCOUNTINFO);
            ((Activity)context_act).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // 调用协同登录登录方法
                    AccountManager.getInstance().login((Activity)context_act);
                }
            });
        }
    }
    
    /**
     * 获取协同登录accessToken<br>
     * 接收参数：无<br>
     * 返回参数：1） 当未登录，会去调用登录，登录成功后返回{"Accesstoken":"..."}<br>
     * 2） 当已经登录，直接返回：{"Accesstoken":"..."}<br>
     * 
     * @param strData 传入的数据
     */
    @JavascriptInterface
    public void getHWAccessToken(String strData)
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return;
        }
        if (AccountUtil.isLoggedIn())
        {
            // The token is read from the AccountManager singleton rather than PreferenceStore, so
            // no decryption step applies.
            String accessToken = AccountManager.getInstance().token;
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("javascript:loginHWAccountSuccess('{\"Accesstoken\":\"")
                .append(accessToken)
                .append("\"}')");
            String loadJs = sBuilder.toString();
            loadJsOnUIThread(loadJs);
        }
        else
        {
            // Here login is called directly on the calling thread; the observer later answers
            // through loginHWAccountSuccess or loginHWAccountErrorn.
            registerObserver(TYPE_JS_HWACCESSTOKEN);
            AccountManager.getInstance().login((Activity)context_act);
        }
    }
    
    /**
     * 获取当前位置信息
     */
    @JavascriptInterface
    public void forceGetLocationInfo()
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return;
        }
        
        // With location services off, the fallback web UI is loaded and the page receives an empty
        // location string.
        if (!LocationManager.getInstance().isLocationServiceEnabled(context_act))
        {
            // 加载不了SDK,加载保底H5
            loadWebViewUiOnUIThread();
            loadJsOnUIThread("javascript:forceSetLocationInfo('')");
            return;
        }
        
        LocationPermissionUtil.init();
        // 6为定位权限请求码
        if (LocationPermissionUtil.requestPermissions((Activity)context_act,
            new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
            6))
        {
            ((Activity)context_act).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Listener setup and startLocation run on the UI thread.
                    LocationManager locationManager = LocationManager.getInstance();
                    LocationManager.LocationListener locationListener = new LocationManager.LocationListener()
                    {
                        @Override
                        public void onReceiveLocation(LocationInfo locationInfo)
                        {
                            // lat and lng are put as numbers; null text fields become empty
                            // strings through nullToEmpty.
                            JSONObject jsonObject = new JSONObject();
                            try
                            {
                                jsonObject.put("lat", locationInfo.latitude);
                                jsonObject.put("lng", locationInfo.longitude);
                                jsonObject.put("city", AppUtils.nullToEmpty(locationInfo.city));
                                jsonObject.put("zdcityid", AppUtils.nullToEmpty(locationInfo.zdCityId));
                                jsonObject.put("provice", AppUtils.nullToEmpty(locationInfo.province));
                                jsonObject.put("district", AppUtils.nullToEmpty(locationInfo.district));
                                jsonObject.put("street", AppUtils.nullToEmpty(locationInfo.street));
                                jsonObject.put("streetnumber", AppUtils.nullToEmpty(locationInfo.streetNumber));
                                jsonObject.put("bdcitycode", AppUtils.nullToEmpty(locationInfo.bdCityCode));
                                
                            }
                            catch (JSONException e)
                            {
                                // A JSON failure is logged and the page receives no callback.
                                Logger.d(TAG, "forceGetLocationInfo--JSONException");
                                return;
                            }
                            loadJsOnUIThread("javascript:forceSetLocationInfo('" + jsonObject.toString() + "')");
                            // The listener removes itself after its first result, so each call
                            // yields one answer.
                            LocationManager locationManager2 = LocationManager.getInstance();
                            if (locationManager2.listeners.contains(this))
                            {
                                locationManager2.listeners.remove(this);
                            }
                        }
                    };
                    
                    // A new listener object is created per call, so the contains check only guards
                    // against adding this same instance twice.
                    if (!locationManager.listeners.contains(locationListener))
                    {
                        locationManager.listeners.add(locationListener);
                    }
                    LocationManager.getInstance().startLocation(context_act);
                }
            });
            
        }
        else
        {
            if (LocationPermissionUtil.requestPermissions((Activity)context_act,
                new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                6))
            {
                // A true result here gives the page an empty location instead of a fix; false
                // leaves the page unanswered while the user decides.
                loadJsOnUIThread("javascript:forceSetLocationInfo('')");
            }
            else
            {
                Logger.d(TAG, "wait for user choose");
            }
        }
    }
    
    /**
     * 清空页面的历史记录<br>
     */
    @JavascriptInterface
    public void clearHistory()
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return;
        }
        ((Activity)context_act).runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                webView_loc.clearHistory();
            }
        });
        
    }
    
    /**
     * 协同登录注册登录
     * 
     * @param type 传入的数据
     */
    private void registerObserver(final int type)
    {
        // Only one observer is kept. A previous one is removed first, so a newer request replaces
        // a pending one and the earlier caller's callback never fires.
        if (accountObserver != null)
        {
            AccountManager.getInstance().removeListener(accountObserver);
        }
        // 添加协同登录监听,接收账户变更通知
        accountObserver = new AccountChangeListener()
        {
            @Override
            public void accountChange(int opCode)
            {
                Logger.d(TAG, "accountChange change: " + opCode);
                // 添加不同协同登录结果
                switch (opCode)
                {
                    // 账户登陆成功
                    case 5:
                        Logger.d(TAG, "coalition login successful!");
                        // type is captured when the observer is created and picks the page
                        // callback; any other value produces no callback but still unregisters.
                        if (type == TYPE_JS_ACCOUNTINFO)
                        {
                            StringBuilder sBuilder = new StringBuilder();
                            sBuilder.append("javascript:setAccount('{\"account\":\"");
                            // 获取用户账户信息
                            String accountInfo =
                                PreferenceStore.getString("IndividualCenter-Account", "");
                            // 如果账户信息不为空，则解密账户信息
                            if (!TextUtils.isEmpty(accountInfo))
                            {
                                CipherKeyProvider.init();
                                String key = CipherKeyProvider.getKey();
                                accountInfo = CipherUtils.decrypt(accountInfo, key);
                            }
                            sBuilder.append(accountInfo).append("\",\"sessionkey\":\"");
                            // 获取用户会话信息
                            String sessionKey =
                                PreferenceStore.getString("IndividualCenter-SessionKey", "");
                            // 如果会话信息不为空，则解密会话信息
                            if (!TextUtils.isEmpty(sessionKey))
                            {
                                CipherKeyProvider.init();
                                String key = CipherKeyProvider.getKey();
                                sessionKey = CipherUtils.decrypt(sessionKey, key);
                            }
                            sBuilder.append(sessionKey).append("\",\"code\":\"200\"}')");
                            String loadJs = sBuilder.toString();
                            loadJsOnUIThread(loadJs);
                        }
                        else if (type == TYPE_JS_HWACCESSTOKEN)
                        {
                            String accessToken = AccountManager.getInstance().token;
                            String loadJs = "javascript:loginHWAccountSuccess('{\"Accesstoken\":\"" + accessToken + "\"}')";
                            loadJsOnUIThread(loadJs);
                        }
                        // Unregistering after answering stops later login events from calling the
                        // page again.
                        unRegisterObserver();
                        break;
                    // 用户取消登录
                    case 2:
                        Logger.d(TAG, "user cancel login!");
                        unRegisterObserver();
                        // The reply is {"code":3002,"message":…}, with the message taken from a
                        // string resource; unregistering happens before it is built.
                        try
                        {
                            JSONObject jObject = new JSONObject();
                            jObject.put("code", ACCOUNT_CODE_CANCEL);
                            jObject.put("message", context_act.getString(R.string.isw_hw_usercenter_login_cancel));
                            if (type == TYPE_JS_ACCOUNTINFO)
                            {
                                String loadJs = "javascript:setAccount('" + jObject.toString() + "')";
                                loadJsOnUIThread(loadJs);
                            }
                            else if (type == TYPE_JS_HWACCESSTOKEN)
                            {
                                String content =
                                    "javascript:loginHWAccountErrorn('" + jObject.toString() + "')";
                                loadJsOnUIThread(content);
                            }
                        }
                        catch (JSONException e)
                        {
                            Logger.e(TAG, "registerObserver ACCOUNT_LOGIN_CANCEL JSONException: ");
                        }
                        break;
                    // 登录失败
                    case 3:
                        // Failure answers with code 1000 and no message.
                        if (type == TYPE_JS_ACCOUNTINFO)
                        {
                            String loadJs = "javascript:setAccount('{\"code\":\"1000\"}')";
                            loadJsOnUIThread(loadJs);
                        }
                        else if (type == TYPE_JS_HWACCESSTOKEN)
                        {
                            String loadJs = "javascript:loginHWAccountErrorn('{\"code\":\"1000\"}')";
                            loadJsOnUIThread(loadJs);
                        }
                        unRegisterObserver();
                        break;
                    // Other op codes are ignored, and the observer stays registered.
                    default:
                        break;
                }
            }
        };
        // 注册协同登录listener
        AccountManager.getInstance().registerListener(accountObserver);
    }
    
    /**
     *
     * 方法: isSkytoneAvailable <判断skytone应用是否支持>
     * 
     * @return skytone为系统应用且hiskytone版本满足要求时返回true
     */
    @JavascriptInterface
    public boolean isSkytoneAvailable()
    {
        if (getAccessPermissionsLevel() < CURRENT_LEVEL)
        {
            return false;
        }
        // Both packages must be installed; a missing one throws NameNotFoundException, which
        // yields false.
        PackageManager packageManager = context_act.getPackageManager();
        ApplicationInfo applicationInfo;
        PackageInfo packageHiskytone;
        try
        {
            applicationInfo = packageManager.getApplicationInfo("com.huawei.skytone", 0);
            packageHiskytone = packageManager.getPackageInfo("com.huawei.hiskytone", 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
        
        // FLAG_SYSTEM is 1 and FLAG_UPDATED_SYSTEM_APP is 128, so each masked comparison holds
        // exactly when that flag is set; flags 0x81 satisfies both. The second package's
        // versionCode must also be at least 50200300.
        return (((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1
            || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 128)
            && (packageHiskytone.versionCode >= 50200300));
    }
    
}
