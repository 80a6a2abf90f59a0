/*
 * Carries an id, name and icon URL under the JSON keys cpId, cpName and cpIconUrl, with
 * Lombok-generated accessors, equals and hashCode over all three.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 合作方信息
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class CpData {
    @JSONField(name = "cpId")
    public String cpId;

    @JSONField(name = "cpName")
    public String cpName;

    @JSONField(name = "cpIconUrl")
    public String cpIconUrl;
}
