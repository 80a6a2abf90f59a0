/*
 * Fastjson-bound monitoring entry: an event type, the URLs tied to it and a retry flag. Lombok
 * supplies accessors and field-wise equality.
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
public class Monitor {
    @JSONField(name = "eventType")
    private String eventType;
    @JSONField(name = "url")
    private String[] url;
    /**
     * A primitive int, so a missing retryFlag in the JSON leaves it at 0.
     */
    @JSONField(name = "retryFlag")
    private int retryFlag;

    public interface EventType {
    }
}
