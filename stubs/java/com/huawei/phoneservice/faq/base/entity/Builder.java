// Stand-in for the FAQ SDK's init parameters (com.huawei.phoneservice.faq.base.entity.Builder):
// the key/value pairs the app hands the SDK at init.
package com.huawei.phoneservice.faq.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class Builder {
    private final Map<String, String> values = new LinkedHashMap<>();

    public Builder set(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> getMap() {
        return values;
    }
}
