/*
 * A fixed lookup from a dimension string to its number, built once when the class loads and
 * wrapped as unmodifiable.
 */
package com.huawei.hag.abilitykit.entities;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Form dimensions as the FA manager numbers them: "1*2" is 1, "2*2" 2, "2*4" 3, "4*4" 4.
 */
public final class CardDimension {
    public static final Map<String, Integer> DIM_CONVERTION;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("1*2", 1);
        map.put("2*2", 2);
        map.put("2*4", 3);
        map.put("4*4", 4);
        // Strings not in the map, such as "4*2", make get return null, and any put throws.
        DIM_CONVERTION = Collections.unmodifiableMap(map);
    }

    private CardDimension() {
    }
}
