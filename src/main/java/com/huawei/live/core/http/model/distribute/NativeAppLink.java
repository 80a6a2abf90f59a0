/*
 * Fastjson-bound link to a native app: target URL, app name, package, app id, channel and the
 * minimum app version and API level, all kept as unparsed strings. Lombok supplies accessors and
 * equality.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
public class NativeAppLink {
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "appName")
    private String appName;
    @JSONField(name = "appPackage")
    private String appPackage;
    @JSONField(name = "minVersion")
    private String minVersion;
    @JSONField(name = "minAndroidAPILevel")
    private String minAndroidAPILevel;
    @JSONField(name = "appId")
    private String appId;
    @JSONField(name = "channelId")
    private String channelId;
    /**
     * Unlike the other fields it has no JSONField name, and Lombok names its accessors
     * isLastOrder() and setLastOrder().
     */
    private boolean isLastOrder;
}
