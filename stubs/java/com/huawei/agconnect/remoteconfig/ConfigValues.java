// Stand-in for the AppGallery Connect remote-config fetch result: the values fetched from the
// remote service; a key that was not fetched reads as null.
package com.huawei.agconnect.remoteconfig;

import java.util.Map;

public class ConfigValues {
    private final Map<String, String> values;

    public ConfigValues(Map<String, String> values) {
        this.values = values;
    }

    public Boolean getValueAsBoolean(String key) {
        String value = values.get(key);
        return value == null ? null : Boolean.valueOf(value);
    }

    public Long getValueAsLong(String key) {
        String value = values.get(key);
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getValueAsString(String key) {
        return values.get(key);
    }
}
