/*
 * Builds javascript: URL strings that call a named page function with one JSON string argument,
 * and passes them to the callback given at construction. Both notify methods route through
 * callWithResponse, and callWithReport builds the same form from a ReportBody. Nothing is sent
 * when the callback is null or the name is not an identifier or dotted path.
 */
package com.huawei.lives.web.interfaces;

import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.web.interfaces.model.AccountRsp;
import com.huawei.lives.web.interfaces.model.JsResponse;
import com.huawei.lives.web.interfaces.model.ReportBody;
import com.huawei.lives.web.interfaces.model.WebTokenRsp;
import com.huawei.skytone.framework.concurrent.Action1;

import java.util.regex.Pattern;

/**
 * 类描述：js调用android接口回调
 * 在webView调需要实现回调方法的函数执行
 */
public class JsCallBackInterface {
    /**
     * js函数名：标识符，或以点分隔的成员访问路径
     */
    private static final Pattern JS_FUNC_NAME =
            Pattern.compile("[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*");

    private final Action1<String> callback;

    public JsCallBackInterface(Action1<String> callback) {
        this.callback = callback;
    }

    /**
     * 用户信息返回接口
     *
     * @param rsp 结果
     */
    public void notifyAccount(AccountRsp rsp) {
        // Always targets the page function setAccount.
        callWithResponse("setAccount", rsp);
    }

    /**
     * 用户token返回接口
     *
     * @param rsp 结果
     */
    public void notifyWebToken(String sign, WebTokenRsp rsp) {
        // The caller picks the function name via sign, and an invalid name is dropped silently.
        callWithResponse(sign, rsp);
    }

    /**
     * For example, setAccount with JSON {"a":"it's"} gives javascript:setAccount('{"a":"it\'s"}').
     */
    public final void callWithResponse(final String jsFuncName, JsResponse jsonStr) {
        if (callback != null && isValidFuncName(jsFuncName)) {
            String loadUrlStr = "javascript:" + jsFuncName + "('"
                    + escapeForJsString(JSONUtils.toJsonString(jsonStr)) + "')";
            callback.call(loadUrlStr);
        }
    }

    /**
     * js执行回调，并传递自动上报参数配置
     *
     * @param jsFuncName 函数
     * @param report 回调参数
     */
    public void callWithReport(final String jsFuncName, final ReportBody report) {
        if (callback != null && isValidFuncName(jsFuncName)) {
            String loadUrlStr = "javascript:" + jsFuncName + "('"
                    + escapeForJsString(JSONUtils.toJsonString(report)) + "')";
            callback.call(loadUrlStr);
        }
    }

    /**
     * For example, window.app.cb passes, but cb();x, an empty string or null fails.
     */
    private static boolean isValidFuncName(String jsFuncName) {
        return jsFuncName != null && JS_FUNC_NAME.matcher(jsFuncName).matches();
    }

    /**
     * 转义后可安全放入单引号包裹的js字符串
     */
    private static String escapeForJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslash put before each quote is not doubled
        // again.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
