/*
 * Fastjson-bound result pairing a URL with a numeric hwCode, with Lombok accessors and equality.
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
public class RtdResult {
    @JSONField(name = "url")
    private String url;
    /**
     * A primitive int, so an absent hwCode reads as 0.
     */
    @JSONField(name = "hwCode")
    private int hwCode;
}
