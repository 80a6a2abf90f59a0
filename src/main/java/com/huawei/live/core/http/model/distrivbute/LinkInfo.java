/*
 * Fastjson model of a link target in up to three forms: a web URL, a native app link and a quick
 * app link, each a nested object that may be null. equals and hashCode use all three, null-safely
 * and in the same order. Action.link and Card.moreLink hold this type, so Action equality depends
 * on it.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class LinkInfo {
    /**
     * The JSON key is "webURL" with capitals while the field is webUrl; the annotation carries the
     * mapping.
     */
    @JSONField(name = "webURL")
    private WebUrl webUrl;
    @JSONField(name = "nativeApp")
    private NativeAppLink nativeApp;
    @JSONField(name = "quickApp")
    private QuickAppLink quickApp;

    public void setWebUrl(WebUrl webUrl) {
        this.webUrl = webUrl;
    }

    public void setNativeApp(NativeAppLink nativeApp) {
        this.nativeApp = nativeApp;
    }

    public void setQuickApp(QuickAppLink quickApp) {
        this.quickApp = quickApp;
    }

    /**
     * equals asks the other object's canEqual about this, so a subclass that overrides it can
     * refuse equality with a plain LinkInfo and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof LinkInfo;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LinkInfo)) {
            return false;
        } else {
            LinkInfo other = (LinkInfo)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Leaving the labelled block means the web URLs match (both null or equal);
                // falling through returns false.
                checkWebUrl: {
                    Object this$webUrl = this.getWebUrl();
                    Object other$webUrl = other.getWebUrl();
                    // Two links that both leave out the web form still count as matching on it.
                    if (this$webUrl == null) {
                        if (other$webUrl == null) {
                            break checkWebUrl;
                        }
                    } else if (this$webUrl.equals(other$webUrl)) {
                        break checkWebUrl;
                    }

                    return false;
                }

                // Same null-safe rule written as early returns: null matches only null.
                Object this$nativeApp = this.getNativeApp();
                Object other$nativeApp = other.getNativeApp();
                if (this$nativeApp == null) {
                    if (other$nativeApp != null) {
                        return false;
                    }
                } else if (!this$nativeApp.equals(other$nativeApp)) {
                    return false;
                }

                // The last form's comparison is returned directly, so all three forms must match
                // for two links to be equal.
                Object this$quickApp = this.getQuickApp();
                Object other$quickApp = other.getQuickApp();
                if (this$quickApp == null) {
                    return other$quickApp == null;
                } else return this$quickApp.equals(other$quickApp);
            }
        }
    }

    public int hashCode() {
        // Starts at 1; each form multiplies the running value by 59 and adds its hash, or 43 when
        // null; with all three null: 102, then 6061, then 357642.
        int result = 1;
        Object $webUrl = this.getWebUrl();
        result = result * 59 + ($webUrl == null ? 43 : $webUrl.hashCode());
        Object $nativeApp = this.getNativeApp();
        result = result * 59 + ($nativeApp == null ? 43 : $nativeApp.hashCode());
        Object $quickApp = this.getQuickApp();
        result = result * 59 + ($quickApp == null ? 43 : $quickApp.hashCode());
        return result;
    }

    public WebUrl getWebUrl() {
        return this.webUrl;
    }

    public NativeAppLink getNativeApp() {
        return this.nativeApp;
    }

    public QuickAppLink getQuickApp() {
        return this.quickApp;
    }
}
