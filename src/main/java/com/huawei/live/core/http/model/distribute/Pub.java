/*
 * Fastjson-bound public-account record: id, display names as a string map, logo URL, state and
 * whether the account is followed. Fields are public, with Lombok getters and setters beside them.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * pubState and followed are Integer, so they stay null when absent rather than 0; equality
 * compares all five fields, including the map.
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Pub {
    /**
     * 公众号id
     */
    @JSONField(name = "pubId")
    public String pubId;

    /**
     * 公众号展示名称
     */
    @JSONField(name = "disName")
    public Map<String, String> disName;

    /**
     * 公众号Logo地址
     */
    @JSONField(name = "logoUrl")
    public String logoUrl;

    /**
     * 公众号状态
     */
    @JSONField(name = "pubState")
    public Integer pubState;

    /**
     * 当前公众号是否已关注
     */
    @JSONField(name = "followed")
    public Integer followed;
}
