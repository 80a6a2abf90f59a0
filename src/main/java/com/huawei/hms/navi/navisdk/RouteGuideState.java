/*
 * A mutable snapshot of route-guidance progress: flags for off-route, rerouting, start and
 * arrival, counters and indexes for segments, items and via points, and the current segment,
 * camera, lane and speech details. Most fields are public and written directly by other code; the
 * few getters return these same fields.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.map.navigate.guideengine.common.consts.ForkIconTypeEnum;
import com.huawei.map.navigate.guideengine.common.consts.GuideSpeechType;
import com.huawei.map.navigate.guideengine.common.consts.ManeuverType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Route guidance state at a particular point in time.
 *
 */
public final class RouteGuideState {
    public boolean offRoute;
    public boolean rerouting;
    public boolean guidanceStarted;
    public boolean arrivalNotified;

    /**
     * Every counter and index starts at zero except itemIndex and cameraIndex, which take the int
     * default, also zero.
     */
    public int segmentCount = 0;
    public int segmentIndex = 0;
    public int itemCount = 0;
    public int itemIndex;
    public int viaIndex = 0;
    public boolean passedVia = false;
    private boolean stateChanged = false;
    private double lastDistance = 0.0;
    public double remainingDistance = 0.0;

    public boolean finished = false;
    public boolean rerouteNeeded = false;
    public float speedLimit;
    /**
     * Starts at -1 rather than zero.
     */
    public long lastUpdateTime = -1L;
    public int trafficLightCount = 0;
    public int tollCount = 0;

    private List<GuideItem> guideItems = new ArrayList<>();

    public List<GuideItem> items = new ArrayList<>();
    public List<GuideItem> nextItems = new ArrayList<>();
    public GuideSpeechType speechType;
    public List<ViaPoint> viaPoints = new ArrayList<>();
    /**
     * Defaults to eight-direction fork icons unless changed.
     */
    public ForkIconTypeEnum forkIconType = ForkIconTypeEnum.EIGHT_DIRECTIONS;
    public Set<LaneInfo2> laneInfos;
    public int cameraIndex;
    public CameraInfo cameraInfo;

    public RouteSegment currentSegment;

    /**
     * Gets the length of the route yet to be travelled.
     *
     * @return remaining distance
     */
    public final double getRemainingDistance(){
        // Returns the public field, so a direct write to remainingDistance is seen here at once.
        return remainingDistance;
    }

    /**
     * Gets the list of guide items.
     *
     * @return List of guide items
     */
    public final List<GuideItem> getGuideItems() {
        // Returns the private list itself rather than a copy, so callers' changes alter this
        // state; it is separate from the public items list.
        return guideItems;
    }

    public ManeuverType maneuverType = null;

    public final ManeuverType getManeuverType() {
        return maneuverType;
    }
}
