/*
 * Pairs one service ID with a list of creative type codes, serialized by fastjson under the names
 * in the field annotations. Instances come from the constructor or from the builder, whose chained
 * setters collect srvId and creativeTypes and pass them to the constructor in build. equals and
 * hashCode are not overridden, so two instances holding the same values are still unequal.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 支持创意类型
 */
@Keep
public class SupportCreativeType
{
    @JSONField(name = "creativeTypes")
    public List<Integer> creativeTypes;

    @JSONField(name = "srvId")
    public String srvId;

    /**
     * Takes srvId first. The list is stored as given, not copied, so later changes made by the
     * caller show through getCreativeTypes.
     */
    public SupportCreativeType(String srvId, List<Integer> creativeTypes)
    {
        this.srvId = srvId;
        this.creativeTypes = creativeTypes;
    }

    public static SupportCreativeTypeBuilder builder()
    {
        return new SupportCreativeTypeBuilder();
    }

    public List<Integer> getCreativeTypes()
    {
        return this.creativeTypes;
    }

    public String getSrvId()
    {
        return this.srvId;
    }

    public void setCreativeTypes(List<Integer> creativeTypes)
    {
        this.creativeTypes = creativeTypes;
    }

    public void setSrvId(String srvId)
    {
        this.srvId = srvId;
    }

    public static class SupportCreativeTypeBuilder
    {
        public List<Integer> creativeTypes;

        public String srvId;

        public SupportCreativeTypeBuilder creativeTypes(List<Integer> creativeTypes)
        {
            this.creativeTypes = creativeTypes;
            return this;
        }

        public SupportCreativeType build()
        {
            return new SupportCreativeType(this.srvId, this.creativeTypes);
        }

        public SupportCreativeTypeBuilder srvId(String srvId)
        {
            this.srvId = srvId;
            return this;
        }

        @Override
        public String toString()
        {
            return "SupportCreativeType.SupportCreativeTypeBuilder(srvId=" + this.srvId + ", creativeTypes=" + this.creativeTypes + ")";
        }
    }
}
