// Stand-in for the Huawei customer-service FAQ SDK's parameter builder
// (com.huawei.phoneservice.faq.base.entity.Builder): it collects the SDK parameters the app sets.
package com.huawei.phoneservice.faq.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class Builder {
    private final Map<String, String> params = new LinkedHashMap<>();

    public Builder set(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(params);
    }
}
