/*
 * Describes a quick app link read from JSON with fastjson: package and app name, a URL, and
 * minimum platform and app versions, all held as strings. The class declares no constructor, so
 * the implicit no-argument one is used to create it, and @Keep protects the members from code
 * shrinking.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class HbmQuickAppLink {

    @JSONField (name = "appPackage")
    private String appPackage;

    @JSONField (name = "appName")
    private String appName;

    @JSONField (name = "url")
    private String url;

    /**
     * Both minimum versions are plain strings, with no parsing or validation here.
     */
    @JSONField (name = "minPlatformVersion")
    private String minPlatformVersion;

    @JSONField (name = "minVersion")
    private String minVersion;

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getMinPlatformVersion() {
        return minPlatformVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
