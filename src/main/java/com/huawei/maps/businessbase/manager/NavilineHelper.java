/*
 * Holds one static map, shared across the class, from a long key to lists of NavilineCache
 * entries; NavilineCache itself declares no members.
 */
package com.huawei.maps.businessbase.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavilineHelper {
    public static final Map<Long, List<NavilineCache>> navilineCacheMap = new HashMap<>();

    /**
     * line cache data.
     */
    public static class NavilineCache {
    }
}
