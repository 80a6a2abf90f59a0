/*
 * Builds the agreement version query. The path "user/getVersion" is appended to the given base
 * URL, and the body is plain JSON with the same two agreement entries and the client version.
 * Unlike the record and sign requests, it sends no access token, does no form encoding and does
 * not call ServerRequest.encode.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.AgreementInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议版本请求
 */

public class AgreementVersionReq extends AbstractTmsBaseReq {
    /**
     * 构造方法
     *
     * @param url 请求地址
     */
    public AgreementVersionReq(String url) {
        super(Urls.joinPath(url, "user", "getVersion"), "AgreementVersionReq");
    }

    /**
     * 创建agreementInfos
     *
     * @return agreementInfos
     */
    public static ArrayList<AgreementInfo> createAgreementInfos() {
        // Types 143 and 10034, country "cn", branch 1; a new list is built on every call.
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
        String param = JSONUtils.toJsonString(createAgreementInfos());

        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject object = new JSONObject();
            object.put("agrInfo", jsonArray);
            object.put("clientVersion", "HwLives "
                    + PackageUtils.getAppVersionName(ContextUtils.getAppContext()));
            // The JSON text itself is the whole body, with no extra wrapping.
            return object.toString();
        } catch (JSONException e) {
            Logger.debugObject("AgreementVersionReq", "encode catch JSONException:" + e.getMessage());
        }

        // Null is returned when building the JSON fails.
        return null;
    }
}
