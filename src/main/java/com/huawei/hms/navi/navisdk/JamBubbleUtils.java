/*
 * Finds congested stretches along a navigation path near the user's position and packs them into
 * JamBubble objects, and merges link traffic into status runs. findJamBubble groups consecutive
 * links with jam type 2, 3 or 4 and keeps groups that contain a type 3 or 4 link. It then hands
 * off to createJamBubbleAhead when the user is on the last segment of such a group, or scans about
 * 2000 ahead and hands off to createJamBubbleSpan. calcDistanceToJam and isNearJam measure how far
 * the user still is from a bubble's start and compare that with a grade- and unit-dependent limit.
 */
package com.huawei.hms.navi.navisdk;

import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.JamBubble;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapTrafficStatus;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;
import com.huawei.navi.navibase.service.jni.NaviJniManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless static helpers. Jam start, jam end and user index in a JamBubble are positions in the
 * path's coordinate list, while the real start and end indices are copied from the group's first
 * and last links.
 */
public final class JamBubbleUtils {

    /**
     * Builds a bubble for a user already on the final segment of a jam; callers pass shpIdx and
     * shpIdx + 1. The length is the straight distance from the user to the coordinate at endIdx,
     * and the time scales the current link's time by that distance over the link's length. Returns
     * null for empty groups, a null location, indices outside the coordinate list, or a bubble
     * that fails the final checks.
     */
    @Nullable
    private static JamBubble createJamBubbleAhead(
        int startIdx,
        int endIdx,
        List<List<MapNaviLink>> jamGroups,
        NaviLocation naviLocation,
        MapNaviLink mapNaviLink,
        MapNaviPath mapNaviPath) {
        JamBubble jamBubble = new JamBubble();
        if (jamGroups.isEmpty() || naviLocation == null) {
            return null;
        }

        List<NaviLatLng> coordList = mapNaviPath.getCoordList();
        if (startIdx < 0 || endIdx >= coordList.size()) {
            return null;
        }
        // Unlike createJamBubbleSpan, this loop does not stop at the first match, so when several
        // groups overlap the span the last one overwrites the fields set by earlier ones.
        for (int groupIdx = 0; groupIdx < jamGroups.size(); groupIdx++) {
            List<MapNaviLink> group = ErrorParser.getItemSafely(jamGroups, groupIdx);
            if (group != null && !group.isEmpty()) {
                MapNaviLink firstLink = ErrorParser.getItemSafely(group, 0);
                if (firstLink == null) {
                    continue;
                }
                int crdBegIndex = firstLink.getCrdBegIndex();
                int size = group.size();
                if (size <= 0) {
                    return null;
                }
                MapNaviLink lastLink = ErrorParser.getItemSafely(group, size - 1);
                if (lastLink == null) {
                    return null;
                }

                NaviLatLng coord = naviLocation.getCoord();
                NaviLatLng endCoord = ErrorParser.getItemSafely(coordList, endIdx);
                if (endCoord == null) {
                    continue;
                }
                int crdEndIndex = lastLink.getCrdEndIndex();
                // Overlap test of the group's coordinate range with the span. Example: for
                // startIdx 14 and endIdx 15, a group spanning coordinates 9 to 15 passes because 9
                // < 15 and 15 > 14.
                if (crdBegIndex < endIdx && crdEndIndex > startIdx) {
                    jamBubble.setJamStartIndex(crdBegIndex);
                    jamBubble.setJamEndIndex(crdEndIndex);
                    jamBubble.setRealStartIndex(firstLink.getRealBegIndex());
                    jamBubble.setRealEndIndex(lastLink.getRealEndIndex());
                    double calcDistanceJni = NaviJniManager.calcDistanceJni(
                        coord.getLongitude(), coord.getLatitude(), endCoord.getLongitude(), endCoord.getLatitude());

                    // time for the distance, scaled from the current link's time and length
                    int travelTime = (int) Math.ceil((mapNaviLink.getTime() * calcDistanceJni) / mapNaviLink.getLength());

                    // The configured unit code picks the unit both for converting the length and
                    // for tagging the bubble.
                    SupportedUnit byCode = SupportedUnit.getByCode(NaviConfig.getCommonUnit());
                    int length = DistanceConverter.toUnitLength(byCode, calcDistanceJni);
                    jamBubble.setUnit(byCode);
                    jamBubble.setJamLength(length);
                    // Example: link time 60 and length 500 with a distance of 250 give travelTime
                    // ceil(30) = 30, so jamTime is ceil(30 / 60.0) = 1. Rounding up keeps any
                    // positive travel time from becoming zero.
                    jamBubble.setJamTime((int) Math.ceil(travelTime / 60.0d));
                    jamBubble.setUserIndex(startIdx);
                    List<NaviLatLng> jamCoords = new ArrayList<>();
                    jamCoords.add(naviLocation.getCoord());
                    jamCoords.add(endCoord);
                    jamBubble.setJamCoords(jamCoords);
                }
            }
        }

        // Rejects a bubble with non-positive time or length, no coordinates, or any index equal to
        // -1.
        if (jamBubble.getJamTime() <= 0
            || jamBubble.getJamLength() <= 0
            || jamBubble.getJamCoords().isEmpty()
            || jamBubble.getJamStartIndex() == -1
            || jamBubble.getJamEndIndex() == -1
            || jamBubble.getUserIndex() == -1) {
            return null;
        }
        return jamBubble;
    }

    /**
     * Returns null unless the path has links and coordinates and there is a link at linkIndex,
     * which is used as the user's current link. The other helpers measure from the user's
     * coordinate to coordinate shpIdx + 1, so the search window starts at that next coordinate.
     */
    @Nullable
    public static JamBubble findJamBubble(MapNaviPath mapNaviPath, NaviLocation naviLocation, int linkIndex) {
        int shpIdx = naviLocation.getShpIdx();
        List<NaviLatLng> coordList = mapNaviPath.getCoordList();
        List<MapNaviLink> oldLinks = mapNaviPath.getAllLinks();
        if (oldLinks == null || oldLinks.isEmpty() || coordList == null || coordList.isEmpty()) {
            return null;
        }
        MapNaviLink mapNaviLink = ErrorParser.getItemSafely(oldLinks, linkIndex);
        if (mapNaviLink == null) {
            return null;

        }
        // group consecutive links with jam type 2, 3 or 4
        List<MapNaviLink> allLinks = mapNaviPath.getAllLinks();
        List<MapNaviLink> sameLink = new ArrayList<>();
        List<List<MapNaviLink>> jamGroups = new ArrayList<>();
        // A run is closed either by a link of another jam type or by reaching the last index, and
        // null links are skipped without closing it. Example: jam types [3, 3, 1, 2, 4] give
        // groups [3, 3] and [2, 4].
        for (int linkIdx = 0; linkIdx < allLinks.size(); linkIdx++) {
            MapNaviLink link = ErrorParser.getItemSafely(allLinks, linkIdx);
            if (link != null) {
                int jamType = link.getJamType();
                if (jamType == 2 || jamType == 3 || jamType == 4) {
                    sameLink.add(link);
                    if (linkIdx == allLinks.size() - 1) {
                        jamGroups.add(sameLink);
                        sameLink = new ArrayList<>();
                    }
                } else {
                    if (!sameLink.isEmpty()) {
                        jamGroups.add(sameLink);
                    }
                    sameLink = new ArrayList<>();
                }
            }
        }
        // drop groups made only of jam type 2 links
        List<List<MapNaviLink>> filteredGroups = new ArrayList<>();
        // A group whose links are all type 2 is dropped; [2, 4] is kept because only one of its
        // two links is type 2.
        for (int groupIdx = 0; groupIdx < jamGroups.size(); groupIdx++) {
            List<MapNaviLink> group = ErrorParser.getItemSafely(jamGroups, groupIdx);
            if (group != null) {
                int typeTwoCount = 0;
                for (int groupLinkIdx = 0; groupLinkIdx < group.size(); groupLinkIdx++) {
                    MapNaviLink groupLink = ErrorParser.getItemSafely(group, groupLinkIdx);
                    if (groupLink != null && groupLink.getJamType() == 2) {
                        typeTwoCount++;
                    }
                }
                if (typeTwoCount != group.size()) {
                    filteredGroups.add(group);
                }
            }
        }

        for (int groupIdx = 0; groupIdx < filteredGroups.size(); groupIdx++) {
            List<MapNaviLink> group = ErrorParser.getItemSafely(filteredGroups, groupIdx);
            if (group != null && !group.isEmpty()) {
                MapNaviLink lastLink = ErrorParser.getItemSafely(group, group.size() - 1);
                // Matches only when the user's index is the last segment of a jam group
                // (crdEndIndex - 1). The bubble then covers just that one segment, and the
                // look-ahead below is skipped.
                if (lastLink == null || shpIdx != lastLink.getCrdEndIndex() - 1) {
                    continue;
                } else {
                    return createJamBubbleAhead(shpIdx, shpIdx + 1, filteredGroups, naviLocation, mapNaviLink, mapNaviPath);
                }
            }
        }
        // distance starts as the length from coordinate shpIdx + 1 to the end of the current link,
        // summed segment by segment. The piece from the user to that first coordinate is not
        // included.
        int startIdx = shpIdx + 1;
        double distance = 0.0d;
        for (int coordIdx = startIdx; coordIdx < mapNaviLink.getCrdEndIndex(); coordIdx++) {
            NaviLatLng fromCoord = ErrorParser.getItemSafely(coordList, coordIdx);
            int nextIdx = coordIdx + 1;
            NaviLatLng toCoord = ErrorParser.getItemSafely(coordList, nextIdx);
            if (fromCoord != null && toCoord != null) {
                distance += NaviJniManager.calcDistanceJni(
                    fromCoord.getLongitude(), fromCoord.getLatitude(), toCoord.getLongitude(), toCoord.getLatitude());
            }
        }
        // look ahead along the following links up to 2000 m
        int offset = 1;
        MapNaviLink nextLink = ErrorParser.getItemSafely(oldLinks, linkIndex + 1);
        // Adds whole following links while the running total stays within 2000. nextLink ends up
        // as the first link that would pass it, or null when the path runs out. Example: 300 so
        // far plus links of 800 and 700 reach 1800; a following 500 link would make 2300, so it
        // becomes nextLink.
        while (nextLink != null && nextLink.getLength() + distance <= 2000.0d) {
            distance += nextLink.getLength();
            offset++;
            nextLink = ErrorParser.getItemSafely(oldLinks, linkIndex + offset);
        }
        int endIdx = -1;
        // The limit falls inside nextLink, so its coordinates are walked until the total passes
        // 2000. The window ends at that coordinate, offset from the link's first coordinate index,
        // or at its last counted coordinate if the total never passes.
        if (nextLink != null) {
            List<NaviLatLng> coords = nextLink.getCoords();
            int lastCoordIdx = 0;
            for (int coordIdx = 1; coordIdx < coords.size(); coordIdx++) {
                NaviLatLng currentCoord = ErrorParser.getItemSafely(coords, coordIdx);
                NaviLatLng previousCoord = ErrorParser.getItemSafely(coords, coordIdx - 1);
                if (currentCoord != null && previousCoord != null) {
                    distance += NaviJniManager.calcDistanceJni(
                        currentCoord.getLongitude(), currentCoord.getLatitude(), previousCoord.getLongitude(),
                        previousCoord.getLatitude());
                    lastCoordIdx = coordIdx;
                    if (distance > 2000.0d) {
                        break;
                    }
                }
            }
            endIdx = nextLink.getCrdBegIndex() + lastCoordIdx;
        } else {
            // No link crosses the limit, so the window ends where the last whole link added ends;
            // with offset still 1 that is the current link itself.
            MapNaviLink lastLink = ErrorParser.getItemSafely(oldLinks, (linkIndex + offset) - 1);
            if (lastLink != null) {
                endIdx = lastLink.getCrdEndIndex();
            }
        }
        return createJamBubbleSpan(startIdx, endIdx, filteredGroups, naviLocation, mapNaviLink, mapNaviPath);
    }

    /**
     * Only strings containing '.' or ',' are changed: trailing zeros are removed, then one
     * trailing '.', then one trailing ','. Example: "12.500" becomes "12.5", and "3.00" becomes
     * "3." and then "3". Null is returned unchanged.
     */
    public static String trimNumericString(String number) {
        if (number != null && (number.indexOf(".") >= 0 || number.indexOf(",") >= 0)) {
            return number.replaceAll("0+?$", "").replaceAll("[.]$", "").replaceAll("[,]$", "");
        }
        return number;
    }

    /**
     * Merges neighbouring links with equal status into one MapTrafficStatus run, in route order,
     * with mapTrafficStatus as the open run. A status change flushes the open run, and the last
     * element also flushes the run it ends up in. Example: statuses [A, A, B] give [A+A, B]. A
     * one-element list is added directly because no later element would flush it.
     */
    public static List<MapTrafficStatus> buildTrafficStatuses(List<MapNaviLink> list) {
        ArrayList<MapTrafficStatus> arrayList = new ArrayList<>();
        MapTrafficStatus mapTrafficStatus = null;
        for (int linkIdx = 0; linkIdx < list.size(); linkIdx++) {
            MapNaviLink mapNaviLink = ErrorParser.getItemSafely(list, linkIdx);
            if (mapNaviLink != null) {
                MapTrafficStatus mapTrafficLink = mapNaviLink.toMapTrafficLink();
                if (mapTrafficStatus == null) {
                    if (list.size() == 1) {
                        arrayList.add(mapTrafficLink);
                    }
                } else {
                    boolean isLast = linkIdx == list.size() - 1;
                    if (mapTrafficStatus.getStatus() == mapTrafficLink.getStatus()) {
                        // merge into the current status and keep accumulating
                        mapTrafficStatus.append(mapTrafficLink);
                        if (isLast) {
                            arrayList.add(mapTrafficStatus);
                        }
                        // Skips the reassignment below, so the merged run stays open rather than
                        // the appended link.
                        continue;
                    } else {
                        arrayList.add(mapTrafficStatus);
                        if (isLast) {
                            arrayList.add(mapTrafficLink);
                        }
                    }
                }
                mapTrafficStatus = mapTrafficLink;
            }
        }
        return arrayList;
    }

    /**
     * Replaces the path's traffic statuses with runs rebuilt from all of its current links.
     */
    public static void refreshAllJams(MapNaviPath mapNaviPath) {
        mapNaviPath.setTrafficStatuses(buildTrafficStatuses(mapNaviPath.getAllLinks()));
    }

    /**
     * Returns false for empty links or coordinates, a linkIndex past the end, or a null link.
     * Otherwise it compares calcDistanceToJam with a limit chosen by unit and by bit 0 of the
     * current link's grade.
     */
    public static boolean isNearJam(MapNaviPath mapNaviPath, NaviLocation naviLocation, int linkIndex, JamBubble jamBubble) {
        List<NaviLatLng> coordList = mapNaviPath.getCoordList();
        List<MapNaviLink> oldLinks = mapNaviPath.getAllLinks();
        if (oldLinks == null || oldLinks.isEmpty() || coordList == null || coordList.isEmpty()) {
            return false;
        }
        if (linkIndex >= oldLinks.size()) {
            return false;
        }
        MapNaviLink currentLink = ErrorParser.getItemSafely(oldLinks, linkIndex);
        if (currentLink == null) {
            return false;
        }
        double calcDistanceToJam = calcDistanceToJam(mapNaviPath, naviLocation, linkIndex, jamBubble);

        SupportedUnit byCode = SupportedUnit.getByCode(NaviConfig.getCommonUnit());
        double threshold = 400.0d;
        if (byCode == null) {
            byCode = SupportedUnit.METRIC;
        }
        // Imperial limits are 1000 ft when grade bit 0 is set and 400 ft otherwise, converted to
        // 304.8 m and 121.92 m. Metric limits are 300 m and 100 m, and an unmatched unit code is
        // treated as metric.
        if (byCode.equals(SupportedUnit.IMPERIAL)) {
            if ((currentLink.getGrade() & 1) == 1) {
                threshold = 1000.0d;
            }
            // feet to meters
            threshold *= 0.3048d;
        } else {
            if ((currentLink.getGrade() & 1) == 1) {
                threshold = 300.0d;
            } else {
                threshold = 100.0d;
            }
        }
        return calcDistanceToJam < threshold;

    }

    /**
     * Sums three parts: the user's distance to coordinate shpIdx + 1, the segments from there to
     * the current link's end coordinate, and the full length of each following link that ends no
     * later than the bubble's jam start. Example: with shpIdx 10 and a current link ending at 13,
     * it adds user to 11, 11 to 12 and 12 to 13, then whole later links. Empty inputs or an
     * out-of-range linkIndex give 0.
     */
    public static double calcDistanceToJam(
        MapNaviPath mapNaviPath, NaviLocation naviLocation, int linkIndex, JamBubble jamBubble) {
        int shpIdx = naviLocation.getShpIdx();
        List<NaviLatLng> coordList = mapNaviPath.getCoordList();
        List<MapNaviLink> oldLinks = mapNaviPath.getAllLinks();
        double distance = 0.0d;
        if (oldLinks == null || oldLinks.isEmpty() || coordList == null || coordList.isEmpty()) {
            return 0.0d;
        }
        if (linkIndex >= oldLinks.size()) {
            return 0.0d;
        }
        // When there is no coordinate after shpIdx, this first piece is left out.
        NaviLatLng nextCoord = ErrorParser.getItemSafely(coordList, shpIdx + 1);
        if (nextCoord != null) {
            NaviLatLng coord = naviLocation.getCoord();
            distance = 0.0d + NaviJniManager.calcDistanceJni(
                coord.getLongitude(), coord.getLatitude(), nextCoord.getLongitude(), nextCoord.getLatitude());
        }
        MapNaviLink mapNaviLink = ErrorParser.getItemSafely(oldLinks, linkIndex);
        if (mapNaviLink == null) {
            return distance;
        }
        int crdEndIndex = mapNaviLink.getCrdEndIndex();
        // The loop is bounded by both the link end (inclusive) and the list size.
        for (int coordIdx = shpIdx + 2; coordIdx <= crdEndIndex && coordIdx < coordList.size(); coordIdx++) {
            NaviLatLng fromCoord = ErrorParser.getItemSafely(coordList, coordIdx - 1);
            NaviLatLng toCoord = ErrorParser.getItemSafely(coordList, coordIdx);
            if (fromCoord != null && toCoord != null) {
                distance += NaviJniManager.calcDistanceJni(
                    fromCoord.getLongitude(), fromCoord.getLatitude(), toCoord.getLongitude(), toCoord.getLatitude());
            }
        }
        // add the following links that end before the jam starts
        for (int nextLinkIdx = linkIndex + 1; ; nextLinkIdx++) {
            // Stops at the first link that ends after the jam starts, so a link that only partly
            // precedes the jam is not counted.
            MapNaviLink nextLink = ErrorParser.getItemSafely(oldLinks, nextLinkIdx);
            if (oldLinks.size() <= nextLinkIdx || nextLink == null
                || nextLink.getCrdEndIndex() > jamBubble.getJamStartIndex()) {
                break;
            }
            distance += nextLink.getLength();
        }

        return distance;
    }

    /**
     * Builds a bubble from the first jam group whose coordinate range overlaps the window startIdx
     * to endIdx. By default, length and time are sums over the whole group. The coordinates are
     * the overlap of window and group, led by the user's position when the user is already inside
     * the jam. Returns null for an index of -1, an empty window (startIdx >= endIdx), no groups,
     * or a null location.
     */
    @Nullable
    private static JamBubble createJamBubbleSpan(
        int startIdx,
        int endIdx,
        List<List<MapNaviLink>> jamGroups,
        NaviLocation naviLocation,
        MapNaviLink mapNaviLink,
        MapNaviPath mapNaviPath) {
        JamBubble jamBubble = new JamBubble();
        if (startIdx == -1 || endIdx == -1) {
            return null;
        }

        if (jamGroups.isEmpty() || naviLocation == null) {
            return null;
        }

        if (startIdx >= endIdx) {
            return null;
        }
        List<NaviLatLng> coordList = mapNaviPath.getCoordList();
        for (int groupIdx = 0; groupIdx < jamGroups.size(); groupIdx++) {
            List<MapNaviLink> group = ErrorParser.getItemSafely(jamGroups, groupIdx);
            if (group != null && !group.isEmpty()) {
                MapNaviLink firstLink = ErrorParser.getItemSafely(group, 0);
                if (firstLink == null) {
                    continue;
                }
                int crdBegIndex = firstLink.getCrdBegIndex();
                int size = group.size();
                if (size <= 0) {
                    return null;
                }
                MapNaviLink lastLink = ErrorParser.getItemSafely(group, size - 1);
                if (lastLink == null) {
                    continue;
                }
                int crdEndIndex = lastLink.getCrdEndIndex();
                // The group must begin before the window ends and end after it starts; the break
                // below keeps this first match.
                if (crdBegIndex < endIdx && crdEndIndex > startIdx) {
                    jamBubble.setJamStartIndex(crdBegIndex);
                    jamBubble.setJamEndIndex(crdEndIndex);
                    jamBubble.setRealStartIndex(firstLink.getRealBegIndex());
                    jamBubble.setRealEndIndex(lastLink.getRealEndIndex());
                    double jamLength = 0.0d;

                    int jamTime = 0;
                    for (int groupLinkIdx = 0; groupLinkIdx < group.size(); groupLinkIdx++) {
                        MapNaviLink groupLink = ErrorParser.getItemSafely(group, groupLinkIdx);
                        if (groupLink != null) {
                            jamLength += groupLink.getLength();
                            jamTime += groupLink.getTime();
                        }
                    }
                    // user is already inside the jam: count only the part still ahead
                    if (naviLocation.getShpIdx() >= crdBegIndex) {
                        jamLength = 0.0d;
                        double remainingTime = 0.0d;
                        // Counts segments from coordinate shpIdx + 1 to the current link's end.
                        // Time is recomputed each step as link time × running length ÷ link
                        // length, so the last value covers the whole piece.
                        for (int shpIdx = naviLocation.getShpIdx() + 1; shpIdx < mapNaviLink.getCrdEndIndex(); shpIdx++) {
                            NaviLatLng fromCoord = ErrorParser.getItemSafely(coordList, shpIdx);
                            int nextIdx = shpIdx + 1;
                            NaviLatLng toCoord = ErrorParser.getItemSafely(coordList, nextIdx);
                            if (fromCoord != null && toCoord != null) {
                                jamLength += NaviJniManager.calcDistanceJni(
                                    fromCoord.getLongitude(), fromCoord.getLatitude(), toCoord.getLongitude(),
                                    toCoord.getLatitude());
                                remainingTime = (mapNaviLink.getTime() * jamLength) / mapNaviLink.getLength();
                            }
                        }
                        // Then adds the full length and time of each group link that starts at or
                        // after the current link's end. Earlier group links, including the current
                        // one, are not added again.
                        for (int groupLinkIdx = 0; groupLinkIdx < group.size(); groupLinkIdx++) {
                            MapNaviLink groupLink = ErrorParser.getItemSafely(group, groupLinkIdx);
                            if (groupLink != null && groupLink.getCrdBegIndex() >= mapNaviLink.getCrdEndIndex()) {
                                jamLength += groupLink.getLength();
                                remainingTime += (double) groupLink.getTime();
                            }
                        }
                        jamTime = (int) remainingTime;
                    }
                    SupportedUnit byCode = SupportedUnit.getByCode(NaviConfig.getCommonUnit());
                    int length = DistanceConverter.toUnitLength(byCode, jamLength);
                    jamBubble.setUnit(byCode);
                    jamBubble.setJamLength(length);
                    // Integer division by 60 with a floor of 1: 59 gives 1, 150 gives 2 and 0
                    // gives 1, so a filled bubble never has a time below 1.
                    jamBubble.setJamTime(Math.max(1, jamTime / 60));
                    // Unlike createJamBubbleAhead, the user index here is the coordinate after
                    // shpIdx, not startIdx.
                    jamBubble.setUserIndex(naviLocation.getShpIdx() + 1);
                    List<NaviLatLng> jamCoords = new ArrayList<>();
                    // coordinate range where the searched span and the jam overlap
                    int coordStart;
                    int coordEnd;
                    // The four checks cover every pairing of startIdx before, or at or after, the
                    // jam start with endIdx at or before, or after, the jam end, clamping to the
                    // overlap. Example: window 12 to 40 and jam 20 to 30 give 20 to 30; window 25
                    // to 40 gives 25 to 30.
                    if (startIdx < crdBegIndex && endIdx > crdEndIndex) {
                        coordStart = crdBegIndex;
                        coordEnd = crdEndIndex;
                    } else {
                        coordStart = -1;
                        coordEnd = -1;
                    }
                    if (startIdx >= crdBegIndex && endIdx <= crdEndIndex) {
                        coordStart = startIdx;
                        coordEnd = endIdx;
                    }
                    if (startIdx < crdBegIndex && endIdx <= crdEndIndex) {
                        coordStart = crdBegIndex;
                        coordEnd = endIdx;
                    }
                    if (startIdx >= crdBegIndex && endIdx > crdEndIndex) {
                        coordStart = startIdx;
                        coordEnd = crdEndIndex;
                    }
                    // The range includes coordEnd, and coordinates that come back null are
                    // skipped.
                    for (int coordIdx = coordStart; coordIdx < coordEnd + 1; coordIdx++) {
                        NaviLatLng coord = ErrorParser.getItemSafely(coordList, coordIdx);
                        if (coord != null) {
                            jamCoords.add(coord);
                        }
                    }
                    List<NaviLatLng> bubbleCoords = new ArrayList<>();
                    // The user's own coordinate leads the list only when the user is already
                    // inside the jam and some jam coordinates were found.
                    if (naviLocation.getShpIdx() >= crdBegIndex && jamCoords.size() > 0) {
                        bubbleCoords.add(naviLocation.getCoord());
                    }
                    bubbleCoords.addAll(jamCoords);
                    jamBubble.setJamCoords(bubbleCoords);

                    break;
                } else {
                    continue;
                }
            }
        }

        // Rejects the bubble when its coordinate list is empty or any of time, length or the three
        // indices equals -1.
        if (jamBubble.getJamTime() == -1
            || jamBubble.getJamLength() == -1
            || jamBubble.getJamCoords().isEmpty()
            || jamBubble.getJamStartIndex() == -1
            || jamBubble.getJamEndIndex() == -1
            || jamBubble.getUserIndex() == -1) {
            return null;
        }
        return jamBubble;
    }
}
