/*
 * Describes one road facility along the route: a type code, distances to it, its link position,
 * toll and direction data. It also turns the distance into display units. getConvertedRetainDist
 * formats dist2event using the unit from NaviSettings. getDistanceForUserByUnit prefers the
 * current step's remaining distance from the shared NaviInfoHolder and falls back to dist2event,
 * formatted by the attr unit code. The type is stored as an int and converted to RoadFurnitureType
 * on every read.
 */
package com.huawei.hms.navi.navibase.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.enums.RoadFurnitureType;
import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navisdk.DistanceUtil;
import com.huawei.hms.navi.navisdk.NaviInfoHolder;
import com.huawei.hms.navi.navisdk.NaviSettings;

import java.util.ArrayList;

/**
 * facility information of road
 */
public class FurnitureInfo {
    /**
     * Facility type
     */
    private int type;

    /**
     * Change tag
     */
    private boolean switchTag;

    /**
     * speed limit
     */
    private int speedLimitInfo;

    /**
     * name
     */
    private String name;

    /**
     * distance
     */
    private int dist2event;

    /**
     * distance
     */
    private int dist2begin;

    /**
     * attribute
     */
    private int attr;
    /**
     * link index
     */
    private int linkIndex;
    /**
     * offset of the road facility projected on the link
     */
    private float relativeCoord;
    /**
     * Offset of the element on the link (percentage)
     */
    private float coordPercent;
    /**
     * toll rate
     */
    private String tollRate;
    /**
     * toll count
     */
    private String tollCount;
    /**
     * direction
     */
    private int orientation;
    /**
     * turn road direction type
     */
    private int turnRoadDirType = 0;

    /**
     * continuous angle information on the road
     */
    private double angle;

    /**
     * dirTexts
     */
    private ArrayList<String> dirTexts = new ArrayList<>();

    /**
     * coordinate
     */
    private NaviLatLng coordinate;

    /**
     * Type -1 marks an unset facility, the counters start at 0 and the name is empty. linkIndex,
     * the offsets, orientation and angle keep Java's zero defaults, while tollRate, tollCount and
     * coordinate stay null.
     */
    public FurnitureInfo() {
        this.type = -1;
        this.switchTag = false;
        this.speedLimitInfo = 0;
        this.name = "";
        this.dist2event = 0;
        this.dist2begin = 0;
        this.attr = 0;
    }

    public double getAngle() {
        return angle;
    }

    public int getAttr() {
        return attr;
    }

    /**
     * get the retain distance of current step.
     * such as 2.5km, 200m.
     * it includes "km" or "m", also if imperial, "mi", "ft".
     *
     * @return distance info
     */
    public Distance getConvertedRetainDist() {
        int dstMeter = dist2event;
        // An unknown unit code falls back to metric rather than failing.
        int code = NaviSettings.getUnit();
        SupportedUnit unit = SupportedUnit.getByCode(code);
        if (unit == null) {
            unit = SupportedUnit.METRIC;
        }
        if (unit.equals(SupportedUnit.IMPERIAL)) {
            // Metres become feet by 3.2808, then miles by 5280: 1000 m gives 3280.8 ft, about
            // 0.621 mi.
            double feet = dstMeter * 3.2808;
            double miles = feet / 5280.0;
            String text;
            // From 6 mi upward long-mile rounding applies. Below 0.2 mi whole feet are shown,
            // truncated by the cast: 300 m gives "984 ft". The band in between uses short-mile
            // rounding.
            if (miles >= 6.0) {
                text = DistanceUtil.roundLongMiles(miles) + " mi";
            } else if (miles < 0.2) {
                text = (int) feet + " ft";
            } else {
                text = DistanceUtil.roundShortMiles(miles) + " mi";
            }
            return DistanceUtil.parseDistance(text);
        }
        String text;
        // Above 10000 m the km text is formatted with arguments 1000 and 0, and from 1001 to 10000
        // m with 100 and 1. Exactly 1000 m is written as "1.0 km" directly. Anything lower,
        // negatives included, stays in metres, e.g. 850 gives "850 m".
        if (dstMeter > 10000) {
            text = DistanceUtil.formatDistance(dstMeter, 1000, "km", 0);
        } else if (dstMeter > 1000) {
            text = DistanceUtil.formatDistance(dstMeter, 100, "km", 1);
        } else if (dstMeter == 1000) {
            text = "1.0 km";
        } else {
            text = dstMeter + " m";
        }
        return DistanceUtil.parseDistance(text);
    }

    public float getCoordPercent() {
        return coordPercent;
    }

    public NaviLatLng getCoordinate() {
        return coordinate;
    }

    public ArrayList<String> getDirTexts() {
        return dirTexts;
    }

    public int getDist2Event() {
        return dist2event;
    }

    public int getDist2begin() {
        return dist2begin;
    }

    @Nullable
    public Distance getDistanceForUserByUnit() {
        // A dist2event of -1 means no distance is known, so null is returned.
        if (this.dist2event == -1) {
            return null;
        }

        // When a NaviInfo exists, its current step's remaining distance wins and this facility's
        // own dist2event is ignored.
        NaviInfo naviInfo = NaviInfoHolder.getInstance().naviInfo;
        if (naviInfo == null) {
            // Without NaviInfo, attr is compared with the imperial unit code to pick imperial or
            // metric formatting of dist2event; any other attr value gives metric.
            return (this.attr == SupportedUnit.IMPERIAL.getCode()) ? DistanceUtil
                .imperialDistance((double) this.dist2event) : DistanceUtil.metricDistance(this.dist2event);
        }

        return DistanceUtil.toDistance(naviInfo.getCurStepRetainDistance());
    }

    /**
     * get linkIndex
     *
     * @return linkIndex
     */
    public int getLinkIndex() {
        return linkIndex;
    }

    public String getName() {
        return name;
    }

    public int getOrientation() {
        return orientation;
    }

    public float getRelativeCoord() {
        return relativeCoord;
    }

    public int getSpeedLimitInfo() {
        return speedLimitInfo;
    }

    public String getTollCount() {
        return tollCount;
    }

    public String getTollRate() {
        return tollRate;
    }

    public int getTurnRoadDirType() {
        return turnRoadDirType;
    }

    /**
     * The stored code is converted on every call, so what an unmatched code such as the default -1
     * yields depends on RoadFurnitureType.valueOf.
     */
    public RoadFurnitureType getType() {
        return RoadFurnitureType.valueOf(type);
    }

    public boolean isSwitchTag() {
        return switchTag;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public void setCoordPercent(float coordPercent) {
        this.coordPercent = coordPercent;
    }

    public void setCoordinate(NaviLatLng coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * The caller's list reference is stored, so later changes to it show here.
     */
    public void setDirTexts(ArrayList<String> dirTexts) {
        this.dirTexts = dirTexts;
    }

    public void setDist2Event(int dist2Event) {
        this.dist2event = dist2Event;
    }

    public void setDist2begin(int dist2begin) {
        this.dist2begin = dist2begin;
    }

    /**
     * set linkIndex
     *
     * @param linkIndex linkIndex
     */
    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRelativeCoord(float relativeCoord) {
        this.relativeCoord = relativeCoord;
    }

    public void setSpeedLimitInfo(int speedLimitInfo) {
        this.speedLimitInfo = speedLimitInfo;
    }

    public void setSwitchTag(boolean switchTag) {
        this.switchTag = switchTag;
    }

    public void setTollCount(String tollCount) {
        this.tollCount = tollCount;
    }

    public void setTollRate(String tollRate) {
        this.tollRate = tollRate;
    }

    public void setTurnRoadDirType(int turnRoadDirType) {
        this.turnRoadDirType = turnRoadDirType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the enum's int code, so both setType overloads feed the same field; a null argument
     * throws NullPointerException.
     */
    public void setType(RoadFurnitureType type) {
        this.type = type.getVar();
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only some fields; the link position, toll, direction, orientation and coordinate
        // data are left out.
        return "FurnitureInfo{"
            + "type=" + type
            + ", switchTag=" + switchTag
            + ", speedLimitInfo=" + speedLimitInfo
            + ", name=" + name
            + ", dist2event=" + dist2event
            + ", dist2begin=" + dist2begin
            + ", attr=" + attr
            + ", turnRoadDirType =" + turnRoadDirType
            + ", angle = " + angle
            + '}';
    }
}
