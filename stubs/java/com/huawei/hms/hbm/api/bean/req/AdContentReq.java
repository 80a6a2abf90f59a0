/*
 * Stand-in for AdContentReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.AdContentReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

import com.huawei.hms.hbm.api.bean.rsp.PersonalizedInfo;

import java.util.HashMap;
import java.util.List;

public class AdContentReq extends BaseKitRequest {
    private AdContentReq(Context context, String type) {
        super(context, "hbm.adContent", type);
    }

    public static AdContentReq createAdDistributeReq(Context context, List<String> pubType, String oaId, String pkgName, int adCount, String seadVersion) {
        AdContentReq req = new AdContentReq(context, "ad_distribute");
        req.put("pubType", pubType);
        req.put("oaId", oaId);
        req.put("pkgName", pkgName);
        req.put("adCount", adCount);
        req.put("seadVersion", seadVersion);
        return req;
    }

    public static AdContentReq createAdSwitchReq(Context context, List<String> pubType, String oaId, String pkgName, int adCount, String seadVersion, HashMap<String, String> sloganAdResource, PersonalizedInfo personalizedInfo) {
        AdContentReq req = new AdContentReq(context, "ad_switch");
        req.put("pubType", pubType);
        req.put("oaId", oaId);
        req.put("pkgName", pkgName);
        req.put("adCount", adCount);
        req.put("seadVersion", seadVersion);
        req.put("sloganAdResource", sloganAdResource);
        req.put("personalizedInfo", personalizedInfo);
        return req;
    }
}
