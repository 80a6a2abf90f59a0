/*
 * Binds one service id to its list of CP identifiers from the JSON keys srvId and cpList; Lombok
 * generates the accessors.
 */
package com.huawei.lives.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

/**
 * 业务专区与CP对应关系数据
 *
 */
@Data
@Keep
public class ServiceCpConfig {
    @JSONField(name = "srvId")
    private String srvId;

    @JSONField(name = "cpList")
    private List<String> cpList;
}
