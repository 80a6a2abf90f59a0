/*
 * Wraps one string id from JSON. Lombok's equals/hashCode compare only that id.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 下发内容所属的运营策略
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Strategy {
    @JSONField(name = "id")
    private String id;
}
