/*
 * Builds the form-encoded body that queries whether the user has signed the agreements. Two fixed
 * agreement entries are serialized to JSON and wrapped with the obtainVersion flag and the client
 * version. Then the service name, access token and that JSON are each URL-encoded as separate
 * parameters. setAccessToken must be called before encode().
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.model.AgreementInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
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

public class AgreementRecordReq extends AbstractTmsBaseReq {
    /**
     * accessToken
     */
    public String accessToken;

    /**
     * 构造方法
     *
     * @param url 请求地址
     */
    public AgreementRecordReq(String url) {
        super(url, "AgreementRecordReq");
    }

    /**
     * 创建AgreementInfos
     *
     * @return agreementInfos
     */
    public static ArrayList<AgreementInfo> createAgreementInfos() {
        // Each call returns a new list of two entries, types 143 and 10034, both with country "cn"
        // and branch 1. Callers may change the list without affecting later calls.
        ArrayList<AgreementInfo> agreementInfos = new ArrayList<>();
        AgreementInfo agreementInfo1 = new AgreementInfo();
        agreementInfo1.setAgrType(143);
        agreementInfo1.setCountry("cn");
        agreementInfo1.setBranchId(1);
        agreementInfos.add(agreementInfo1);

        AgreementInfo agreementInfo2 = new AgreementInfo();

        agreementInfo2.setAgrType(10034);
        agreementInfo2.setCountry("cn");
        agreementInfo2.setBranchId(1);
        agreementInfos.add(agreementInfo2);

        return agreementInfos;
    }

    @Override
    public String encode() throws ServerException {
        // The entries go through fastjson to text and are parsed back into an org.json array, so
        // they nest as an array under agrInfo.
        String param = JSONUtils.toJsonString(createAgreementInfos());
        StringBuilder stringBuilder = new StringBuilder();

        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject object = new JSONObject();
            object.put("agrInfo", jsonArray);
            object.put("obtainVersion", true);
            // The client version is the prefix "HwLives " plus the app's version name from the
            // package manager.
            object.put("clientVersion", "HwLives "
                    + PackageUtils.getAppVersionName(ContextUtils.getAppContext()));

            // Body shape: nsp_svc=<service>&access_token=<token>&request=<json>. Each value is
            // URL-encoded as UTF-8, so characters such as '&' or '{' inside the JSON cannot break
            // the form.
            stringBuilder.append("nsp_svc=")
                    .append(URLEncoder.encode("as.user.query", "UTF-8"));
            // accessToken must be non-null. URLEncoder.encode throws NullPointerException for
            // null, and that exception is not caught here.
            stringBuilder.append("&access_token=")
                    .append(URLEncoder.encode(accessToken, "UTF-8"));
            stringBuilder.append("&request=")
                    .append(URLEncoder.encode(object.toString(), "UTF-8"));
            return stringBuilder.toString();
        } catch (JSONException e) {
            Logger.debugObject("AgreementRecordReq", "encode catch JSONException:" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            // The checked exception must be caught even though UTF-8 is a standard charset.
            Logger.error("AgreementRecordReq", "Post Agreement Body Encode "
                    + "UnsupportedEncodingException");
        }
        // Null is returned when either caught exception occurs.
        return null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
