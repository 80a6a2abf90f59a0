/*
 * Lombok supplies the getters, setters and value-based equals/hashCode over itemKey and itemValue,
 * so two items with equal strings compare equal.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 公共配置项：键值对
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class CommonConfigItem {
    @JSONField(name = "itemKey")
    private String itemKey;

    @JSONField(name = "itemValue")
    private String itemValue;
}
