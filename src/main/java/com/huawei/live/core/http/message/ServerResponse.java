package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ServerResponse {
    private static final String TAG = "ServerResponse";

    @JSONField(name = "code")
    private String code = "200";

    @JSONField(name = "msg")
    private String desc;

    @JSONField(name = "deviceToken")
    private String deviceToken;

    @Expose(serialize = false, deserialize = false)
    private ServerException exception;

    /**
     * Decode the base server response.
     *
     * @param result
     *            The string data.
     * @return always false
     */
    public boolean decode(String result) {
        JSONObject json;

        try {
            json = new JSONObject(result);

            // decode() reads only code and msg. deviceToken is filled only by fastjson binding or
            // setDeviceToken().
            code = json.optString("code");
            desc = json.optString("msg");
        } catch (JSONException e) {
            Logger.debug(TAG, "decode catch JSONException:" + e.getMessage());
            Logger.error(TAG, "decode catch JSONException");
        }
        return false;
    }

    public void constructor() {
    }

    /**
     * Gets the response Code.
     *
     * @return the response Code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the response Desc.
     *
     * @return the response Desc.
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Gets the device token
     *
     * @return the device token.
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    public ServerException getException() {
        return exception;
    }

    /**
     * Set the response Code.
     *
     * @param code
     *            the response Code.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Set the response Desc.
     *
     * @param desc
     *            the response Desc.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @param deviceToken
     *            deviceToken
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Set the response Exception.
     *
     * @param e
     *            The request Exception.
     */
    public void setException(ServerException e) {
        exception = e;
    }

    @Override
    public String toString() {
        return "ServerResponse{" + "code=" + code + ", desc='" + desc + '\'' + ", exception=" + exception + '}';
    }
}
