/*
 * Builds the form-encoded body that records the user's agree or disagree choice. It signs the same
 * two agreement types that the query uses, tags each with the device's language-country, and sets
 * every entry to the single agree flag. The result is sent under the service "as.user.sign".
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.model.SignatureInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录是否同意协议请求消息
 */

public class AgreementSignReq extends AbstractTmsBaseReq {
    /**
     * accessToken
     */
    public String accessToken;

    /**
     * 是否同意协议
     */
    public boolean agree;

    /**
     * 构造方法
     *
     * @param url 请求地址
     */
    public AgreementSignReq(String url) {
        super(url, "AgreementSignReq");
        // Passes 3 to ServerRequest.setTimes for this request.
        setTimes(3);
    }

    @Override
    public String encode() throws ServerException {
        // Two entries, types 143 and 10034, both with country "cn" and branch 1. They carry the
        // same agree value, so one call signs or declines both together.
        ArrayList<SignatureInfo> signatureInfos = new ArrayList<>();
        SignatureInfo signatureInfo1 = new SignatureInfo();
        signatureInfo1.setAgrType(143);
        signatureInfo1.setCountry("cn");
        signatureInfo1.setBranchId(1);
        // The language is read as each entry is built, so both entries carry the device locale at
        // encode time.
        signatureInfo1.setLanguage(LanguageUtils.getLanguageCountry());
        signatureInfo1.setAgree(agree);
        signatureInfos.add(signatureInfo1);

        SignatureInfo signatureInfo2 = new SignatureInfo();
        signatureInfo2.setAgrType(10034);
        signatureInfo2.setCountry("cn");
        signatureInfo2.setBranchId(1);
        signatureInfo2.setLanguage(LanguageUtils.getLanguageCountry());
        signatureInfo2.setAgree(agree);
        signatureInfos.add(signatureInfo2);

        // Serializes with fastjson and parses back into an org.json array, so the entries nest as
        // an array under signInfo.
        String param = JSONUtils.toJsonString(signatureInfos);
        StringBuilder stringBuilder = new StringBuilder();

        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject object = new JSONObject();
            object.put("signInfo", jsonArray);
            object.put("clientVersion", "HwLives "
                    + PackageUtils.getAppVersionName(ContextUtils.getAppContext()));

            stringBuilder.append("nsp_svc=")
                    .append(URLEncoder.encode("as.user.sign", "UTF-8"));
            // accessToken must be set before encode; a null token makes URLEncoder throw
            // NullPointerException, which is not caught.
            stringBuilder.append("&access_token=")
                    .append(URLEncoder.encode(accessToken, "UTF-8"));
            stringBuilder.append("&request=")
                    .append(URLEncoder.encode(object.toString(), "UTF-8"));
            return stringBuilder.toString();
        } catch (JSONException e) {
            Logger.debugObject("AgreementSignReq", "encode catch JSONException:" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Logger.error("AgreementSignReq", "Post Agreement Body Encode "
                    + "UnsupportedEncodingException");
        }
        // Null is returned when building the JSON or encoding the form fails.
        return null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }
}
