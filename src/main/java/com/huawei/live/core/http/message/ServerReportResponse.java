/*
 * Parses a report reply whose body carries a code and a message. decode reads both keys from the
 * raw JSON text and returns whether parsing succeeded. The exception field is filled only through
 * setException.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ServerReportResponse {
    private static final String TAG = "ServerReportResponse";

    /**
     * Starts as "200", but a successful decode always overwrites it. optString yields an empty
     * string for a missing key, so a body of {"message":"ok"} leaves code empty rather than 200.
     */
    @JSONField(name = "code")
    private String code = "200";

    @JSONField(name = "message")
    private String message;

    /**
     * With both Expose flags false, Gson skips this field when Expose filtering is on. It holds
     * only a failure set through setException, never one produced by decode.
     */
    @Expose(serialize = false, deserialize = false)
    private ServerException exception;

    /**
     * Reads code and message from the given JSON string.
     *
     * @param data
     *            param
     * @return boolean
     */
    public boolean decode(String data) {
        JSONObject json;

        try {
            json = new JSONObject(data);

            code = json.optString("code");
            message = json.optString("message");
            return true;
        } catch (JSONException e) {
            Logger.debug(TAG, "decode catch JSONException:" + e.getMessage());
            Logger.error(TAG, "decode catch JSONException");
        }
        // False when the data could not be parsed.
        return false;
    }

    public void constructor() {
    }

    public String getCode() {
        return code;
    }

    public ServerException getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setException(ServerException exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ServerResponse{" + "code=" + code + ", message='" + message + '\'' + ", exception=" + exception + '}';
    }
}
