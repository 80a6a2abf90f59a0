/*
 * Holds one tracking entry of a shipment as fastjson reads it, with snake_case JSON keys mapped to
 * camelCase fields. Lombok generates the accessors.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * 快递单的一条物流轨迹
 */
@Keep
@Getter
@Setter
public class ExpressOrderDetail {
    /**
     * 轨迹描述
     */
    @JSONField(name = "content")
    private String content;

    /**
     * 描述中出现的电话号码
     */
    @JSONField(name = "phone_str")
    private String phoneStr;

    /**
     * The raw status text from the JSON key status. The code here neither parses nor checks it.
     */
    @JSONField(name = "status")
    private String status;

    /**
     * 文本时间
     */
    @JSONField(name = "time")
    private String time;

    /**
     * 毫秒时间戳，大于 0 时优先于文本时间
     */
    @JSONField(name = "time_long")
    private long timeLong;
}
