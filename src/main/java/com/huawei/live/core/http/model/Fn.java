/*
 * Holds an id and type, a source module, start and end places with names, addresses and
 * coordinates, a back-order URL, a map type, a business code and a nested FnParams object. Keys
 * from JSON are bound by @JSONField, mostly in all-lowercase form such as toname and fromlat. Five
 * further fields, a download flag, widget id, title-change flag, from-type and custom activity
 * type, carry no JSON key and are only read and written through their accessors.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;

/**
 * Fn类
 */
@Keep
public class Fn {
    /**
     * Both constants hold strings equal to the field names isSupportDownload and
     * customActivityType.
     */
    public static final String IS_SUPPORT_DOWNLAOD = "isSupportDownload";
    public static final String CUSTOM_ACTIVITY_TYPE = "customActivityType";
    @JSONField(name = "id")
    private String id;

    @JSONField(name = "type")
    private String type;

    // 跳转页面来源业务模块标识
    @JSONField(name = "source")
    private String source;

    @JSONField(name = "toname")
    private String toName;

    @JSONField(name = "toaddr")
    private String toAddress;

    /**
     * Longitudes and latitudes stay strings; nothing here parses them, so an empty or malformed
     * value passes through unchanged.
     */
    @JSONField(name = "tolng")
    private String toLng;

    @JSONField(name = "tolat")
    private String toLat;

    @JSONField(name = "fromname")
    private String fromName;

    @JSONField(name = "fromaddr")
    private String fromAddr;

    @JSONField(name = "fromlng")
    private String fromLng;

    @JSONField(name = "fromlat")
    private String fromLat;

    @JSONField(name = "backorderurl")
    private String backOrderUrl;

    @JSONField(name = "maptype")
    private String mapType;

    /**
     * The nested params object is decoded into FnParams under the key params and stays null when
     * the key is absent.
     */
    @JSONField(name = "params")
    private FnParams params;

    @JSONField(name = "biz")
    private String biz;

    @Expose(serialize = false, deserialize = false)
    private boolean isSupportDownload = false;

    /**
     * widgetId, fromType and customActivityType stay 0 until their setters are called.
     */
    @Expose(serialize = false, deserialize = false)
    private int widgetId;

    /**
     * Starts true, so isChangeTitle() returns true unless setChangeTitle(false) is called.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean isChangeTitle = true;

    @Expose(serialize = false, deserialize = false)
    private int fromType;

    @Expose(serialize = false, deserialize = false)
    private int customActivityType;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToLng() {
        return toLng;
    }

    public void setToLng(String toLng) {
        this.toLng = toLng;
    }

    public String getToLat() {
        return toLat;
    }

    public void setToLat(String toLat) {
        this.toLat = toLat;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public String getFromLng() {
        return fromLng;
    }

    public void setFromLng(String fromLng) {
        this.fromLng = fromLng;
    }

    public String getFromLat() {
        return fromLat;
    }

    public void setFromLat(String fromLat) {
        this.fromLat = fromLat;
    }

    public String getBackOrderUrl() {
        return backOrderUrl;
    }

    public void setBackOrderUrl(String backOrderUrl) {
        this.backOrderUrl = backOrderUrl;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public FnParams getParams() {
        return params;
    }

    public void setParams(FnParams params) {
        this.params = params;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    /**
     * By JavaBean rules this getter and setSupportDownload form the property supportDownload, not
     * isSupportDownload.
     */
    public boolean isSupportDownload() {
        return isSupportDownload;
    }

    public void setSupportDownload(boolean supportDownload) {
        isSupportDownload = supportDownload;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    /**
     * Same pattern here: the bean property is changeTitle, while the field keeps its is prefix.
     */
    public boolean isChangeTitle() {
        return isChangeTitle;
    }

    public void setChangeTitle(boolean isChangeTitle) {
        this.isChangeTitle = isChangeTitle;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getCustomActivityType() {
        return customActivityType;
    }

    public void setCustomActivityType(int customActivityType) {
        this.customActivityType = customActivityType;
    }
}
