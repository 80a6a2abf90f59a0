/*
 * Holds one monitoring entry of a material, bound from JSON by fastjson: an event type, the URLs
 * to report to and a retry flag.
 */
package com.huawei.live.core.http.model.distrivbute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Monitor {
    @JSONField(name = "eventType")
    private String eventType; // 监控链接类型

    @JSONField(name = "url")
    private String[] url; // 监控链接地址

    @JSONField(name = "retryFlag")
    private int retryFlag; // 上报是否需要重试

    public interface EventType {
    }
}
