/*
 * Holds one history row that Room maps to columns. Rows are filled either from a live navigation
 * session by the second constructor, or through the no-arg constructor and the setters, which Room
 * uses when it loads them. The copying constructor flattens the session: POI type arrays become
 * comma-joined text through joinTypes, and track points and road link ids become JSON through
 * GsonUtil. Every setter stores its value as given, with no checks and no derived fields, so
 * keeping the from/to columns consistent with their flags is left to the caller.
 */
package com.huawei.maps.businessbase.model.navirecords;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

/**
 * One route or navigation history entry (table NaviRecords of MapDatabaseEncrypted). The columns
 * follow NaviRecordsDao's queries and the MapDatabaseEncrypted migrations: the from/to sites with
 * their coordinates, ids, POI flags and HW POI types (joined with ","), the waypoints and the
 * track as JSON, the owner uid, and the Hicloud (dirty, guid, localId) and app cloud (appCloud*)
 * sync marks. A record without a uid belongs to no account.
 */
@Entity
public class NaviRecords extends HiCloudBaseRecord {
    /**
     * Stays 0 until Room inserts the row. With autoGenerate, Room treats 0 as unset and assigns
     * the next key, so a new record must keep id 0 to get one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * The copying constructor leaves this null, so a record made from a session belongs to no
     * account until the caller sets it.
     */
    private String uid;

    private String fromSiteName;

    private String toSiteName;

    /**
     * The copying constructor sets neither fromSiteType nor toSiteType, so a record made from a
     * session keeps 0 in both.
     */
    private int fromSiteType;

    private int toSiteType;

    /**
     * Holds the destination's id, which the copying constructor takes from getToSiteId. The
     * start's id goes to fromSiteId.
     */
    private String siteId;

    private String fromSiteId;

    private double fromLat;

    private double fromLng;

    private double toLat;

    private double toLng;

    private String routePlanType;

    private boolean isToPoiSite;

    private boolean isFromPoiSite;

    private String matchedLanguage;

    private String fromHwPoiTypes;

    private String toHwPoiTypes;

    /**
     * Only setWaypoints fills this, and the copying constructor leaves it null.
     */
    private String waypoints;

    private String roadLinkIdStringList;

    /**
     * Holds the JSON text that GsonUtil makes from the session's track point list, so readers must
     * parse it rather than split it.
     */
    private String trackPointStringList;

    /**
     * Neither constructor sets this, so it is false until setIsNewPoiType is called.
     */
    private boolean isNewPoiType;

    public NaviRecords() {
        appCloudDitry = 1;
    }

    /**
     * Copies the current route of the navigation session; the record type ("0" for a finished
     * navigation) is kept as routePlanType. The new record is dirty (not synced yet) and dated now.
     */
    @Ignore
    public NaviRecords(NaviCurRecord naviCurRecord, String recordType) {
        // Copies the session field by field with no validation, so null names or ids pass straight
        // into the columns.
        this.fromSiteName = naviCurRecord.getFromSiteName();
        this.toSiteName = naviCurRecord.getToSiteName();
        this.fromLat = naviCurRecord.getFromLat();
        this.fromLng = naviCurRecord.getFromLng();
        this.toLat = naviCurRecord.getToLat();
        this.toLng = naviCurRecord.getToLng();
        this.siteId = naviCurRecord.getToSiteId();
        this.fromSiteId = naviCurRecord.getFromSiteId();
        this.isFromPoiSite = naviCurRecord.isFromPoiSite();
        this.isToPoiSite = naviCurRecord.isToPoiSite();
        this.matchedLanguage = naviCurRecord.getMatchedLanguage();
        // Turns the arrays into comma-joined text here; a null array stays null and does not
        // become an empty string.
        this.fromHwPoiTypes = joinTypes(naviCurRecord.getFromHwPoiTypes());
        this.toHwPoiTypes = joinTypes(naviCurRecord.getToHwPoiTypes());
        this.trackPointStringList = GsonUtil.toJson(naviCurRecord.getTrackPointList());
        this.roadLinkIdStringList = GsonUtil.toJson(naviCurRecord.getRoadLinkIdList());
        this.routePlanType = recordType;
        // Stamps wall-clock milliseconds since the epoch at the moment of construction, not when
        // the navigation started or ended.
        this.createTime = System.currentTimeMillis();
        this.dirty = 1;
        this.appCloudDitry = 1;
    }

    /**
     * Joins with "," through TextUtils.join: {"a","b"} gives "a,b", an empty array gives "", and
     * null gives null. An element that itself contains a comma cannot be split apart again.
     */
    private static String joinTypes(String[] types) {
        return types == null ? null : TextUtils.join(",", types);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFromSiteName() {
        return fromSiteName;
    }

    public void setFromSiteName(String fromSiteName) {
        this.fromSiteName = fromSiteName;
    }

    public String getToSiteName() {
        return toSiteName;
    }

    public void setToSiteName(String toSiteName) {
        this.toSiteName = toSiteName;
    }

    public int getFromSiteType() {
        return fromSiteType;
    }

    public void setFromSiteType(int fromSiteType) {
        this.fromSiteType = fromSiteType;
    }

    public int getToSiteType() {
        return toSiteType;
    }

    public void setToSiteType(int toSiteType) {
        this.toSiteType = toSiteType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getFromSiteId() {
        return fromSiteId;
    }

    public void setFromSiteId(String fromSiteId) {
        this.fromSiteId = fromSiteId;
    }

    public double getFromLat() {
        return fromLat;
    }

    public void setFromLat(double fromLat) {
        this.fromLat = fromLat;
    }

    public double getFromLng() {
        return fromLng;
    }

    public void setFromLng(double fromLng) {
        this.fromLng = fromLng;
    }

    public double getToLat() {
        return toLat;
    }

    public void setToLat(double toLat) {
        this.toLat = toLat;
    }

    public double getToLng() {
        return toLng;
    }

    public void setToLng(double toLng) {
        this.toLng = toLng;
    }

    public String getRoutePlanType() {
        return routePlanType;
    }

    public void setRoutePlanType(String routePlanType) {
        this.routePlanType = routePlanType;
    }

    public boolean isToPoiSite() {
        return isToPoiSite;
    }

    public void setToPoiSite(boolean toPoiSite) {
        isToPoiSite = toPoiSite;
    }

    public boolean isFromPoiSite() {
        return isFromPoiSite;
    }

    public void setFromPoiSite(boolean fromPoiSite) {
        isFromPoiSite = fromPoiSite;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    public String getFromHwPoiTypes() {
        return fromHwPoiTypes;
    }

    public void setFromHwPoiTypes(String fromHwPoiTypes) {
        this.fromHwPoiTypes = fromHwPoiTypes;
    }

    public String getToHwPoiTypes() {
        return toHwPoiTypes;
    }

    public void setToHwPoiTypes(String toHwPoiTypes) {
        this.toHwPoiTypes = toHwPoiTypes;
    }

    public String getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }

    public String getRoadLinkIdStringList() {
        return roadLinkIdStringList;
    }

    public void setRoadLinkIdStringList(String roadLinkIdStringList) {
        this.roadLinkIdStringList = roadLinkIdStringList;
    }

    public String getTrackPointStringList() {
        return trackPointStringList;
    }

    public void setTrackPointStringList(String trackPointStringList) {
        this.trackPointStringList = trackPointStringList;
    }

    public boolean isNewPoiType() {
        return isNewPoiType;
    }

    public void setIsNewPoiType(boolean isNewPoiType) {
        this.isNewPoiType = isNewPoiType;
    }
}
