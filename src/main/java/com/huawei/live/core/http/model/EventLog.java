/*
 * Holds one event-log entry as four strings, id, type, time and extension info, with Lombok
 * accessors plus equals and hashCode over those instance fields; the static TAG takes no part in
 * equality.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 服务流水
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class EventLog {
    private static final String TAG = "EventLog";

    /**
     * 流水id
     */
    @JSONField(name = "eventLogId")
    private String eventLogId;

    /**
     * 流水类型
     */
    @JSONField(name = "eventType")
    private String eventType;

    /**
     * 流水时间
     */
    @JSONField(name = "eventLogTime")
    private String eventLogTime;

    /**
     * 详情信息
     */
    @JSONField(name = "extensionInfo")
    private String extensionInfo;
}
