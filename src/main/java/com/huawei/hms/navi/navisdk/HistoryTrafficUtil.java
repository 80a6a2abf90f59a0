/*
 * Builds history-traffic requests from a route and turns the matching responses back into per-link
 * traffic entries. createRequest groups the route links with jam type 1, 4 or 6 by jam type for
 * the request, and caches an hwId-to-link-index dictionary under the caller's key.
 * buildTrafficInfos later uses that key to put each returned link back at its route position, then
 * removes the dictionary. Each key is therefore meant for one createRequest followed by one
 * buildTrafficInfos or removeDictionary call.
 */
package com.huawei.hms.navi.navisdk;

import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.model.HistoryTrafficInfo;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.service.network.model.HistoryTrafficRequest;
import com.huawei.navi.navibase.service.network.model.HistoryTrafficResponse;
import com.huawei.navi.navibase.service.network.model.TrafficLinkInfo;
import com.huawei.navi.navibase.service.network.model.TrafficResponseLinkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HistoryTrafficUtil {
    private static final String TAG = "HistoryTrafficUtil";
    /**
     * Dictionaries shared across calls, one per request key; an entry lives from createRequest
     * until buildTrafficInfos or removeDictionary removes it.
     */
    private static Map<String, Map<Long, IndexedLink>> jamCache = new HashMap<>();

    /**
     * Pairs a link with its position in the route's link list, so a response keyed only by hwId
     * can be placed back in route order.
     */
    public static final class IndexedLink {
        public int index;
        public MapNaviLink link;

        public IndexedLink(int i, MapNaviLink mapNaviLink) {
            this.index = i;
            this.link = mapNaviLink;
        }
    }

    /**
     * Returns null only for a null path. A path with no links, or with a null link, still yields a
     * request carrying a null jam status, the current time and the path's total time, and nothing
     * is cached for the key in that case.
     */
    @Nullable
    public static HistoryTrafficRequest createRequest(MapNaviPath mapNaviPath, String key) {
        String linkError;
        String pathError;
        if (mapNaviPath == null) {
            pathError = "naviPath is invalids";
        } else {
            HistoryTrafficRequest historyTrafficRequest = new HistoryTrafficRequest();
            List<MapNaviLink> allLinks = mapNaviPath.getAllLinks();
            HashMap jamStatus = null;
            if (allLinks == null || allLinks.size() <= 0) {
                linkError = "links is empty";
            } else {
                HashMap jamTypeLinks = new HashMap();
                Map<Long, IndexedLink> linkWithIndexMap = new HashMap<>();
                int i = 0;
                // Example: links 0 to 4 where links 1 and 3 have jam type 4 give jam status {4:
                // [link1, link3]} and cache {hwId1: (1, link1), hwId3: (3, link3)}.
                while (true) {
                    if (i >= allLinks.size()) {
                        jamCache.put(key, linkWithIndexMap);
                        NaviLog.i(TAG, " add dictionaries: " + key);
                        jamStatus = jamTypeLinks;
                        historyTrafficRequest.setJamStatus(jamStatus);
                        historyTrafficRequest.setStartTimeStamp(System.currentTimeMillis());
                        historyTrafficRequest.setTimeOffset(mapNaviPath.getAllTime());
                        return historyTrafficRequest;
                    }
                    MapNaviLink link = ErrorParser.getItemSafely(allLinks, i);
                    if (link == null) {
                        linkError = "link is empty";
                        break;
                    }
                    int jamType = link.getJamType();
                    // Links with any other jam type are neither sent nor cached.
                    if (jamType == 1 || jamType == 4 || jamType == 6) {
                        TrafficLinkInfo trafficLinkInfo = new TrafficLinkInfo();
                        if (jamTypeLinks.containsKey(jamType)) {
                            trafficLinkInfo.setHwId(link.getHwId());
                            trafficLinkInfo.setDir(link.getDir());
                            ((List) jamTypeLinks.get(jamType)).add(trafficLinkInfo);
                        } else {
                            ArrayList linkInfos = new ArrayList();
                            trafficLinkInfo.setHwId(link.getHwId());
                            trafficLinkInfo.setDir(link.getDir());
                            linkInfos.add(trafficLinkInfo);
                            jamTypeLinks.put(jamType, linkInfos);
                        }
                        // Keyed by hwId, so a repeated hwId keeps only the later link's index.
                        linkWithIndexMap.put(link.getHwId(), new IndexedLink(i, link));
                    }
                    i++;
                }
            }
            NaviLog.e(TAG, linkError);
            historyTrafficRequest.setJamStatus(jamStatus);
            historyTrafficRequest.setStartTimeStamp(System.currentTimeMillis());
            historyTrafficRequest.setTimeOffset(mapNaviPath.getAllTime());
            return historyTrafficRequest;
        }
        NaviLog.e(TAG, pathError);
        return null;
    }

    /**
     * Returns an empty string when the path has no links or its first link is null.
     */
    public static String getFirstLinkCountryCode(MapNaviPath mapNaviPath) {
        List<MapNaviLink> allLinks = mapNaviPath.getAllLinks();
        if (allLinks == null || allLinks.size() <= 0) {
            NaviLog.e(TAG, "links is empty");
            return "";
        }
        MapNaviLink link = ErrorParser.getItemSafely(allLinks, 0);
        if (link == null) {
            return "";
        }
        return link.getCountryCode();
    }

    /**
     * Converts a response into route-ordered entries using the dictionary cached under key. The
     * dictionary is removed on both returns, including the empty-result one, so a second call with
     * the same key returns an empty list.
     */
    public static List<HistoryTrafficInfo> buildTrafficInfos(HistoryTrafficResponse historyTrafficResponse, String key) {
        Map<Integer, List<TrafficResponseLinkInfo>> jamStatusMap = historyTrafficResponse.getJamStatus();
        Map<Long, IndexedLink> map = jamCache.get(key);
        if (jamStatusMap == null || jamStatusMap.size() <= 0 || map == null || map.size() <= 0) {
            removeDictionary(key);
            return new ArrayList();
        }
        ArrayList<HistoryTrafficInfo> trafficInfos = new ArrayList<>();
        for (Map.Entry<Integer, List<TrafficResponseLinkInfo>> entry : jamStatusMap.entrySet()) {
            List<TrafficResponseLinkInfo> value = entry.getValue();
            if (value != null && value.size() > 0) {
                int intValue = entry.getKey();
                for (int i = 0; i < value.size(); i++) {
                    TrafficResponseLinkInfo trafficResponseLinkInfo = value.get(i);
                    // Response links whose hwId is not in the request dictionary are logged and
                    // skipped rather than failing the whole conversion.
                    IndexedLink indexedLink = map.get(trafficResponseLinkInfo.getHwId());
                    if (indexedLink == null) {
                        NaviLog.e(TAG, "indexLink is not found in dictionaries, jamType:" + intValue + " index: " + i);
                    } else {
                        HistoryTrafficInfo historyTrafficInfo = new HistoryTrafficInfo();
                        historyTrafficInfo.setLinkIndex(indexedLink.index);
                        // The entry's point is the link's first coordinate, or null if the link
                        // has no coordinates.
                        historyTrafficInfo.setPoint(ErrorParser.getItemSafely(indexedLink.link.getCoords(), 0));
                        historyTrafficInfo.setJamType(intValue);
                        historyTrafficInfo.setTimeStamp(trafficResponseLinkInfo.getTimeStamp());
                        trafficInfos.add(historyTrafficInfo);
                    }
                }
            }
        }
        // Sorts ascending by route link index, interleaving the jam types that the response
        // grouped separately.
        trafficInfos.sort((left, right) -> {
            return left.getLinkIndex() - right.getLinkIndex();
        });
        NaviLog.i(TAG, "trafficInfos size: " + trafficInfos.size());
        removeDictionary(key);
        return trafficInfos;
    }

    /**
     * Drops the key's dictionary; for a key that is not cached this only logs.
     */
    public static void removeDictionary(String key) {
        jamCache.remove(key);
        NaviLog.i(TAG, " remove dictionaries: " + key + " dictionaries size: " + jamCache.size());
    }
}
