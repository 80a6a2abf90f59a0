/*
 * Holds the parameters of a location-based request as strings. The constructor takes the
 * coordinates, locale and region from the caller and fills the conversation id, HTML language,
 * formatted UUID, default country group and request id from static helpers. The setters can
 * replace any of these values later, and nothing is validated or recomputed.
 */
package com.huawei.petal.ride.search.poi;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.utils.GrsSiteUtil;
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil;

public class NearbyOfAtomicRecenterRequest {
    private String language;
    private String serviceSite;
    private String locale;
    private String systemLocale;
    private String xid;
    private String lat;
    private String lon;
    private String sregion;
    private String conversationId;
    private String requestId;

    /**
     * The arguments are positional strings in the order lat, locale, lon, sregion, so swapping
     * latitude and longitude still compiles. The single locale argument fills both locale and
     * systemLocale.
     */
    public NearbyOfAtomicRecenterRequest(String lat, String locale, String lon, String sregion) {
        this.conversationId = ConversationIDHolder.getConversationId();
        // requestId stays empty unless AppInitConfigUtil reports a non-empty country code; in that
        // case the id is generated from that code with the tag "queryApiKeys".
        this.requestId = "";
        this.language = HtmlLanguageUtil.getHtmlLanguage();
        this.xid = MapBIDataHelper.getInstance().getFormattedUuid();
        this.lat = lat;
        this.lon = lon;
        // Appending an empty string turns the country group into its String form.
        this.serviceSite = GrsSiteUtil.getDefaultCountryGroup() + "";
        this.systemLocale = locale;
        this.locale = locale;
        this.sregion = sregion;
        if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
            this.requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "queryApiKeys");
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getLanguage() {
        return language;
    }

    public String getLat() {
        return lat;
    }

    public String getLocale() {
        return locale;
    }

    public String getLon() {
        return lon;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServiceSite() {
        return serviceSite;
    }

    public String getSregion() {
        return sregion;
    }

    public String getSystemLocale() {
        return systemLocale;
    }

    public String getXid() {
        return xid;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setServiceSite(String serviceSite) {
        this.serviceSite = serviceSite;
    }

    public void setSregion(String sregion) {
        this.sregion = sregion;
    }

    public void setSystemLocale(String systemLocale) {
        this.systemLocale = systemLocale;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

}
