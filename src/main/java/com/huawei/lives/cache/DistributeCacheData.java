/*
 * Storable wrapper holding one Data object, serialised to JSON by store and parsed back by
 * restore, which overwrites data in place and returns this same instance.
 */
package com.huawei.lives.cache;

import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.persistance.Storable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * 卡片内容缓存对象
 */
@Getter
@EqualsAndHashCode
public class DistributeCacheData implements Storable {
    public Data data;

    public DistributeCacheData() {
    }

    public DistributeCacheData(Data data) {
        this.data = data;
    }

    @Override
    public Storable restore(String json) {
        data = JSONUtils.parseObject(json, Data.class);
        return this;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(data);
    }
}
