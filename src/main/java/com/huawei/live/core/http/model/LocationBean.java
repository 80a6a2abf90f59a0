/*
 * Keeps the coordinates as strings read from lat and lng, with no parsing. The class is
 * Serializable, so a whole instance can be passed through Java serialization.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 黄页门店位置（WGS84）
 */
@Keep
@Getter
@Setter
public class LocationBean implements Serializable {
    /**
     * A fixed version id, so a serialized instance still reads back after the class is recompiled.
     */
    private static final long serialVersionUID = 4209163815405541672L;

    @JSONField(name = "lat")
    private String lat;

    @JSONField(name = "lng")
    private String lng;
}
