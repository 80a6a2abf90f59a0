/*
 * Keeps, per route id, the list of followed service areas in one static map. Each method is static
 * synchronized and calls init() first, so the map is created on first use and is never null when
 * read. getInstance() returns an instance with no state of its own.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.FurnitureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service areas the user follows, per route id.
 */
public final class ServerAreaManager {
    private static final ServerAreaManager INSTANCE = new ServerAreaManager();
    private static Map<Integer, List<FurnitureInfo>> furnitureInfos;

    private ServerAreaManager() {
    }

    public static ServerAreaManager getInstance() {
        return INSTANCE;
    }

    public static synchronized void init() {
        if (furnitureInfos == null) {
            furnitureInfos = new HashMap<>();
        }
    }

    public static synchronized void addServerArea(int routeId, FurnitureInfo info) {
        init();
        List<FurnitureInfo> list = furnitureInfos.get(routeId);
        if (list == null) {
            list = new ArrayList<>();
            furnitureInfos.put(routeId, list);
        }
        // Duplicates are found with FurnitureInfo.equals, so adding the same area twice for a
        // route keeps one entry.
        if (!list.contains(info)) {
            list.add(info);
        }
    }

    public static synchronized void removeServerArea(int routeId, FurnitureInfo info) {
        init();
        List<FurnitureInfo> list = furnitureInfos.get(routeId);
        if (list != null) {
            // List.remove drops only the first entry equal to info; an empty list stays mapped to
            // the route.
            list.remove(info);
        }
    }

    public static synchronized boolean hasServerArea(int routeId, FurnitureInfo info) {
        init();
        List<FurnitureInfo> list = furnitureInfos.get(routeId);
        return list != null && list.contains(info);
    }

    public static synchronized void clearPath(int routeId) {
        init();
        furnitureInfos.remove(routeId);
    }

    public static synchronized Map<Integer, List<FurnitureInfo>> getFurnitureInfos() {
        init();
        // Returns the map object itself, so a caller sees later changes and its own changes alter
        // this state.
        return furnitureInfos;
    }

    public static synchronized void clearFurniture() {
        init();
        furnitureInfos.clear();
    }
}
