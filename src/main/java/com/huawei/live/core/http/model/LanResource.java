/*
 * A name/value string pair read from JSON. Lombok's equals/hashCode compare both strings, so equal
 * pairs match in sets and maps.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 多语言资源项：资源名与当前语言下的取值
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class LanResource {
    @JSONField(name = "name")
    private String name;

    @JSONField(name = "value")
    private String value;
}
