package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.enums.NaviMode;
import com.huawei.hms.navi.navibase.enums.VehicleType;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.navi.navibase.data.enums.GuideStatus;

import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Process-wide state of one navigation session: vehicle type, guide status, the planned paths and
 * the route being switched to. destroy() drops the instance; reset() clears the session.
 */
public class NaviContext {
    private static NaviContext instance;

    public VehicleType vehicleType = VehicleType.DRIVING;
    public GuideStatus guideStatus = GuideStatus.NO_GUIDE;
    public NaviMode naviMode = NaviMode.GPS;
    public boolean isCruising = false;
    public boolean isPlanning = false;
    public boolean routePlanning = false;
    public boolean routeChangeEnabled = true;
    public boolean isBackupChange = false;
    public int changingRouteId = -1;
    public int targetRouteId = -1;
    public int selectedRouteId = -1;
    public int routeCount = 0;
    public int naviIndex = 0;
    public NaviStaticInfoListener staticInfoListener;
    public RouteInfoState routeInfoState;
    public BroadcastTimeState broadcastTimeState = new BroadcastTimeState();
    public LocationTrackStore locationTrackStore = new LocationTrackStore();
    public BroadState broadState = new BroadState();
    /**
     * Broadcasts waiting to be spoken, the one that starts nearest the route start first.
     */
    public PriorityBlockingQueue<NaviBroadInfo> broadQueue =
        new PriorityBlockingQueue<>(11, Comparator.comparingDouble(NaviBroadInfo::getMyDist2Start));

    private final HashMap<Integer, MapNaviPath> allPaths = new HashMap<>();

    public static synchronized NaviContext getInstance() {
        if (instance == null) {
            instance = new NaviContext();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public HashMap<Integer, MapNaviPath> getAllPaths() {
        return allPaths;
    }

    public HashMap<Integer, MapNaviPath> getRouteMap() {
        return allPaths;
    }

    /**
     * The path under the selected route id, or null when none is selected or planned.
     */
    public MapNaviPath getCurrentPath() {
        return allPaths.get(selectedRouteId);
    }

    /**
     * Never null: the engine stand-in keeps no buffers, so every route gets an empty RouteData.
     */
    public RouteData getRouteData(int routeId) {
        return new RouteData();
    }

    /**
     * Makes the target route the selected one when its path is known.
     */
    public boolean changeBackOldPath() {
        if (!allPaths.containsKey(targetRouteId)) {
            return false;
        }
        selectedRouteId = targetRouteId;
        return true;
    }

    public void reset() {
        guideStatus = GuideStatus.NO_GUIDE;
        isPlanning = false;
        routePlanning = false;
        routeChangeEnabled = true;
        isBackupChange = false;
        changingRouteId = -1;
        targetRouteId = -1;
        selectedRouteId = -1;
        routeCount = 0;
        allPaths.clear();
        broadcastTimeState = new BroadcastTimeState();
    }
}
