/*
 * Groups three link objects decoded from JSON, a web URL, a native-app link and a quick-app link,
 * each with its own getter and setter; any of them stays null when its key is missing.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.QuickAppLink;
import com.huawei.live.core.http.model.distribute.WebUrl;

/**
 * 链接跳转信息
 */
@Keep
public class DetailLinkBean {
    /**
     * The JSON key is webURL, spelled differently from the field webUrl, so this annotation
     * carries the mapping.
     */
    @JSONField(name = "webURL")
    private WebUrl webUrl;

    @JSONField(name = "nativeApp")
    private NativeAppLink nativeApp;
    @JSONField(name = "quickApp")
    private QuickAppLink quickApp;

    public NativeAppLink getNativeApp() {
        return nativeApp;
    }

    public void setNativeApp(NativeAppLink nativeApp) {
        this.nativeApp = nativeApp;
    }

    public QuickAppLink getQuickApp() {
        return quickApp;
    }

    public void setQuickApp(QuickAppLink quickApp) {
        this.quickApp = quickApp;
    }

    public WebUrl getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(WebUrl webUrl) {
        this.webUrl = webUrl;
    }
}
