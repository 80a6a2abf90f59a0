package com.huawei.maps.businessbase.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The query of a URL in the canonical form a request signature covers: its name=value pairs
 * sorted by name, then value, joined with "&". A null or empty query gives "".
 */
public class CanonicalQueryString {
    private final String query;

    public CanonicalQueryString(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        if (query == null || query.isEmpty()) {
            return "";
        }
        List<String> pairs = new ArrayList<>();
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                pairs.add(pair.contains("=") ? pair : pair + "=");
            }
        }
        Collections.sort(pairs);
        return String.join("&", pairs);
    }
}
