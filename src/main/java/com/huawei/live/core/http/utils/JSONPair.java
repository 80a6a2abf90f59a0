package com.huawei.live.core.http.utils;

import android.util.Pair;

/**
 * Key-value pair whose first value becomes a JSON field name in appendPairs.
 */
public class JSONPair extends Pair<String, Object> {

    /**
     * Constructor for a Pair.
     *
     * @param first first object in the pair
     * @param second second object in the pair
     */
    public JSONPair(String first, Object second) {
        super(first, second);
    }
}
