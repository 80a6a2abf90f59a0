/*
 * Models one maneuver step of a route as a list of links plus a slice of route coordinates.
 * addLink adds each link's length to the step length, and getLength reports that total only while
 * at least one link is present. The coordinate slice is set either directly with setCoords, which
 * also sets the turn point to the last coordinate, or cut from a full route shape with
 * setPathCoords using the start and end indices. The indices must therefore be set before calling
 * setPathCoords. Turn, maneuver and assist types are stored in the shared MapNaviStepDetail object
 * rather than in this class.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navisdk.DistanceConverter;
import com.huawei.hms.navi.navisdk.ErrorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapNaviStep {
    public static final int UTURN_LEFT = 607;
    public static final int UTURN_RIGHT = 608;
    /**
     * Grows through addLink or is overwritten by setLength; both paths write the same field.
     */
    private int length = 0;
    /**
     * Holds the raw value given to setTime; getDuration scales it down by 10.
     */
    private int duration = 0;
    private int endCrdIndex = 0;
    private int begCrdIndex = 0;
    private int stepTrafficLightNumber = 0;
    private List<MapNaviLink> links = new ArrayList<>();
    /**
     * Starts as a copy-on-write list, but setCoords may replace it with any List the caller
     * passes.
     */
    private List<NaviLatLng> crds = new CopyOnWriteArrayList<>();
    private MapNaviStepDetail detail = new MapNaviStepDetail();
    private NaviLatLng turnPoint;
    private double lengthToStartPoint = 0;

    /**
     * The link must be non-null, because its length is read right after it is added.
     */
    public void addLink(MapNaviLink link) {
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        this.links.add(link);
        this.length += link.getLength();
    }

    public int getAssiType() {
        return this.detail.getAssiType();
    }

    public List<NaviLatLng> getCoords() {
        return this.crds;
    }

    public MapNaviStepDetail getDetail() {
        return this.detail;
    }

    /**
     * Integer division truncates: a stored 125 gives 12.
     */
    public int getDuration() {
        return this.duration / 10;
    }

    public int getEndIndex() {
        return this.endCrdIndex;
    }

    /**
     * Returns 0 whenever there are no links, even after setLength; for example, setLength(500)
     * with no links added still reports 0.
     */
    public int getLength() {
        List<MapNaviLink> mapNaviLinks = this.links;
        if (mapNaviLinks == null || mapNaviLinks.isEmpty()) {
            return 0;
        }
        return this.length;
    }

    public double getLengthToStartPoint() {
        return this.lengthToStartPoint;
    }

    /**
     * Appends light coordinates to the caller's list and recounts the lights from zero. Only
     * complete links with a non-null light coordinate count: with three complete links, two of
     * them with lights, it adds 2 coordinates and sets the count to 2. It returns false only when
     * the link list is null, and then leaves the count untouched.
     */
    public boolean getLinkTrafficLightCoords(List<NaviLatLng> trafficLightCoords) {
        if (null == this.links) {
            return false;
        }
        this.stepTrafficLightNumber = 0;
        for (MapNaviLink link : this.links) {
            if (link.getLinkComplete()) {
                NaviLatLng trafficLightCoord = link.getTrafficLightCoord();
                if (trafficLightCoord != null) {
                    trafficLightCoords.add(trafficLightCoord);
                    ++this.stepTrafficLightNumber;
                }
            }
        }
        return true;
    }

    public List<MapNaviLink> getLinks() {
        return this.links;
    }

    public int getManeuverType() {
        return this.detail.getManeuverType();
    }

    public int getStartIndex() {
        return this.begCrdIndex;
    }

    /**
     * Uses the raw length field directly, so unlike getLength it skips the empty-links check.
     */
    public String getStepDetailString(SupportedUnit unit) {
        return DistanceConverter.convertDistanceInUnit(this.length, unit).toString();
    }

    public int getTrafficLightNum() {
        return this.stepTrafficLightNumber;
    }

    public NaviLatLng getTurnPoint() {
        return this.turnPoint;
    }

    public int getTurnType() {
        return this.detail.getTurnType();
    }

    /**
     * The range is half-open: with begin 10 and end 20, index 10 is contained and index 20 is not.
     */
    public boolean isContain(int coordIndex) {
        return coordIndex >= this.begCrdIndex && coordIndex < this.endCrdIndex;
    }

    public void setAssiType(int assiType) {
        this.detail.setAssiType(assiType);
    }

    /**
     * The list must be non-null. An empty list keeps the previous turn point, and a non-empty one
     * sets the turn point to its last coordinate.
     */
    public void setCoords(List<NaviLatLng> list) {
        this.crds = list;
        if (this.crds.size() > 0) {
            this.turnPoint = ErrorParser.getItemSafely(this.crds, this.crds.size() - 1);
        }
    }

    public void setDetail(MapNaviStepDetail detailInfo) {
        this.detail = detailInfo;
    }

    public void setEndIndex(int endIndex) {
        this.endCrdIndex = endIndex;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLengthToStartPoint(double lengthToStartPoint) {
        this.lengthToStartPoint = lengthToStartPoint;
    }

    public void setManeuverType(int maneuverType) {
        this.detail.setManeuverType(maneuverType);
    }

    /**
     * Unlike isContain, the end index here is inclusive, and the loop stops at the shape's size.
     * With begin 2 and end 4 over 10 points, it takes points 2, 3 and 4, skipping null entries. A
     * negative begin or a null shape leaves the current coordinates unchanged. This method does
     * not update the turn point.
     */
    public void setPathCoords(List<NaviLatLng> shps) {
        if (this.begCrdIndex < 0 || shps == null) {
            return;
        }
        this.crds = new CopyOnWriteArrayList<>();
        for (int i = this.begCrdIndex; i <= this.endCrdIndex && i < shps.size(); ++i) {
            NaviLatLng naviLatLng = ErrorParser.getItemSafely(shps, i);
            if (naviLatLng != null) {
                this.crds.add(naviLatLng);
            }
        }
    }

    public void setStartIndex(int startIndex) {
        this.begCrdIndex = startIndex;
    }

    public void setTime(int time) {
        this.duration = time;
    }

    /**
     * The value is overwritten the next time getLinkTrafficLightCoords runs with a non-null link
     * list.
     */
    public void setTrafficLightNumber(int trafficLightNumber) {
        this.stepTrafficLightNumber = trafficLightNumber;
    }

    public void setTurnType(int turnType) {
        this.detail.setTurnType(turnType);
    }
}
