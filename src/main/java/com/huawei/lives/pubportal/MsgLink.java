/*
 * Fastjson-mapped link of a content item: an integer link type, a parameter read from the value
 * key, and a string map read from extMsg.
 */
package com.huawei.lives.pubportal;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * 卡片动态链接
 */
@Data
@ToString
@Keep
public class MsgLink
{
    @JSONField(name = "linkType")
    private int linkType;

    @JSONField(name = "value")
    private String param;

    @JSONField(name = "extMsg")
    private Map<String, String> extraInfo;
}
