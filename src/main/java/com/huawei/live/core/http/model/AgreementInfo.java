/*
 * JSON model of agreement info: a type, a branch number and a country string.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * 协议内容信息
 *
 */
@Getter
@Setter
@Keep
public class AgreementInfo {

    /**
     * Stays 0 when the JSON has no such key.
     */
    @JSONField(name = "agrType")
    private int agrType;

    @JSONField(name = "branchId")
    private int branchId;

    @JSONField(name = "country")
    private String country;
}
