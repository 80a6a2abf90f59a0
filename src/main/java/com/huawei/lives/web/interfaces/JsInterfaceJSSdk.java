/*
 * Registers one SDK method, jsSDKHmsLogSuccess, through the hwCloudJs annotations. When the web
 * side reports a successful login, it starts an HmsManager sign-in from the current top activity.
 * It then answers the callback with a JSON object whose serviceAvailable field echoes the reported
 * flag. LoggingSucBean carries that flag into the call.
 */
package com.huawei.lives.web.interfaces;

import androidx.annotation.Keep;

import com.huawei.hwCloudJs.annotation.JSClassAttributes;
import com.huawei.hwCloudJs.annotation.JSMethod;
import com.huawei.hwCloudJs.core.JSRequest;
import com.huawei.hwCloudJs.core.JsCallback;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import org.json.JSONException;
import org.json.JSONObject;

@JSClassAttributes
public class JsInterfaceJSSdk extends JSRequest {
    private static final String TAG = "JsInterfaceJSSdk";

    /**
     * JSBridge接口，web侧登录成功后调用，触发HMS登录
     */
    @JSMethod(isOpen = true, name = "jsSDKHmsLogSuccess")
    public void onSignInSuccess(LoggingSucBean bean, JsCallback call) {
        // If either argument is null the method returns without answering, so the page gets no
        // callback.
        if (bean == null || call == null) {
            Logger.info(TAG, "onSignInSuccess(), LoggingSucBean or JsCallback is null.");
            return;
        }

        boolean isLoggingSuc = bean.isLoggingSuc;
        Logger.info(TAG, "onSignInSuccess(), isLoggingSuc:" + isLoggingSuc);
        if (isLoggingSuc) {
            BaseActivity curActivity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(),
                    BaseActivity.class);
            // The sign-in promise is not awaited. The reply below is sent whatever the sign-in
            // outcome.
            HmsManager.getInstance().signIn(curActivity, true);
            Logger.debug("JsInterfaceJSSdk", "sign come: hwLogin 11");
        }

        // The reply only echoes the incoming flag; for example, false gives
        // {"serviceAvailable":false}. If put throws, the error is logged and an empty object is
        // still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("serviceAvailable", isLoggingSuc);
        } catch (JSONException err) {
            Logger.error(TAG, "json is JSONException");
        }
        call.success(json.toString());
    }

    /**
     * 登录状态
     */
    @Keep
    public static class LoggingSucBean {
        /**
         * Read directly by the enclosing class, which has access to private members of nested
         * classes, so no getter is needed.
         */
        private boolean isLoggingSuc;

        public LoggingSucBean(boolean isLoggingSuc) {
            this.isLoggingSuc = isLoggingSuc;
        }
    }
}
