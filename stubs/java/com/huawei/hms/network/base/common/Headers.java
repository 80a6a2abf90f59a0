// Stand-in for the HMS network kit Headers (com.huawei.hms.network.base.common): case-insensitive
// header lookup over a response's header map.
package com.huawei.hms.network.base.common;

import java.util.List;
import java.util.Map;

public final class Headers {
    private final Map<String, List<String>> map;

    private Headers(Map<String, List<String>> map) {
        this.map = map;
    }

    public static Headers of(Map<String, List<String>> map) {
        return new Headers(map == null ? java.util.Collections.emptyMap() : map);
    }

    public String get(String name) {
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(entry.getValue().size() - 1);
            }
        }
        return null;
    }

    /**
     * Every value of the header, in order; empty when it is absent.
     */
    public List<String> values(String name) {
        List<String> result = new java.util.ArrayList<>();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && entry.getValue() != null) {
                result.addAll(entry.getValue());
            }
        }
        return result;
    }
}
