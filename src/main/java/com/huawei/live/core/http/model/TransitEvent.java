/*
 * Lombok generates a no-arg constructor and an all-args constructor that takes eventType,
 * eventTime, dataVersion and body in declared order. Reordering the fields therefore reorders that
 * constructor's arguments.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 生活服务平台中转上报事件
 */
@Keep
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TransitEvent {
    private String eventType;

    private String eventTime;

    private String dataVersion;

    /**
     * 事件内容，JSON 对象字符串
     */
    private String body;
}
