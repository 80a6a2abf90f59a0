/*
 * Holds one quick app link entry read from JSON, with five string fields bound to JSON keys of the
 * same names. It mirrors NativeAppLink, but carries minPlatformVersion in place of
 * minAndroidAPILevel and has no appId. equals and hashCode cover the same five fields in the same
 * order, so equal links hash alike, and any new field must go into both methods.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * quick app
 * see {@link NativeAppLink}
 *
 */
@Keep
public class QuickAppLink {
    /**
     * pp中的appPackage
     */
    @JSONField(name = "appPackage")
    private String appPackage;
    /**
     * app的应用url
     */
    @JSONField(name = "url")
    private String url;
    /**
     * app名称
     */
    @JSONField(name = "appName")
    private String appName;
    /**
     * 最小版本
     */
    @JSONField(name = "minVersion")
    private String minVersion;
    /**
     * 最小支持版本
     */
    @JSONField(name = "minPlatformVersion")
    private String minPlatformVersion;

    /**
     * Setters store values as given, with no checks. equals and hashCode read every field, so
     * changing one after the object is used as a HashMap key or HashSet element leaves it in the
     * wrong bucket.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    /**
     * equals calls this on the other object. A subclass that overrides it to require its own type
     * stops it and a plain QuickAppLink from comparing equal in either direction.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QuickAppLink;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QuickAppLink)) {
            return false;
        }
        QuickAppLink other = (QuickAppLink) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // A field pair matches when both are null or when String.equals holds; any mismatch
        // returns false at once.
        String thisUrl = getUrl();
        String otherUrl = other.getUrl();
        if (thisUrl == null) {
            if (otherUrl != null) {
                return false;
            }
        } else if (!thisUrl.equals(otherUrl)) {
            return false;
        }
        String thisAppName = getAppName();
        String otherAppName = other.getAppName();
        if (thisAppName == null) {
            if (otherAppName != null) {
                return false;
            }
        } else if (!thisAppName.equals(otherAppName)) {
            return false;
        }
        String thisAppPackage = getAppPackage();
        String otherAppPackage = other.getAppPackage();
        if (thisAppPackage == null) {
            if (otherAppPackage != null) {
                return false;
            }
        } else if (!thisAppPackage.equals(otherAppPackage)) {
            return false;
        }
        String thisMinVersion = getMinVersion();
        String otherMinVersion = other.getMinVersion();
        if (thisMinVersion == null) {
            if (otherMinVersion != null) {
                return false;
            }
        } else if (!thisMinVersion.equals(otherMinVersion)) {
            return false;
        }
        // Versions are compared as exact text, so "1.0" and "1.00" count as different here.
        String thisMinPlatformVersion = getMinPlatformVersion();
        String otherMinPlatformVersion = other.getMinPlatformVersion();
        if (thisMinPlatformVersion == null) {
            if (otherMinPlatformVersion != null) {
                return false;
            }
        } else if (!thisMinPlatformVersion.equals(otherMinPlatformVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 59 multiplies and 43 stands for a null field. With url and appName both null, the first
        // two steps give 59 + 43 = 102 and then 102 * 59 + 43 = 6061.
        int result = 59;
        int result2 = 43;
        String $url = getUrl();
        int result3 = result + ($url == null ? 43 : $url.hashCode());
        String $appName = getAppName();
        int result4 = (result3 * result) + ($appName == null ? 43 : $appName.hashCode());
        String $appPackage = getAppPackage();
        int result5 = (result4 * result) + ($appPackage == null ? 43 : $appPackage.hashCode());
        String $minVersion = getMinVersion();
        int result6 = (result5 * result) + ($minVersion == null ? 43 : $minVersion.hashCode());
        String $minPlatformVersion = getMinPlatformVersion();
        // minPlatformVersion is added after the final multiply. result2 stays 43 when it is null,
        // otherwise it becomes its hash.
        int i = result6 * result;
        if ($minPlatformVersion != null) {
            result2 = $minPlatformVersion.hashCode();
        }
        return i + result2;
    }

    public String getUrl() {
        return this.url;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public String getMinPlatformVersion() {
        return this.minPlatformVersion;
    }
}
