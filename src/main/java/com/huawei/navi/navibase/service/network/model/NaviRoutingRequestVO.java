/*
 * Holds the parameters of a navigation routing request as a plain bean: origin, destination and
 * waypoint lists, avoid codes, language settings, origin-link hints, scene and traffic modes,
 * departure time, restriction and broadcast settings, and device data. Most fields are read and
 * written through one-line accessors. Seven guidance switches have no fields of their own and live
 * as single bits in guideOptions, which their setters only OR into. Several defaults are set at
 * construction: optimize and viaType false, alternatives true, guideOptions 0, originBearing,
 * originLinkDirect and deviceGrade -1, and a fresh RestrictionInfoDTO.
 */
package com.huawei.navi.navibase.service.network.model;

import com.huawei.hms.navi.navibase.enums.VehicleType;
import com.huawei.hms.navi.navibase.model.BaseRequestVO;
import com.huawei.hms.navi.navibase.model.NaviRequestPoint;
import com.huawei.hms.navi.navibase.model.RestrictionInfoDTO;
import com.huawei.hms.navi.navibase.model.locationstruct.LocationBase;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.List;

public class NaviRoutingRequestVO extends BaseRequestVO {

    private String fstLang;

    private int sdkVersion;

    private String trackTripId;

    private long sdkTimestamp;

    private VehicleType vehicleType;

    private List<NaviRequestPoint> origin;

    private List<NaviRequestPoint> destination;

    private List<LocationBase> originPoints;

    private List<NaviRequestPoint> waypoints;

    private List<Integer> avoid;

    private Boolean optimize = false;

    private String language;

    private String poiNameLanguage;

    private String secLang;

    private Boolean viaType = false;

    private Boolean alternatives = true;

    /**
     * Bit set of guidance switches: bit 0 strong-straight TTS (1), bit 1 road-name TTS (2), bit 2
     * speed broadcast (4), bit 3 replan (8), bit 4 customized navigation (16), bit 5 night (32)
     * and bit 8 crossing (256). For example, calling setReplan(true) then setIsNight(true) on a
     * fresh object gives 8 | 32 = 40; no method here sets bits 6 or 7.
     */
    private int guideOptions = 0;

    /**
     * Boxed with a -1 default but read and written only as int, so it stays non-null as long as it
     * is written through setOriginBearing, and getOriginBearing can unbox it.
     */
    private Integer originBearing = -1;

    private String originLinkID;

    private String originCountryCode;

    /**
     * Same -1 default and int-only accessors as originBearing, so the same unboxing rule holds.
     */
    private Integer originLinkDirect = -1;

    private NaviLatLng originLinkDirectAnchorPoint;

    /**
     * Marked transient, so Java serialization and any serializer that honours the modifier leave
     * the request type out.
     */
    private transient Integer reqType;

    private Integer sceneType;

    private Integer trafficMode;

    private String politicalView;

    private ParallelSwitchInfoDTO parallelSwitchInfoDTO;

    private Long departAt;

    /**
     * Starts as an empty RestrictionInfoDTO, so getRestrictionInfo returns a non-null value unless
     * setRestrictionInfo has been handed null.
     */
    private RestrictionInfoDTO restrictionInfoDTO = new RestrictionInfoDTO();

    private String localTime;

    private Integer units;

    private BroadcastingTypeDTO broadcastingTypeDTO;

    private int deviceGrade = -1;

    /**
     * Values meant for sceneType; setSceneType accepts any Integer and does not check it against
     * them.
     */
    public static final int SCENE_TYPE_CLASSIC = 1;


    public static final int SCENE_TYPE_ALL = 2;

    public static final int SCENE_TYPE_DESC = 3;
    //步行导航
    public static final int SCENE_TYPE_WALK_DESC = 4;

    //骑行导航
    public static final int SCENE_TYPE_CYCLE_DESC = 5;

    //离线导航
    public static final int SCENE_TYPE_OFFLINE = 6;

    /**
     * The constants from 101 to 104 carry RECAL in their names and sit apart from the 1 to 6
     * range.
     */
    public static final int SCENE_TYPE_CLASSIC_RECAL = 101;

    public static final int SCENE_TYPE_RECAL = 102;

    public static final int SCENE_TYPE_WALK_CYCLE_RECAL = 103;
    
    public static final int SCENE_TYPE_OFFLINE_RECAL = 104;
    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Reads bit 3 (value 8) of guideOptions, the same bit setReplan sets as 1 << 3.
     */
    public Boolean getReplan() {
        return (guideOptions & 8) != 0;
    }

    /**
     * ORs bit 3 in when replan is true and leaves guideOptions unchanged when false, so a bit once
     * set stays set for this object; a null argument throws NullPointerException on unboxing.
     */
    public void setReplan(Boolean replan) {
        this.guideOptions |= replan ? (1 << 3) : 0;
    }

    public List<NaviRequestPoint> getOrigin() {
        return origin;
    }

    public void setOrigin(List<NaviRequestPoint> origin) {
        this.origin = origin;
    }

    public List<NaviRequestPoint> getDestination() {
        return destination;
    }

    public void setDestination(List<NaviRequestPoint> destination) {
        this.destination = destination;
    }

    public List<LocationBase> getOriginPoints() {
        return originPoints;
    }

    public void setOriginPoints(List<LocationBase> originPoints) {
        this.originPoints = originPoints;
    }

    /**
     * Exposes the waypoints field under the WayPoints spelling, so the accessor names differ from
     * the field name.
     */
    public List<NaviRequestPoint> getWayPoints() {
        return waypoints;
    }

    public void setWayPoints(List<NaviRequestPoint> wayPoints) {
        this.waypoints = wayPoints;
    }

    public List<Integer> getAvoid() {
        return avoid;
    }

    public void setAvoid(List<Integer> avoid) {
        this.avoid = avoid;
    }

    public Boolean getOptimize() {
        return optimize;
    }

    public void setOptimize(Boolean optimize) {
        this.optimize = optimize;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPoiNameLanguage() {
        return this.poiNameLanguage;
    }

    public void setPoiNameLanguage(String poiNameLanguage) {
        this.poiNameLanguage = poiNameLanguage;
    }

    public String getSecLang() {
        return secLang;
    }

    public void setSecLang(String secLang) {
        this.secLang = secLang;
    }

    public Boolean getViaType() {
        return viaType;
    }

    public void setViaType(Boolean viaType) {
        this.viaType = viaType;
    }

    public Boolean getAlternatives() {
        return alternatives;
    }

    public void setAlternatives(Boolean alternatives) {
        this.alternatives = alternatives;
    }

    public int getOriginBearing() {
        return originBearing;
    }

    public void setOriginBearing(int originBearing) {
        this.originBearing = originBearing;
    }

    public String getOriginLinkID() {
        return originLinkID;
    }

    public void setOriginLinkID(String originLinkID) {
        this.originLinkID = originLinkID;
    }

    public String getOriginCountryCode() {
        return originCountryCode;
    }

    public void setOriginCountryCode(String originCountryCode) {
        this.originCountryCode = originCountryCode;
    }

    /**
     * Tests bit 0 (value 1) of guideOptions.
     */
    public Boolean getStrongStraightTTS() {
        return (guideOptions & 1) != 0;
    }

    public void setStrongStraightTTS(Boolean strongStraightTTS) {
        // Like the other switch setters, true ORs in value 1 and false changes nothing; a null
        // Boolean fails on unboxing.
        this.guideOptions |= strongStraightTTS ? 1 : 0;
    }

    public Boolean getRoadNameTTS() {
        // Tests bit 1 (value 2) of guideOptions.
        return (guideOptions & (1 << 1)) != 0;
    }

    public void setRoadNameTTS(Boolean roadNameTTS) {
        this.guideOptions |= roadNameTTS ? (1 << 1) : 0;
    }

    /**
     * Tests bit 2 (value 4); this pair takes a primitive boolean, so it cannot fail on null.
     */
    public boolean getSpeedBroadSwitch() {
        return (guideOptions & (1 << 2)) != 0;
    }

    public void setSpeedBroadSwitch(boolean speedBroadSwitch) {
        this.guideOptions |= speedBroadSwitch ? (1 << 2) : 0;
    }

    /**
     * Tests bit 4 (value 16) of guideOptions.
     */
    public boolean getCustomizedNavigationSwitch() {
        return (guideOptions & (1 << 4)) != 0;
    }

    public void setCustomizedNavigationSwitch(boolean customizedNavigationSwitch) {
        this.guideOptions |= customizedNavigationSwitch ? (1 << 4) : 0;
    }

    /**
     * Tests bit 5 (value 32) of guideOptions.
     */
    public Boolean getIsNight() {
        return (guideOptions & (1 << 5)) != 0;
    }

    public void setIsNight(Boolean isNight) {
        this.guideOptions |= isNight ? (1 << 5) : 0;
    }

    /**
     * ORs in bit 8 (value 256) when isOpen is true; no getter in this class reads that bit back.
     */
    public void setCrossingSwitch(boolean isOpen) {
        this.guideOptions |= isOpen ? (1 << 8) : 0;
    }

    public Integer getReqType() {
        return reqType;
    }

    public void setReqType(Integer reqType) {
        this.reqType = reqType;
    }

    public String getFstLang() {
        return fstLang;
    }

    public void setFstLang(String fstLang) {
        this.fstLang = fstLang;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public long getSdkTimestamp() {
        return sdkTimestamp;
    }

    public void setSdkTimestamp(long sdkTimestamp) {
        this.sdkTimestamp = sdkTimestamp;
    }

    public int getOriginLinkDirect() {
        return originLinkDirect;
    }

    public void setOriginLinkDirect(int originLinkDirect) {
        this.originLinkDirect = originLinkDirect;
    }

    public NaviLatLng getOriginLinkDirectAnchorPoint() {
        return originLinkDirectAnchorPoint;
    }

    public void setOriginLinkDirectAnchorPoint(NaviLatLng originLinkDirectAnchorPoint) {
        this.originLinkDirectAnchorPoint = originLinkDirectAnchorPoint;
    }

    public Integer getSceneType() {
        return sceneType;
    }

    public void setSceneType(Integer sceneType) {
        this.sceneType = sceneType;
    }

    public String getTrackTripId() {
        return trackTripId;
    }

    public void setTrackTripId(String trackTripId) {
        this.trackTripId = trackTripId;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public ParallelSwitchInfoDTO getParallelSwitchInfoDTO() {
        return parallelSwitchInfoDTO;
    }

    public void setParallelSwitchInfoDTO(ParallelSwitchInfoDTO parallelSwitchInfoDTO) {
        this.parallelSwitchInfoDTO = parallelSwitchInfoDTO;
    }


    public Integer getTrafficMode() {
        return trafficMode;
    }

    public void setTrafficMode(Integer trafficMode) {
        this.trafficMode = trafficMode;
    }


    public Long getDepartAt() {
        return departAt;
    }

    public void setDepartAt(Long departAt) {
        this.departAt = departAt;
    }

    /**
     * These accessor names drop the DTO suffix that the restrictionInfoDTO field carries.
     */
    public RestrictionInfoDTO getRestrictionInfo() {
        return restrictionInfoDTO;
    }

    public void setRestrictionInfo(RestrictionInfoDTO restrictionInfoDTO) {
        this.restrictionInfoDTO = restrictionInfoDTO;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public Integer getUnits() {
        return units;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

    public BroadcastingTypeDTO getBroadcastingTypeDTO() {
        return broadcastingTypeDTO;
    }

    public void setBroadcastingTypeDTO(BroadcastingTypeDTO broadcastingTypeDTO) {
        this.broadcastingTypeDTO = broadcastingTypeDTO;
    }

    public int getDeviceGrade() {
        return deviceGrade;
    }

    public void setDeviceGrade(int deviceGrade) {
        this.deviceGrade = deviceGrade;
    }
}
