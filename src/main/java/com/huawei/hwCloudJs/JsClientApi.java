/*
 * Keeps process-wide registries that every WebView bridge shares: JS method names mapped to
 * reflected methods, live bridges keyed by the id createApi returns, and the host whitelist. All
 * of them are guarded by the class lock. Hosts register their JSRequest classes before pages call,
 * call createApi once per WebView and call destroyApi to detach. Native messages and activity or
 * permission results fan out from here to every live bridge. Bridge calls and script evaluation
 * are moved onto the main looper.
 */
package com.huawei.hwCloudJs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hwCloudJs.annotation.JSMethod;
import com.huawei.hwCloudJs.api.WebviewDownloadListenner;
import com.huawei.hwCloudJs.api.WebviewFileChooserListenner;
import com.huawei.hwCloudJs.core.JSRequest;
import com.huawei.hwCloudJs.core.JsCallback;
import com.huawei.hwCloudJs.core.NativeMsg;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The JS SDK's native side. Hosts register JSRequest classes; createApi puts the bridge object
 * "hwJsBridge" into a WebView. A page calls hwJsBridge.invoke(method, paramsJson, callbackId):
 * the JSMethod of that name runs on the main thread in a new instance of its class, with the
 * params parsed into its first parameter's type and a JsCallback that answers the page.
 *
 * Methods not marked open need the user's authorisation, which this SDK has no dialog for: they
 * are refused with CODE_NO_PERMISSION.
 */
public class JsClientApi {
    /**
     * The name under which createApi injects the bridge and destroyApi removes it, so the page
     * sees it as window.hwJsBridge.
     */
    public static final String BRIDGE_NAME = "hwJsBridge";

    private static final String TAG = "JsClientApi";

    /**
     * Keyed by JS name. registerJsApi fills it and findMethod reads it, both under the class lock,
     * because HashMap is not thread-safe.
     */
    private static final Map<String, Method> METHODS = new HashMap<>();

    /**
     * Keyed by the random id from createApi; LinkedHashMap keeps creation order, so
     * notifyNativeMsg and liveRequests visit bridges oldest first.
     */
    private static final Map<String, Api> APIS = new LinkedHashMap<>();

    private static final HashMap<String, Class> JS_INTERFACES = new HashMap<>();

    /**
     * Holds hosts lower-cased, matching the lower-cased page host that isUrlWhileList compares
     * with them.
     */
    private static final List<String> WHITE_LIST = new ArrayList<>();

    private static final Gson GSON = new Gson();

    /**
     * JavascriptInterface methods arrive on a WebView background thread, while WebView calls must
     * run on its UI thread, so work is posted here.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String jsUrl;

    /**
     * Application context of the WebView most recently passed to createApi; null until that first
     * happens.
     */
    private static Context appContext;

    /**
     * Publishes the class's JSMethod methods under their JS names; a later class wins a name.
     */
    public static synchronized void registerJsApi(Class<?> clazz) {
        // Other classes are refused because call() casts each new instance to JSRequest.
        if (clazz == null || !JSRequest.class.isAssignableFrom(clazz)) {
            Log.w(TAG, "not a JSRequest: " + clazz);
            return;
        }
        // getMethods returns public methods, including inherited ones, so annotated public methods
        // of superclasses are published and non-public ones are not.
        for (Method method : clazz.getMethods()) {
            JSMethod jsMethod = method.getAnnotation(JSMethod.class);
            if (jsMethod != null) {
                // For example, @JSMethod(name = "getInfo") on method fetch publishes "getInfo",
                // and an empty name publishes "fetch"; put replaces any earlier entry.
                METHODS.put(TextUtils.isEmpty(jsMethod.name()) ? method.getName() : jsMethod.name(), method);
            }
        }
    }

    public static String createApi(WebView webView) {
        // Default options: authorisation dialog off and BI type null.
        return createApi(webView, new SdkOpt.Builder().build());
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static synchronized String createApi(WebView webView, SdkOpt opt) {
        if (webView == null) {
            return "";
        }
        // Kept so that getContext works without holding a WebView.
        appContext = webView.getContext().getApplicationContext();
        // A fresh random id on every call, so two bridges never share a key even on the same
        // WebView.
        String apiId = UUID.randomUUID().toString();
        Api api = new Api(webView, opt);
        APIS.put(apiId, api);
        webView.addJavascriptInterface(api, BRIDGE_NAME);
        return apiId;
    }

    public static synchronized void destroyApi(String apiId) {
        // An unknown id does nothing; removing the Api also drops its JSRequest instances from
        // liveRequests, so they stop getting activity results.
        Api api = APIS.remove(apiId);
        if (api != null) {
            api.webView.removeJavascriptInterface(BRIDGE_NAME);
        }
    }

    public static synchronized Context getContext() {
        return appContext;
    }

    /**
     * Where pages load the SDK script from; its host is whitelisted.
     */
    public static synchronized void setJsUrl(String url) {
        jsUrl = url;
    }

    public static synchronized String getJsUrl() {
        return jsUrl;
    }

    public static synchronized void setUrlWhiteList(String... hosts) {
        // Replaces the whole list rather than adding to it.
        WHITE_LIST.clear();
        for (String host : hosts) {
            WHITE_LIST.add(host.toLowerCase());
        }
    }

    /**
     * An https page whose host is a whitelisted host or one of its subdomains.
     */
    public static synchronized boolean isUrlWhileList(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!"https".equals(uri.getScheme()) || TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        // A copy, so the jsUrl host can be added for this check without changing WHITE_LIST.
        List<String> hosts = new ArrayList<>(WHITE_LIST);
        if (!TextUtils.isEmpty(jsUrl) && Uri.parse(jsUrl).getHost() != null) {
            hosts.add(Uri.parse(jsUrl).getHost().toLowerCase());
        }
        for (String allowed : hosts) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Objects injected into whitelisted pages by name; none are registered by this app.
     */
    public static HashMap<String, Class> getjsInterfacemap() {
        // Hands out the shared map itself, so changes by callers are seen by everyone.
        return JS_INTERFACES;
    }

    public static Class getjsActionbarClass() {
        return null;
    }

    public static Class getjsWebviewClass() {
        return null;
    }

    public static WebviewFileChooserListenner webviewFileChooserListenner() {
        return null;
    }

    public static WebviewDownloadListenner webViewDownLoadListener() {
        return null;
    }

    public static String webViewUserAgentString() {
        return "";
    }

    public static boolean isneedoriginalUserAgent() {
        return true;
    }

    public static int webSettingsMixmode() {
        // Pages never load http subresources into an https page.
        return WebSettings.MIXED_CONTENT_NEVER_ALLOW;
    }

    public static void notifyNativeMsg(NativeMsg msg) {
        List<String> ids;
        synchronized (JsClientApi.class) {
            // Ids are copied under the lock and delivered outside it; a bridge destroyed in
            // between is skipped by notifyNativeMsgToBridge.
            ids = new ArrayList<>(APIS.keySet());
        }
        for (String id : ids) {
            notifyNativeMsgToBridge(id, msg);
        }
    }

    public static void notifyNativeMsgToBridge(String apiId, NativeMsg msg) {
        Api api;
        synchronized (JsClientApi.class) {
            api = APIS.get(apiId);
        }
        if (api == null || msg == null) {
            return;
        }
        // Gson renders msg as a JS object literal; the guard makes the call do nothing on pages
        // that define no hwJsBridgeOnNativeMsg.
        String script = "javascript:window.hwJsBridgeOnNativeMsg && window.hwJsBridgeOnNativeMsg("
                + GSON.toJson(msg) + ")";
        MAIN.post(() -> api.webView.evaluateJavascript(script, null));
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to every request of every live bridge, so a JSRequest subclass must
        // check requestCode itself.
        for (JSRequest request : liveRequests()) {
            request.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void handleActivityPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (JSRequest request : liveRequests()) {
            request.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Takes a snapshot under the lock so the callbacks run without holding it.
     */
    private static synchronized List<JSRequest> liveRequests() {
        List<JSRequest> requests = new ArrayList<>();
        for (Api api : APIS.values()) {
            requests.addAll(api.requests);
        }
        return requests;
    }

    private static synchronized Method findMethod(String name) {
        return METHODS.get(name);
    }

    /**
     * The bridge object of one WebView.
     */
    static final class Api {
        private final WebView webView;

        private final SdkOpt opt;

        /**
         * Requests are only added here, under the class lock; the list goes away with its Api in
         * destroyApi.
         */
        private final List<JSRequest> requests = new ArrayList<>();

        Api(WebView webView, SdkOpt opt) {
            this.webView = webView;
            this.opt = opt;
        }

        @JavascriptInterface
        public void invoke(String methodName, String params, String callbackId) {
            // The callbackId goes into the JsCallback through which every outcome below answers
            // the page.
            MAIN.post(() -> call(methodName, params, new JsCallback(webView, callbackId)));
        }

        private void call(String methodName, String params, JsCallback callback) {
            // The URL is read when the posted call runs on the main thread, so it is the page
            // shown then.
            String url = webView.getUrl();
            if (url != null && !isUrlWhileList(url)) {
                // The whitelist is checked before the lookup, so a page outside it gets
                // CODE_NO_PERMISSION whatever name it sends.
                callback.failure(JsCallback.CODE_NO_PERMISSION, "not authorised: " + methodName);
                return;
            }
            Method method = findMethod(methodName);
            if (method == null) {
                callback.failure(JsCallback.CODE_NO_METHOD, "no such method: " + methodName);
                return;
            }
            // getAnnotation cannot be null here, because METHODS holds only annotated methods.
            if (!method.getAnnotation(JSMethod.class).isOpen()) {
                callback.failure(JsCallback.CODE_NO_PERMISSION, "not authorised: " + methodName);
                return;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    // Each non-callback parameter is parsed from the whole params json, and empty
                    // params become "{}". For example, params {"id":3} with signature (Req,
                    // JsCallback) give args [Req with id 3, callback].
                    args[i] = types[i] == JsCallback.class ? callback
                            : GSON.fromJson(TextUtils.isEmpty(params) ? "{}" : params, types[i]);
                }
            } catch (JsonParseException e) {
                callback.failure(JsCallback.CODE_BAD_PARAM, "bad params for " + methodName);
                return;
            }
            try {
                // Needs a public no-arg constructor; each call gets a fresh instance, attached and
                // listed before the method runs, so activity results can reach it.
                JSRequest request = (JSRequest) method.getDeclaringClass().getDeclaredConstructor().newInstance();
                request.attach(webView);
                synchronized (JsClientApi.class) {
                    requests.add(request);
                }
                // An exception thrown inside the method arrives wrapped as
                // InvocationTargetException, and a wrong argument count gives
                // IllegalArgumentException; both answer CODE_FAIL.
                method.invoke(request, args);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.e(TAG, "call " + methodName + " failed: " + e);
                callback.failure(JsCallback.CODE_FAIL, "call failed: " + methodName);
            }
        }
    }

    /**
     * Options of one createApi: whether authorisation dialogs may be shown and the BI type their
     * reports use.
     */
    public static final class SdkOpt {
        private final boolean showAuthDlg;

        private final BiType biType;

        private SdkOpt(Builder builder) {
            this.showAuthDlg = builder.showAuthDlg;
            this.biType = builder.biType;
        }

        public boolean isShowAuthDlg() {
            return showAuthDlg;
        }

        public BiType getBiType() {
            return biType;
        }

        public enum BiType {
            PERMISSION_USEREXP
        }

        public static final class Builder {
            private boolean showAuthDlg;

            private BiType biType;

            public Builder setShowAuthDlg(boolean showAuthDlg) {
                this.showAuthDlg = showAuthDlg;
                return this;
            }

            public Builder setBiType(BiType biType) {
                this.biType = biType;
                return this;
            }

            /**
             * Fields left unset stay false and null.
             */
            public SdkOpt build() {
                return new SdkOpt(this);
            }
        }
    }
}
