/*
 * Maps one distribution or promotion link from JSON to three optional targets: a web URL object, a
 * quick app and a native app. It offers only accessors, with no equals or hashCode, so two
 * instances compare by identity.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 作用：对应分销推广关系链路
 *
 */
@Keep
public class LinkInfoForDistribute {

    /**
     * The JSON key "webURL" is read into a field and accessors named hbmAdWebURL; only the
     * annotation ties the two names together.
     */
    @JSONField(name = "webURL")
    private HbmAdWebURL hbmAdWebURL;

    /**
     * 快应用信息
     */
    @JSONField(name = "quickApp")
    private HbmQuickAppLink quickApp;

    /**
     * App信息
     */
    @JSONField(name = "nativeApp")
    private NativeAppDeepLink nativeApp;

    public HbmAdWebURL getHbmAdWebURL() {
        return hbmAdWebURL;
    }

    public NativeAppDeepLink getNativeApp() {
        return nativeApp;
    }

    public HbmQuickAppLink getQuickApp() {
        return quickApp;
    }

    public void setHbmAdWebURL(HbmAdWebURL hbmAdWebURL) {
        this.hbmAdWebURL = hbmAdWebURL;
    }

    public void setNativeApp(NativeAppDeepLink nativeApp) {
        this.nativeApp = nativeApp;
    }

    public void setQuickApp(HbmQuickAppLink quickApp) {
        this.quickApp = quickApp;
    }
}
