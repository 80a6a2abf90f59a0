package com.huawei.lives.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * Negotiated protocols that are executed by means of quick apps
 */
@Keep
@Data
public class QuickAppLinkInteraction {
    /**
     * 响应本App的交互形式, 欢享连接的跳转地址
     */
    @JSONField(name = "url")
    public String url;

    /**
     * 快应用平台支持该 deeplink 的最低版本
     */
    @JSONField(name = "minPlatformVersion")
    public String minPlatformVersion;

    /**
     * 	欢享连接挂接应用支持该deeplink的最低版本
     */
    @JSONField(name = "minVersion")
    public String minVersion;
}
