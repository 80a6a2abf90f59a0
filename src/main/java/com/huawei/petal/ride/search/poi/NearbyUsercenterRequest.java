/*
 * Plain mutable holder for user-center request parameters. Each of its 27 String fields starts
 * null and is read and written only through a matching getter and setter, with no constructor,
 * defaults or checks. Callers set the fields they need before passing the object on, and any field
 * left unset stays null.
 */
package com.huawei.petal.ride.search.poi;

/**
 * 用户中心请求参数模型
 */
public class NearbyUsercenterRequest {
    /**
     * systemLocale and locale are separate fields with separate setters, and nothing here keeps
     * them equal.
     */
    private String systemLocale;
    private String vendor;
    private String firmware;
    private String equipmentModel;
    private String tz;
    private String locale;
    private String cityCode;
    private String source;
    /**
     * Coordinates are stored as strings, so their format and range are whatever the caller
     * supplies.
     */
    private String lon;
    private String type;
    private String appv;
    private String lat;
    /**
     * transId and uuid are only set by callers. Unlike NearbyOfAtomicRecenterRequest, this class
     * generates no identifiers itself.
     */
    private String transId;
    private String sregion;
    private String channel;
    private String query;
    private String channelId;
    private String emuiVer;
    private String from;
    private String ssMode;
    private String emuiApiLevel;

    private String cityMode;
    private String urc;
    private String sid;
    private String ml;
    private String scc;
    private String uuid;
    public String getAppv() {
        return appv;
    }

    public String getChannel() {
        return channel;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityMode() {
        return cityMode;
    }

    public String getEmuiApiLevel() {
        return emuiApiLevel;
    }

    public String getEmuiVer() {
        return emuiVer;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getFrom() {
        return from;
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

    public String getMl() {
        return ml;
    }

    /**
     * Returns channelId, the field written by setChannelId. The getter and setter names do not
     * match, so code that pairs accessors by name will not link them.
     */
    public String getNBChannelId() {
        return channelId;
    }

    public String getQuery() {
        return query;
    }

    public String getScc() {
        return scc;
    }

    public String getSid() {
        return sid;
    }

    public String getSource() {
        return source;
    }

    public String getSregion() {
        return sregion;
    }

    public String getSsMode() {
        return ssMode;
    }

    public String getSystemLocale() {
        return systemLocale;
    }

    public String getTransId() {
        return transId;
    }

    public String getType() {
        return type;
    }

    public String getTz() {
        return tz;
    }

    public String getUrc() {
        return urc;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * The parameter pV is stored in appv, and getAppv returns it unchanged.
     */
    public void setAppv(String pV) {
        this.appv = pV;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityMode(String cityMode) {
        this.cityMode = cityMode;
    }

    public void setEmuiApiLevel(String emuiApiLevel) {
        this.emuiApiLevel = emuiApiLevel;
    }

    public void setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public void setMl(String ml) {
        this.ml = ml;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setScc(String scc) {
        this.scc = scc;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSregion(String sregion) {
        this.sregion = sregion;
    }

    public void setSsMode(String ssMode) {
        this.ssMode = ssMode;
    }

    public void setSystemLocale(String systemLocale) {
        this.systemLocale = systemLocale;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public void setUrc(String urc) {
        this.urc = urc;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

}
