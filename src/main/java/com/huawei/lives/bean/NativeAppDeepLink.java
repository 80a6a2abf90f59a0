/*
 * Holds an app link read from JSON: the link url, the app's name and package, and a minimum
 * version. Each field has a plain getter and setter, and fastjson maps each key to the field of
 * the same name.
 */
package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Native app link of a distributed ad material (JSON "nativeApp"): deep link and the app that takes it.
 */
@Keep
public class NativeAppDeepLink {
    @JSONField (name = "url")
    private String url;

    @JSONField (name = "appName")
    private String appName;

    @JSONField (name = "appPackage")
    private String appPackage;

    /**
     * Kept as text. The code here neither parses nor compares it.
     */
    @JSONField (name = "minVersion")
    private String minVersion;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
}
