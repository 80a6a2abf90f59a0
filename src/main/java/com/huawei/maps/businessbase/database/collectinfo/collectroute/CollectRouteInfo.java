package com.huawei.maps.businessbase.database.collectinfo.collectroute;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.utils.LatLngUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ClassName CollectRouteInfo.
 */
@Entity
public class CollectRouteInfo extends HiCloudBaseRecord {
    /**
     * With autoGenerate, a routeId of 0 at insert lets SQLite assign the next id; the DAO updates
     * and deletes by routeId depend on the value assigned.
     */
    @PrimaryKey(autoGenerate = true)
    private int routeId;

    /**
     * Most DAO queries filter on this column, which keeps each user's routes apart.
     */
    private String uid;

    /**
     * Public, like the other three coordinates, and read directly by the comparison helpers.
     */
    public double startLat;

    public double startLng;

    public double endLat;

    public double endLng;

    private String date;

    /**
     * JSON array of NaviLatLng, decoded by getTrackPointStringToList.
     */
    private String trackPointStringList;

    private String startSiteId;

    private String endSiteId;

    private String startDestName;

    private String endDestName;

    /**
     * Compared as whole text in equals and in the DAO mark queries, so the same points written
     * differently count as different.
     */
    private String wayPointList;

    /**
     * JSON array of strings, decoded by getRoadLinkIdStringToList and matched as exact text by the
     * DAO queries keyed on links.
     */
    private String roadLinkIdStringList;

    private String stopInfo;

    private String routeName;

    /**
     * Starts at 0; the sorted DAO readers order by sortId descending, then by this field
     * descending.
     */
    private long sortTime = 0;

    private int selectedRouteID;

    private int sortId;

    /**
     * Picks one of four cases by which site ids are present on both sides: both ids on both
     * routes, only start ids, only end ids, or anything else. The last case falls back to both
     * coordinate pairs and also catches mixed cases, such as one route with an endSiteId and one
     * without. Every case then requires the waypoint strings to be equal or both null; one null
     * and one set gives false.
     */
    private boolean compareTo(CollectRouteInfo arg) {
        if (this.endSiteId != null && arg.endSiteId != null
                && this.startSiteId != null && arg.startSiteId != null) {
            // Coordinates are not consulted here, so two routes with matching site ids but
            // different coordinates are equal.
            if (this.endSiteId.equals(arg.endSiteId) && this.startSiteId.equals(arg.startSiteId)) {
                if (this.getWayPointList() != null && arg.getWayPointList() != null) {
                    return this.getWayPointList().equals(arg.getWayPointList());
                } else if (this.getWayPointList() == null && arg.getWayPointList() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (this.endSiteId == null && arg.endSiteId == null
                && this.startSiteId != null && arg.startSiteId != null) {
            // Start is matched by id and end by formatted coordinates, since neither route has an
            // end id.
            if (this.startSiteId.equals(arg.startSiteId) && this.isEqualsEndLatLng(arg)) {
                if (this.getWayPointList() != null && arg.getWayPointList() != null) {
                    return this.getWayPointList().equals(arg.getWayPointList());
                } else if (this.getWayPointList() == null && arg.getWayPointList() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (this.endSiteId != null && arg.endSiteId != null
                && this.startSiteId == null && arg.startSiteId == null) {
            // Mirror of the previous case: end is matched by id and start by formatted
            // coordinates.
            if (this.endSiteId.equals(arg.endSiteId) && isEqualsStartLatLng(arg)) {
                if (this.getWayPointList() != null && arg.getWayPointList() != null) {
                    return this.getWayPointList().equals(arg.getWayPointList());
                } else if (this.getWayPointList() == null && arg.getWayPointList() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (isEqualsStartLatLng(arg) && isEqualsEndLatLng(arg)) {
            if (this.getWayPointList() != null && arg.getWayPointList() != null) {
                return this.getWayPointList().equals(arg.getWayPointList());
            } else if (this.getWayPointList() == null && arg.getWayPointList() == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Passes the end lat and lng of both routes through formatCoordinate with 3 and parses them
     * back, then compares the parsed values. If a parse throws, that value and every value after
     * it keep 0.0. For example, a failure on arg.endLat leaves both of arg's values at 0.0, so the
     * result is true only if this route's parsed end is 0.0, 0.0.
     */
    private boolean isEqualsEndLatLng(CollectRouteInfo arg) {
        double selfEndLatDouble = 0.0;
        double selfEndLngDouble = 0.0;
        double endLatDouble = 0.0;
        double endLngDouble = 0.0;
        try {
            selfEndLatDouble = Double.parseDouble(LatLngUtil.formatCoordinate(this.endLat, 3));
            selfEndLngDouble = Double.parseDouble(LatLngUtil.formatCoordinate(this.endLng, 3));

            endLatDouble = Double.parseDouble(LatLngUtil.formatCoordinate(arg.endLat, 3));
            endLngDouble = Double.parseDouble(LatLngUtil.formatCoordinate(arg.endLng, 3));
        } catch (NumberFormatException e) {
            LogM.logError("CollectRouteInfo", "NumberFormatException");
        }
        return Double.compare(selfEndLatDouble, endLatDouble) == 0
                && Double.compare(selfEndLngDouble, endLngDouble) == 0;
    }

    /**
     * Same steps as isEqualsEndLatLng, applied to the start point.
     */
    private boolean isEqualsStartLatLng(CollectRouteInfo arg) {
        double selfStartLatDouble = 0.0;
        double selfStartLngDouble = 0.0;
        double startLatDouble = 0.0;
        double startLngDouble = 0.0;
        try {
            selfStartLatDouble = Double.parseDouble(LatLngUtil.formatCoordinate(this.startLat, 3));
            selfStartLngDouble = Double.parseDouble(LatLngUtil.formatCoordinate(this.startLng, 3));

            startLatDouble = Double.parseDouble(LatLngUtil.formatCoordinate(arg.startLat, 3));
            startLngDouble = Double.parseDouble(LatLngUtil.formatCoordinate(arg.startLng, 3));
        } catch (NumberFormatException e) {
            LogM.logError("CollectRouteInfo", "NumberFormatException");
        }
        return Double.compare(selfStartLatDouble, startLatDouble) == 0
                && Double.compare(selfStartLngDouble, startLngDouble) == 0;
    }

    @Override
    public boolean equals(Object arg) {
        // getClass rather than instanceof, so an instance of a subclass is never equal to a plain
        // CollectRouteInfo.
        if (arg == null || getClass() != arg.getClass()) {
            return false;
        }
        CollectRouteInfo routeInfo = (CollectRouteInfo) arg;
        return compareTo(routeInfo);
    }

    @Override
    public int hashCode() {
        // Only wayPointList is hashed, so every route with a null waypoint list hashes to 31, the
        // value Objects.hash gives for a single null.
        return Objects.hash(this.getWayPointList());
    }

    /**
     * return road Link IdList
     *
     * @return List<String>
     */
    public List<String> getRoadLinkIdStringToList() {
        // A null column yields a new empty list; otherwise the result is what
        // GsonUtil.fromJsonList returns. The text is decoded again on each call, since nothing is
        // cached on the entity.
        List<String> list = new ArrayList<>();
        if (this.roadLinkIdStringList != null) {
            list = GsonUtil.fromJsonList(this.roadLinkIdStringList, String.class);
        }
        return list;
    }

    /**
     * return track Point StringList
     *
     * @return List<NaviLatLng>
     */
    public List<NaviLatLng> getTrackPointStringToList() {
        // Same pattern as getRoadLinkIdStringToList, decoding track points into NaviLatLng
        // objects.
        List<NaviLatLng> list = new ArrayList<>();
        if (this.trackPointStringList != null) {
            list = GsonUtil.fromJsonList(this.trackPointStringList, NaviLatLng.class);
        }
        return list;
    }

    /**
     * return Date
     *
     * @return String
     */
    public String getDate() {
        return date;
    }

    /**
     * return end Dest Name
     *
     * @return String
     */
    public String getEndDestName() {
        return endDestName;
    }

    /**
     * return end Lat
     *
     * @return double
     */
    public double getEndLat() {
        return endLat;
    }

    /**
     * return end Lng
     *
     * @return double
     */
    public double getEndLng() {
        return endLng;
    }

    /**
     * return end SiteId
     *
     * @return String
     */
    public String getEndSiteId() {
        return endSiteId;
    }

    /**
     * return road LinkId String List
     *
     * @return String
     */
    public String getRoadLinkIdStringList() {
        return roadLinkIdStringList;
    }

    /**
     * return route Id
     *
     * @return int
     */
    public int getRouteId() {
        return routeId;
    }

    /**
     * return Route Name
     *
     * @return String
     */
    public String getRouteName() {
        return routeName;
    }

    /**
     * return selected RouteID
     *
     * @return int
     */
    public int getSelectedRouteID() {
        return selectedRouteID;
    }

    /**
     * return sort Id
     *
     * @return int
     */
    public int getSortId() {
        return sortId;
    }

    /**
     * return sort Time
     *
     * @return long
     */
    public long getSortTime() {
        return sortTime;
    }

    /**
     * return start Dest Name
     *
     * @return String
     */
    public String getStartDestName() {
        return startDestName;
    }

    /**
     * return start Lat
     *
     * @return double
     */
    public double getStartLat() {
        return startLat;
    }

    /**
     * return start Lng
     *
     * @return double
     */
    public double getStartLng() {
        return startLng;
    }

    /**
     * return start SiteId
     *
     * @return String
     */
    public String getStartSiteId() {
        return startSiteId;
    }

    /**
     * return stop Info
     *
     * @return String
     */
    public String getStopInfo() {
        return stopInfo;
    }

    /**
     * return track PointStringList
     *
     * @return String
     */
    public String getTrackPointStringList() {
        return trackPointStringList;
    }

    /**
     * return uid
     *
     * @return String
     */
    public String getUid() {
        return uid;
    }

    /**
     * return WayPointList
     *
     * @return String
     */
    public String getWayPointList() {
        return wayPointList;
    }

    /**
     * setDate.
     *
     * @param date String
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * setEndDestName.
     *
     * @param endDestName String
     */
    public void setEndDestName(String endDestName) {
        this.endDestName = endDestName;
    }

    /**
     * setEndLat.
     *
     * @param endLat double
     */
    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    /**
     * setEndLng.
     *
     * @param endLng double
     */
    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    /**
     * setEndSiteId.
     *
     * @param endSiteId String
     */
    public void setEndSiteId(String endSiteId) {
        this.endSiteId = endSiteId;
    }

    /**
     * setRoadLinkIdStringList.
     *
     * @param roadLinkIdStringList String
     */
    public void setRoadLinkIdStringList(String roadLinkIdStringList) {
        this.roadLinkIdStringList = roadLinkIdStringList;
    }

    /**
     * setRouteId.
     *
     * @param routeId int
     */
    public void setRouteId(int routeId) {
        // A nonzero id on a new object is inserted as given; 0 leaves it to SQLite.
        this.routeId = routeId;
    }

    /**
     * setRouteName.
     *
     * @param routeName String
     */
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * set Selected RouteID.
     *
     * @param selectedRouteID int
     */
    public void setSelectedRouteID(int selectedRouteID) {
        this.selectedRouteID = selectedRouteID;
    }

    /**
     * setSortId.
     *
     * @param sortId int
     */
    public void setSortId(int sortId) {
        // Together with sortTime, this sets the order of the DAO readers that sort by sortId.
        this.sortId = sortId;
    }

    /**
     * setSortTime.
     *
     * @param sortTime long
     */
    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    /**
     * setStartDestName.
     *
     * @param startDestName String
     */
    public void setStartDestName(String startDestName) {
        this.startDestName = startDestName;
    }

    /**
     * setStartLat.
     *
     * @param startLat double
     */
    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    /**
     * setStartLng.
     *
     * @param startLng double
     */
    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    /**
     * setStartSiteId.
     *
     * @param startSiteId String
     */
    public void setStartSiteId(String startSiteId) {
        this.startSiteId = startSiteId;
    }

    /**
     * setStopInfo.
     *
     * @param stopInfo String
     */
    public void setStopInfo(String stopInfo) {
        this.stopInfo = stopInfo;
    }

    /**
     * setTrackPointStringList.
     *
     * @param trackPointStringList String
     */
    public void setTrackPointStringList(String trackPointStringList) {
        this.trackPointStringList = trackPointStringList;
    }

    /**
     * setUid.
     *
     * @param uid String
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * setWayPointList.
     *
     * @param wayPointList String
     */
    public void setWayPointList(String wayPointList) {
        // Changing this changes hashCode, so an instance should not be altered while it is held in
        // a hash-based collection.
        this.wayPointList = wayPointList;
    }
}
