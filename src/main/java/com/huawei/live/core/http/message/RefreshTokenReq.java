/*
 * Requests a refreshed web token from the user-center refresh URL. Callers set account, appType
 * and sessionToken. encode() writes these three into a JSON object that super.encode(JSONObject)
 * turns into the body. appType goes out as 0 if never set, and the constructor sets no session-key
 * options, leaving the base class defaults.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenReq extends ServerRequest {
    public String account;
    public String sessionToken;
    public int appType;

    public RefreshTokenReq() {
        super(Urls.refreshTokenUserCenterUrl(), "RefreshTokenReq");
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("account", account);
            jsonObj.put("appType", appType);
            jsonObj.put("sessionToken", sessionToken);

            return super.encode(jsonObj);
        } catch (JSONException e) {
            Logger.error("RefreshTokenReq", "encode catch JSONException");
            Logger.debugObject("RefreshTokenReq", "encode catch JSONException:" + e.getMessage());
        }
        // Reached only after a logged JSONException; a null account or sessionToken instead just
        // drops that key, because an org.json put of null removes it.
        return null;
    }
}
