/*
 * Describes one coupon from a distribution response: id, numeric type, and amount, remaining
 * count, start fee and validity times, all kept as strings.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Only getters, setters and equals/hashCode are generated, so instances start from the default
 * constructor and are filled through setters.
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class Coupon {
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "amount")
    private String amount;
    @JSONField(name = "remainCount")
    private String remainCount;
    @JSONField(name = "startFee")
    private String startFee;
    /**
     * startTime and endTime are plain strings, and no parsing or format check happens here.
     */
    @JSONField(name = "startTime")
    private String startTime;
    @JSONField(name = "endTime")
    private String endTime;

    /**
     * 优惠类型
     */
    public interface Type {
    }
}
