/*
 * Holds one coupon amount as a string under the JSON key amount, with Lombok-generated accessors,
 * equals and hashCode.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 优惠券参数
 *
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Coupons {
    @JSONField(name = "amount")
    public String amount;
}
