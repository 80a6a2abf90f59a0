/*
 * Builds the login request for the user center. The caller fills the identity fields, and encode
 * writes each one under a key with the cologin_ prefix before the parent's encode wraps the body.
 * The constructor sets times to 2 and turns on session-error handling. A field left unset stays
 * null, and org.json's put removes the key for a null value, so that field is simply absent from
 * the body.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**<br/>
 * 用户信息服务-免密登录请求<br/>
 *
 */
public class CoLoginReq extends ServerRequest {
    public String uid;

    public String token;

    public String nick;

    public String figure;

    /**
     * Unlike the fields above it, code and source have no setter here, so callers assign them
     * directly.
     */
    public String code;

    public String source;

    /**
     * 用户信息服务-免密登录请求
     */
    public CoLoginReq() {
        super(Urls.getCologinUserCenterUrl(), "CoLoginReq");

        setTimes(2);
        setHandleSessionError(true);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();
            body.put("cologin_uid", uid);
            body.put("cologin_token", token);
            body.put("cologin_source", source);
            body.put("cologin_nick", nick);
            body.put("cologin_figure", figure);
            body.put("cologin_code", code);

            return super.encode(body);
        } catch (JSONException e) {
            Logger.debugObject("CoLoginReq", "encode catch JSONException:" + e.getMessage());
        }

        return null;
    }
}
