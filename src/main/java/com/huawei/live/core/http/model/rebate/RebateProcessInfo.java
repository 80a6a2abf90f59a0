/*
 * Bundles a rebate status record and its display material, read from the JSON keys "rebateStatus"
 * and "material". Either can be null when the key is absent.
 */
package com.huawei.live.core.http.model.rebate;

import com.alibaba.fastjson.annotation.JSONField;

public class RebateProcessInfo {

    @JSONField(name = "rebateStatus")
    public RebateInfo rebateStatus;

    public MaterialModel getMaterial() {
        return material;
    }

    @JSONField(name = "material")
    public MaterialModel material;

    public RebateInfo getRebateStatus() {
        return rebateStatus;
    }
}
