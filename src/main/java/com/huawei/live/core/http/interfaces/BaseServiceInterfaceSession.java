/*
 * Wraps the inherited request sending with session key handling. Before a request that needs a
 * session key, if the stored key is invalid or empty, it blocks until a new key has been fetched.
 * It then sends the request and runs the preHandleResponse hook. On server code 219 it fetches a
 * key again and resends once if that fetch returned 200. Subclasses override preHandleResponse to
 * inspect each first response.
 */
package com.huawei.live.core.http.interfaces;

import android.text.TextUtils;

import com.huawei.live.core.http.message.ServerRequest;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.GetSessionKeyTask;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 管理传递给服务器的请求，请求中带SessionKey
 */
public class BaseServiceInterfaceSession extends BaseServiceInterface {
    private static final String TAG = "BaseServiceInterfaceSession";

    @Override
    public <T extends ServerResponse> T doRequest(final ServerRequest req, final Class<T> clz) {
        if (req != null && req.isNeedSessionKey() && (!UserInfoManager.isSessionKeyValid()
                || TextUtils.isEmpty(UserInfoManager.getSessionKey()))) {
            Logger.info(TAG, "isSessionKeyValid false");
            // App type is 2 for a sub brand and 0 otherwise. getResult blocks, so the send below
            // starts only after the key fetch ends, whether or not the fetch succeeded.
            GetSessionKeyTask.GetSessionKeyArgs params = new GetSessionKeyTask.GetSessionKeyArgs(
                    UserInfoManager.getAccount(), SeqUtils.isSubBrand() ? 2 : 0, UserInfoManager.getSessionToken());
            GetSessionKeyTask.getInstance().startGetSessionKey(params).getResult();
        }
        T response = super.doRequest(req, clz);
        preHandleResponse(req, response);
        if ((response != null) && (req != null) && req.isHandleSessionError()) {
            String code = response.getCode();
            if (StringUtils.isNotEmpty(code) && code.equals("219")) {
                Logger.info(TAG, "sessionKey is invalid, request");
                GetSessionKeyTask.GetSessionKeyArgs params = new GetSessionKeyTask.GetSessionKeyArgs(
                        UserInfoManager.getAccount(), SeqUtils.isSubBrand() ? 2 : 0, UserInfoManager.getSessionToken());
                Promise.Result<String> ret = GetSessionKeyTask.getInstance().startGetSessionKey(params).getResult();
                // Resends only when the fetch result value is "200"; otherwise the 219 response is
                // returned. The resent response does not pass through preHandleResponse.
                if ((ret != null) && ("200".equals(ret.getValue()))) {
                    response = super.doRequest(req, clz);
                }
            }
        }
        return response;
    }

    /**
     * 处理响应
     *
     * @param req 请求
     * @param response 响应
     */
    public void preHandleResponse(final ServerRequest req, final ServerResponse response) {
    }
}
