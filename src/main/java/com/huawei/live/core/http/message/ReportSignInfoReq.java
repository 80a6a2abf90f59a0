/*
 * Sends sign information, a public key and a trId to the sign-info report URL. Callers set the
 * three private fields, and encode() copies them by hand into a JSON object finished by
 * super.encode(JSONObject). The Gson SerializedName annotations are not used on that path. The
 * constructor sets no session-key options.
 */
package com.huawei.live.core.http.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSignInfoReq extends ServerRequest {
    @SerializedName("signInfo")
    private String signInfo;

    @SerializedName("publicKey")
    private String publicKey;

    @SerializedName("trId")
    private String trId;

    public ReportSignInfoReq() {
        super(Urls.reportSignInfoUrl(), "ReportSignInfoReq");
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signInfo", signInfo);
            jsonObject.put("publicKey", publicKey);
            jsonObject.put("trId", trId);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.error("ReportSignInfoReq", "encode catch JSONException");
            Logger.debugObject("ReportSignInfoReq", "encode catch JSONException:" + e.getMessage());
        }
        // Null is returned only after a logged JSONException; a field left null just drops its key
        // from the body, since an org.json put of null removes the mapping.
        return null;
    }
}
