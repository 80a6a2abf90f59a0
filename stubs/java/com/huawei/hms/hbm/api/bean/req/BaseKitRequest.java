/*
 * Stand-in for BaseKitRequest of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.BaseKitRequest: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;

import java.util.HashMap;

/**
 * A request to the HBM kit. It is sent as JSON, so it holds the calling package name, never the
 * context itself. The uri names the kit interface, the type the operation within it.
 */
public class BaseKitRequest {
    private String uri;

    private int apiLevel;

    private String type;

    private String channelPkg;

    private final HashMap<String, Object> params = new HashMap<>();

    protected BaseKitRequest() {
    }

    protected BaseKitRequest(Context context, String uri, String type) {
        this.uri = uri;
        this.type = type;
        this.channelPkg = context == null ? null : context.getPackageName();
    }

    public static BaseKitRequest createConnectReq(Context context) {
        return new BaseKitRequest(context, "hbm.connect", "connect");
    }

    public static BaseKitRequest createInitReq(Context context) {
        return new BaseKitRequest(context, "hbm.init", "init");
    }

    protected BaseKitRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getType() {
        return type;
    }

    public String getChannelPkg() {
        return channelPkg;
    }

    public void setChannelPkg(String channelPkg) {
        this.channelPkg = channelPkg;
    }
}
