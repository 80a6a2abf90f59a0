/*
 * Fastjson-bound link to a quick app: URL, app name, package and the minimum app and platform
 * versions as strings. Lombok supplies accessors and equality.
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
public class QuickAppLink {
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "appName")
    private String appName;
    @JSONField(name = "appPackage")
    private String appPackage;
    @JSONField(name = "minVersion")
    private String minVersion;
    @JSONField(name = "minPlatformVersion")
    private String minPlatformVersion;
    /**
     * Carries no JSONField name, unlike the JSON-mapped fields above.
     */
    private boolean isLastOrder;
}
