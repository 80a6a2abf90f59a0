/*
 * Gives pages that use the JS SDK one open method for reporting a login result. When the flag is
 * true, it marks AccountManager as logged in for the application instance. In every case it
 * answers the JsCallback with a JSON object whose serviceAvailable field repeats the flag.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import com.huawei.hwCloudJs.annotation.JSClassAttributes;
import com.huawei.hwCloudJs.annotation.JSMethod;
import com.huawei.hwCloudJs.core.JSRequest;
import com.huawei.hwCloudJs.core.JsCallback;
import com.huawei.lifeservice.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AccountManager;
import yedemo.Logger;

/**
 * JsSDK hms login interface
 */
@JSClassAttributes
public class MyJSRequest extends JSRequest {
    private static final String TAG = "MyJSRequest";

    /**
     * jssdk login Callback
     *
     * @param loggingParam LoggingSucBean
     * @param jsCallback JsCallback
     */
    @JSMethod(isOpen = true)
    public void jsSDKHmsLogSuccess(LoggingSucBean loggingParam, JsCallback jsCallback) {
        // The private field can be read directly because LoggingSucBean is nested in this class.
        boolean isLogging = loggingParam.isLoggingSuc;
        if (isLogging) {
            AccountManager.getInstance().updateLoggingState(AppApplication.getInstance(), true);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("serviceAvailable", isLogging);
        } catch (JSONException ex) {
            Logger.e(TAG, "json is JSONException");
        }
        // Called even when the put failed, in which case the page receives {}.
        jsCallback.success(json.toString());
    }

    /**
     * logging suc bean
     */
    public static class LoggingSucBean {
        /**
         * Set only by the constructor; there is no setter.
         */
        private boolean isLoggingSuc;

        /**
         * logging suc bean Constructor
         *
         * @param isLoggingSuc boolean
         */
        LoggingSucBean(boolean isLoggingSuc) {
            this.isLoggingSuc = isLoggingSuc;
        }
    }
}
