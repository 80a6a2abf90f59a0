package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * Negotiated protocols that are executed by means of native apps
 */
@Keep
@Data
public class NativeAppLinkInteraction {
    /**
     * 响应本App的交互形式, 取值：欢享连接的跳转地址
     */
    @JSONField(name = "url")
    public String url;

    /**
     * 响应本App的交互形式, 取值：欢享连接挂接的应用的名称
     */
    @JSONField(name = "appName")
    public String appName;

    /**
     * 响应本App的交互形式, 取值：欢享连接挂接的应用包名
     */
    @JSONField(name = "appPackage")
    public String appPackage;

    /**
     * 欢享连接挂接应用支持该跳转的最低版本
     */
    @JSONField(name = "minVersion")
    public String minVersion;

    /**
     * Android最小版本号
     */
    @JSONField(name = "minAndroidAPILevel")
    public String minAndroidAPILevel;
}
