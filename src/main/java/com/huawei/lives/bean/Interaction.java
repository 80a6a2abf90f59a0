/*
 * Holds the targets a card can open, a web URL, a native app deep link and a quick app link, bound
 * from JSON keys through fastjson annotations. Any of the three may be null; equality, hashing and
 * toString cover all three and hand the nested objects to their own implementations.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * card interaction
 *
 */
@Keep
public class Interaction {
    /**
     * h5 link
     */
    @JSONField(name = "webURL")
    public String webURL;

    /**
     * native app link
     */
    @JSONField(name = "deepLink")
    public NativeAppLinkInteraction deepLink;

    /**
     * quick app
     */
    @JSONField(name = "quickApp")
    public QuickAppLinkInteraction quickApp ;


    /**
     * Lets a subclass refuse equality by overriding this; equals calls it on the other object, not
     * on this one.
     */
    public boolean canEqual(final Object other) {
        return other instanceof Interaction;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Interaction)) return false;
        final Interaction other = (Interaction) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$webURL = this.getWebURL();
        final Object other$webURL = other.getWebURL();
        if (this$webURL == null ? other$webURL != null : !this$webURL.equals(other$webURL))
            return false;
        final Object this$deepLink = this.getDeepLink();
        final Object other$deepLink = other.getDeepLink();
        // Deep-link and quick-app equality are delegated to the nested types' equals, so their
        // definitions decide whether two separately parsed links match.
        if (this$deepLink == null ? other$deepLink != null : !this$deepLink.equals(other$deepLink))
            return false;
        final Object this$quickApp = this.getQuickApp();
        final Object other$quickApp = other.getQuickApp();
        if (this$quickApp == null ? other$quickApp != null : !this$quickApp.equals(other$quickApp))
            return false;
        return true;
    }

    public NativeAppLinkInteraction getDeepLink() {
        return this.deepLink;
    }

    public QuickAppLinkInteraction getQuickApp() {
        return this.quickApp;
    }

    public String getWebURL() {
        return this.webURL;
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals with multiplier 59 and 43 for null; with all
        // three fields null the result is ((1*59+43)*59+43)*59+43 = 6061*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $webURL = this.getWebURL();
        result = result * PRIME + ($webURL == null ? 43 : $webURL.hashCode());
        final Object $deepLink = this.getDeepLink();
        result = result * PRIME + ($deepLink == null ? 43 : $deepLink.hashCode());
        final Object $quickApp = this.getQuickApp();
        result = result * PRIME + ($quickApp == null ? 43 : $quickApp.hashCode());
        return result;
    }

    public void setDeepLink(final NativeAppLinkInteraction deepLink) {
        this.deepLink = deepLink;
    }

    public void setQuickApp(final QuickAppLinkInteraction quickApp) {
        this.quickApp = quickApp;
    }

    public void setWebURL(final String webURL) {
        this.webURL = webURL;
    }

    /**
     * Nested objects are printed through their own toString, and a null one prints as "null".
     */
    public String toString() {
        return "Interaction(webURL=" + this.getWebURL() + ", deepLink=" + this.getDeepLink() + ", quickApp=" + this.getQuickApp() + ")";
    }

}
