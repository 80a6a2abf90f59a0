/*
 * Keeps two static sets of allowed route-strategy combinations, each combination being a set of
 * strategy name strings, filled once by the static initializer when the class loads. The outer
 * sets hash the inner sets by their content, so a lookup with a set holding AVOID_TOLL and
 * AVOID_FERRY matches whatever order its elements were added in.
 */
package com.huawei.maps.businessbase.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 路线规划工具
 *
 */
public class PathPlanStrategyUtil {

    // 路线策略组合
    public static final Set<Set<String>> routeStrategyCombos = new HashSet<>(16);

    // 默认路线策略组合
    public static final Set<Set<String>> defaultStrategyCombos = new HashSet<>(16);


    public interface Strategy {
    }

    public static String strategyType = "1";

    static {
        // route strategy
        HashSet<String> combos1 = new HashSet<>(8);
        combos1.add("SAVE_TIME");
        routeStrategyCombos.add(combos1);

        HashSet<String> combos2 = new HashSet<>(8);
        combos2.add("INTELLIGENT_ROUTE");
        routeStrategyCombos.add(combos2);

        HashSet<String> combos3 = new HashSet<>(8);
        combos3.add("SAVE_DISTANCE");
        routeStrategyCombos.add(combos3);

        HashSet<String> combos4 = new HashSet<>(8);
        combos4.add("AVOID_TOLL");
        routeStrategyCombos.add(combos4);

        HashSet<String> combos5 = new HashSet<>(8);
        combos5.add("AVOID_FERRY");
        routeStrategyCombos.add(combos5);

        HashSet<String> combos6 = new HashSet<>(8);
        // Set equality makes the add order here irrelevant. An inner set must not be changed after
        // it is added, or the outer HashSet keeps it under a stale hash.
        combos6.add("AVOID_FERRY");
        combos6.add("AVOID_TOLL");
        routeStrategyCombos.add(combos6);

        HashSet<String> combos7 = new HashSet<>(8);
        combos7.add("AVOID_HIGHWAY");
        routeStrategyCombos.add(combos7);

        // 默认
        HashSet<String> defaultSet1 = new HashSet<>(8);
        defaultSet1.add("SAVE_TIME");
        defaultStrategyCombos.add(defaultSet1);

        HashSet<String> defaultSet2 = new HashSet<>(8);
        defaultSet2.add("INTELLIGENT_ROUTE");
        defaultStrategyCombos.add(defaultSet2);


    }
}
