/*
 * The same string lat/lng shape as LocationBean, but a separate Serializable type, so the two
 * coordinate kinds cannot be mixed by assignment.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 黄页门店位置（高德坐标）
 */
@Keep
@Getter
@Setter
public class LocationGaodeBean implements Serializable {
    /**
     * A fixed version id, so a serialized instance still reads back after the class is recompiled.
     */
    private static final long serialVersionUID = -2318843101942816605L;

    @JSONField(name = "lat")
    private String lat;

    @JSONField(name = "lng")
    private String lng;
}
