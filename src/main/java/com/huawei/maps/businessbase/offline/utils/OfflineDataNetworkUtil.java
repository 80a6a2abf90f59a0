/*
 * Builds the request URL and the JSON bodies sent when fetching offline map country lists, region
 * lists, single files and voice packages. buildRequestUrl joins the site URL from MapHttpClient, a
 * relative path and the two query pairs from buildKeyParam and buildVersionParam. Each JSON
 * builder fills a new OfflineCountryMapBean and serialises it with GsonUtil. Every bean gets the
 * current conversation ID, and gets a request ID generated for "queryApiKeys" when a country code
 * is known. The country and region builders also set the app version, a language that falls back
 * to "en", and the political view, while the file and voice builders set only their own few
 * fields.
 */
package com.huawei.maps.businessbase.offline.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.offline.bean.OfflineCountryMapBean;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * OfflineDataNetworkUtil
 *
 */
public class OfflineDataNetworkUtil {
    /**
     * buildRequestUrl
     *
     * @return result
     */
    public static String buildRequestUrl(String relativePath, String urlParam) {
        // Only the key value is URL-encoded; the version code is plain digits from String.valueOf,
        // and relativePath is appended unchanged right after the site URL with no separator added,
        // so any "/" between them has to come from one of the two.
        String encodeKey = UrlEncodeUtil.encode(urlParam);
        String versionCode = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        StringBuilder sb = new StringBuilder();
        sb.append(MapHttpClient.getSiteUrl());
        sb.append(relativePath);
        // The result has the shape siteUrl + relativePath + "?key=" + encoded key +
        // "&appClientVersion=" + version code, with key always first.
        sb.append("?");
        sb.append(buildKeyParam(encodeKey));
        sb.append("&");
        sb.append(buildVersionParam(versionCode));
        return sb.toString();
    }

    /**
     * build country map request json data.
     *
     * @return countrymaps
     */
    public static String buildCountryMapRequestJson() {
        OfflineCountryMapBean offlineCountryMapBean = new OfflineCountryMapBean();

        offlineCountryMapBean.setConversationId(ConversationIDHolder.getConversationId());

        String versionCode = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        offlineCountryMapBean.setAppVersion(versionCode);
        String language = LanguageUtil.getSupportedLanguage();
        // Both null and "" from LanguageUtil fall back to "en", so the language field is never
        // empty in the sent JSON.
        if (TextUtils.isEmpty(language)) {
            LogM.logWarning("OfflineDataNetworkUtil", "getOfflineCountryMapBean: langType is empty");
            language = "en";
        }
        offlineCountryMapBean.setLanguage(language);

        String politicalView = ServicePermissionManager.INSTANCE.getPoliticalView();
        LogM.logWarning("OfflineDataNetworkUtil",
            "getOfflineCountryMapBean: versionCode: " + versionCode + "  p: " + politicalView);
        offlineCountryMapBean.setPolitical(politicalView);

        // countryReq is true when no country code is known; the request ID is then set to ""
        // instead of being generated, and the same rule is repeated in the three other builders.
        boolean countryReq = TextUtils.isEmpty(AppInitConfigUtil.getCountryCode());
        String requestId = countryReq ? "" : RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                "queryApiKeys");
        offlineCountryMapBean.setRequestId(requestId);
        return GsonUtil.toJson(offlineCountryMapBean);
    }

    /**
     * build region map request json data.
     *
     * @return region maps
     */
    public static String buildRegionMapRequestJson(List<String> codes) {
        // Null and empty codes are dropped first, so the size check counts only usable codes; if
        // none remain the method returns "" instead of JSON, and the caller has to treat that as
        // no request to send.
        List<String> countryCodes = new ArrayList<>();
        codes.forEach(code -> addIfNotEmpty(countryCodes, code));

        int countryCodesSize = countryCodes.size();
        if (countryCodesSize == 0) {
            return "";
        }

        // Joins the remaining codes with commas and no spaces, e.g. ["AA", "", "BB"] becomes
        // "AA,BB" as the countryId field.
        StringBuilder countryId = new StringBuilder();
        for (int i = 0; i < countryCodes.size(); i++) {
            String code = countryCodes.get(i);
            if (i == 0) {
                countryId.append(code);
            } else {
                countryId.append(",");
                countryId.append(code);
            }
        }
        OfflineCountryMapBean offlineRegionMapBean = new OfflineCountryMapBean();

        offlineRegionMapBean.setCountryId(countryId.toString());
        offlineRegionMapBean.setConversationId(ConversationIDHolder.getConversationId());
        // Unlike the country builder, the version code is not logged here and the political view
        // is set without logging.
        offlineRegionMapBean.setAppVersion(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        String language = LanguageUtil.getSupportedLanguage();
        if (TextUtils.isEmpty(language)) {
            LogM.logWarning("OfflineDataNetworkUtil", "getOfflineRegionMapBean langType is empty");
            language = "en";
        }
        offlineRegionMapBean.setLanguage(language);
        offlineRegionMapBean.setPolitical(ServicePermissionManager.INSTANCE.getPoliticalView());
        boolean countryReq = TextUtils.isEmpty(AppInitConfigUtil.getCountryCode());
        String requestId = countryReq ? "" : RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                "queryApiKeys");
        offlineRegionMapBean.setRequestId(requestId);
        return GsonUtil.toJson(offlineRegionMapBean);
    }

    /**
     * buildFileRequestJson
     *
     * @return<code>String<code/>
     */
    public static String buildFileRequestJson(String fileId) {
        // A file request carries only the request ID, the conversation ID and fileId; no app
        // version, language or political view is set.
        OfflineCountryMapBean offlineRegionMapBean = new OfflineCountryMapBean();

        boolean countryReq = TextUtils.isEmpty(AppInitConfigUtil.getCountryCode());
        String requestId =
            countryReq ? "" : RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApiKeys");
        offlineRegionMapBean.setRequestId(requestId);

        offlineRegionMapBean.setConversationId(ConversationIDHolder.getConversationId());

        offlineRegionMapBean.setFileId(fileId);
        return GsonUtil.toJson(offlineRegionMapBean);
    }

    /**
     * buildVoiceMapRequestJson
     *
     * @return<code>String<code/>
     */
    public static String buildVoiceMapRequestJson() {
        OfflineCountryMapBean offlineCountryMapBean = new OfflineCountryMapBean();

        boolean countryReq = TextUtils.isEmpty(AppInitConfigUtil.getCountryCode());
        String requestId =
            countryReq ? "" : RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApiKeys");
        offlineCountryMapBean.setRequestId(requestId);

        offlineCountryMapBean.setConversationId(ConversationIDHolder.getConversationId());

        offlineCountryMapBean.setAppVersion(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        // Voice version and mobile type are set to empty strings rather than left unset.
        offlineCountryMapBean.setOfflineVoiceVersion("");
        offlineCountryMapBean.setMobileType("");

        return GsonUtil.toJson(offlineCountryMapBean);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so neither is ever added;
     * buildRegionMapRequestJson relies on this to filter codes.
     */
    public static void addIfNotEmpty(List<String> list, String newStr) {
        if (!TextUtils.isEmpty(newStr)) {
            list.add(newStr);
        }
    }

    /**
     * Returns a bare name=value pair with no encoding, so the value must already be URL-safe.
     */
    public static String buildVersionParam(String appClientVersion) {
        return "appClientVersion=" + appClientVersion;
    }

    /**
     * buildRequestUrl passes the key here only after URL-encoding it.
     */
    public static String buildKeyParam(String key) {
        return "key=" + key;
    }

}
