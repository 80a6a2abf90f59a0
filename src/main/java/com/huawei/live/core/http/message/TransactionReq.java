/*
 * Builds a transaction request listing the wanted nonce types. encode() copies them into a JSON
 * array and passes the body to ServerRequest.encode(JSONObject).
 */
package com.huawei.live.core.http.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionReq extends ServerRequest {
    @SerializedName("nonceTypes")
    private List<Integer> nonceTypes;

    public TransactionReq() {
        super(Urls.getTransactionUrl(), "TransactionReq");
    }

    @Override
    public String encode() throws ServerException {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            JSONArray types = new JSONArray();
            // nonceTypes must be set before encoding. A null list makes this loop throw
            // NullPointerException, which the JSONException handler does not catch, and a null
            // element throws when it is unboxed. An empty list sends an empty array.
            for (int type : nonceTypes) {
                types.put(type);
            }

            jsonObject.put("nonceTypes", types);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.error("TransactionReq", "encode catch JSONException");
            Logger.debug("TransactionReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    /**
     * @param types types
     */
    public void setNonceTypes(List<Integer> types) {
        this.nonceTypes = types;
    }
}
