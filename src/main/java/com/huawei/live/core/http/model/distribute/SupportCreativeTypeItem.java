/*
 * Holds the same pair of service ID and creative types as SupportCreativeType, but here srvId is
 * private and read through getSrvId, while creativeTypes stays public. Both values are set through
 * the constructor or the setters and are stored without copying. The nested builder carries the
 * two values as public fields and reports them in its toString.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 支持创意类型
 */
@Keep
public class SupportCreativeTypeItem {
    @JSONField(name = "creativeTypes")
    public List<Integer> creativeTypes;

    @JSONField(name = "srvId")
    private String srvId;

    public SupportCreativeTypeItem(String srvId, List<Integer> creativeTypes) {
        this.srvId = srvId;
        this.creativeTypes = creativeTypes;
    }

    public static SupportCreativeTypeItemBuilder builder() {
        return new SupportCreativeTypeItemBuilder();
    }

    public List<Integer> getCreativeTypes() {
        return this.creativeTypes;
    }

    public String getSrvId() {
        return this.srvId;
    }

    public void setCreativeTypes(List<Integer> creativeTypes) {
        this.creativeTypes = creativeTypes;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public static class SupportCreativeTypeItemBuilder {
        public String srvId;

        public List<Integer> creativeTypes;

        @Override
        public String toString() {
            return "SupportCreativeTypeItem.SupportCreativeTypeItemBuilder(srvId=" + this.srvId + ", creativeTypes=" + this.creativeTypes + ")";
        }
    }
}
