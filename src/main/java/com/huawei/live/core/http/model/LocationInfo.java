/*
 * Holds lat and lng as doubles, unlike the string-based location beans. A missing key leaves the
 * value at 0.0.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * 门店位置
 */
@Keep
@Getter
@Setter
public class LocationInfo {
    @JSONField(name = "lat")
    private double lat;

    @JSONField(name = "lng")
    private double lng;
}
