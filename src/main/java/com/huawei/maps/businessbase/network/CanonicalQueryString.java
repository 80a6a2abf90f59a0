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
        Collections.sort(pairs, (a, b) -> {
            int ia = a.indexOf('=');
            int ib = b.indexOf('=');
            int c = a.substring(0, ia).compareTo(b.substring(0, ib));
            return c != 0 ? c : a.substring(ia + 1).compareTo(b.substring(ib + 1));
        });
        return String.join("&", pairs);
    }
}
