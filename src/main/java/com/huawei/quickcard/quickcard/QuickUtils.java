package com.huawei.quickcard.quickcard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helpers of the quick-card platform API.
 */
public final class QuickUtils {
    /**
     * Ability names: dotted identifiers ("system.router", "hag.share").
     */
    private static final Pattern ABILITY_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private QuickUtils() {
    }

    public static boolean checkAbilityFormat(String abilityName) {
        return abilityName != null && ABILITY_NAME.matcher(abilityName).matches();
    }

    /**
     * The map's keys, sorted.
     */
    public static List<String> genMapList(Map<String, ?> map) {
        List<String> names = new ArrayList<>(map.keySet());
        names.sort(null);
        return names;
    }
}
