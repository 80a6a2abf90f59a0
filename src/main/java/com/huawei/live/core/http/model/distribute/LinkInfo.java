/*
 * Groups three optional link objects, of types WebUrl, NativeAppLink and QuickAppLink, which
 * fastjson reads from the JSON keys webURL, nativeApp and quickApp. Any of them may be null, and
 * equals and hashCode cover all three, deferring to each link type's own methods. With no declared
 * constructor, instances are made through the implicit no-argument constructor and filled by the
 * setters or by fastjson.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class LinkInfo {

    /**
     * The JSON key is webURL, with upper-case URL, while the Java field is webUrl, so the
     * annotation alone keeps the two matched.
     */
    @JSONField(name = "webURL")
    private WebUrl webUrl;

    @JSONField(name = "nativeApp")
    private NativeAppLink nativeApp;

    @JSONField(name = "quickApp")
    private QuickAppLink quickApp;

    public WebUrl getWebUrl() {
        return this.webUrl;
    }

    public NativeAppLink getNativeApp() {
        return this.nativeApp;
    }

    public QuickAppLink getQuickApp() {
        return this.quickApp;
    }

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
     * Checked against the other object in equals, so a subclass can narrow which objects it
     * accepts as equal.
     */
    public boolean canEqual(Object other) {
        return other instanceof LinkInfo;
    }

    /**
     * Compares webUrl, nativeApp and quickApp in turn, null-safely, through each type's own
     * equals, so how deep the comparison goes depends on those classes.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkInfo)) {
            return false;
        }
        LinkInfo other = (LinkInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        WebUrl this$webURL = this.getWebUrl();
        WebUrl other$webURL = other.getWebUrl();
        if (this$webURL == null ? other$webURL != null : !this$webURL.equals(other$webURL)) {
            return false;
        }
        NativeAppLink this$nativeApp = this.getNativeApp();
        NativeAppLink other$nativeApp = other.getNativeApp();
        if (this$nativeApp == null ? other$nativeApp != null : !this$nativeApp.equals(other$nativeApp)) {
            return false;
        }
        QuickAppLink this$quickApp = this.getQuickApp();
        QuickAppLink other$quickApp = other.getQuickApp();
        if (this$quickApp == null ? other$quickApp != null : !this$quickApp.equals(other$quickApp)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same 59/43 scheme as the other models: three null links give 357642, and each
     * non-null link adds whatever its own hashCode returns at its step.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        WebUrl $webURL = this.getWebUrl();
        result = result * PRIME + ($webURL == null ? 43 : $webURL.hashCode());
        NativeAppLink $nativeApp = this.getNativeApp();
        result = result * PRIME + ($nativeApp == null ? 43 : $nativeApp.hashCode());
        QuickAppLink $quickApp = this.getQuickApp();
        result = result * PRIME + ($quickApp == null ? 43 : $quickApp.hashCode());
        return result;
    }
}
