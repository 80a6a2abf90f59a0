/*
 * Wraps one image url from JSON, with Lombok accessors and equality based on url.
 */
package com.huawei.live.core.http.model.award;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 奖品图片
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Picture {
    @JSONField(name = "url")
    private String url;
}
