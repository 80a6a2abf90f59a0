/*
 * Builds the JSON body for life-service reports. The Builder carries a caller-supplied parameter
 * map. build captures the app, OS and API-level versions, the decrypted user id, a fresh session
 * id, the channel, the selected city and the shared UI transaction id at that moment.
 * buildBodyJson puts these fixed fields first and appends the caller's parameters.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.bi.ReportCommonParams;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.startup.UiStarter;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * The type Life service body generate helper.
 *
 */
public class LifeServiceBodyGenerateHelper {
    public String appVersion;

    public String romVersion;

    public String emuiVersion;

    public String encryptedUserId;

    public String sessionId;

    public String channel;

    public String cityLocation;

    public String uiTransId;

    /**
     * Same map instance the caller passed to setParams; buildBodyJson removes its eventType entry,
     * so the caller's map changes too.
     */
    public LinkedHashMap<String, String> params;

    private LifeServiceBodyGenerateHelper(LifeServiceBodyGenerateHelper.Builder builder) {
        this.params = Builder.getParams(builder);

        this.appVersion = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
        this.romVersion = ApInterface.getInstance().getOsVersion();
        // Holds the API level as a decimal string.
        this.emuiVersion = "" + ApInterface.getInstance().getApiLevel();
        String userId = UserInfoManager.getUserId();
        // A null user id becomes an empty string; otherwise the stored id is passed through
        // EncryptUtil.decrypt.
        if (null == userId) {
            this.encryptedUserId = "";
        } else {
            this.encryptedUserId = EncryptUtil.decrypt(userId);
        }
        // Each helper gets a new UUID, so two helpers built in a row carry different sId values.
        this.sessionId = UuidUtils.generate();
        this.channel = UiStarter.getInstance().getChannelId();
        String selectedCityId = CityUitls.getSelectedCityId();
        if (!StringUtils.isEmpty(selectedCityId)) {
            this.cityLocation = selectedCityId;
        } else {
            this.cityLocation = "";
        }

        this.uiTransId = ReportCommonParams.getInstance().getUuid();
    }

    /**
     * Build body json string.
     *
     * @return the string
     */
    public String buildBodyJson() {
        // LinkedHashMap keeps insertion order, so keys appear as appVer, romVer, emuiVer, sId,
        // channel, cityLocation, then uiTransId if present, then the parameters. A parameter with
        // a name already in the body overwrites that value but keeps the earlier position.
        LinkedHashMap<String, String> bodyMap = new LinkedHashMap<>();
        bodyMap.put("appVer", this.appVersion);
        bodyMap.put("romVer", this.romVersion);
        bodyMap.put("emuiVer", this.emuiVersion);
        bodyMap.put("sId", this.sessionId);
        String channelId = this.channel;
        // An empty or null channel is sent as "0".
        if (TextUtils.isEmpty(channelId)) {
            channelId = "0";
        }
        bodyMap.put("channel", channelId);
        bodyMap.put("cityLocation", this.cityLocation);
        // Process-start events omit uiTransId. Both branches remove eventType before merging, so
        // it never reaches the body; a second call on the same helper finds no eventType and
        // includes uiTransId.
        if ("evtProcStart".equals(this.params.get("eventType"))) {
            this.params.remove("eventType");
            bodyMap.putAll(this.params);
            return JSONUtils.toJsonString(bodyMap);
        }
        bodyMap.put("uiTransId", this.uiTransId);
        this.params.remove("eventType");
        bodyMap.putAll(this.params);

        return JSONUtils.toJsonString(bodyMap);
    }

    /**
     * 构建
     *
     */
    public static class Builder {
        public LinkedHashMap<String, String> params;

        /**
         * Build life service body generate helper.
         *
         * @return the life service body generate helper
         */
        public LifeServiceBodyGenerateHelper build() {
            return new LifeServiceBodyGenerateHelper(this);
        }

        /**
         * Sets params.
         *
         * @param paramsPut the params
         * @return this builder
         */
        public LifeServiceBodyGenerateHelper.Builder setParams(
                LinkedHashMap<String, String> paramsPut) {
            this.params = paramsPut;
            return this;
        }

        /**
         * Returns the builder's map itself, with no copy; null if setParams was never called.
         */
        public static LinkedHashMap getParams(LifeServiceBodyGenerateHelper.Builder build) {
            return build.params;
        }
    }
}
