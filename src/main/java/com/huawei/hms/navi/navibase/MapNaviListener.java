/*
 * Declares how the navigation SDK reports route calculation, guidance progress, voice texts and
 * setting changes back to the app. Thirteen methods are abstract, so every listener must implement
 * them: mostly failure reports, plus onGetNavigationText and onSendLocationSuccess. All other
 * methods are default no-ops that a listener overrides only for the events it uses. Many
 * operations report through a success and failure pair, such as onUpdateRouteSuccess with
 * onUpdateRouteFail and onParallelSwitchSuccess with onParallelSwitchFail.
 */
package com.huawei.hms.navi.navibase;

import com.huawei.hms.navi.navibase.enums.MapNaviRoutingTip;
import com.huawei.hms.navi.navibase.enums.MapNaviSettingEnums;
import com.huawei.hms.navi.navibase.model.FurnitureInfo;
import com.huawei.hms.navi.navibase.model.FutureEta;
import com.huawei.hms.navi.navibase.model.HighwayExitInfo;
import com.huawei.hms.navi.navibase.model.HistoryTrafficInfo;
import com.huawei.hms.navi.navibase.model.Incident;
import com.huawei.hms.navi.navibase.model.IntersectionNotice;
import com.huawei.hms.navi.navibase.model.JamBubble;
import com.huawei.hms.navi.navibase.model.LaneInfo;
import com.huawei.hms.navi.navibase.model.MapModelCross;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.hms.navi.navibase.model.MapServiceAreaInfo;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.NaviInfo;
import com.huawei.hms.navi.navibase.model.RouteChangeInfo;
import com.huawei.hms.navi.navibase.model.RouteRecommendInfo;
import com.huawei.hms.navi.navibase.model.SpeedInfo;
import com.huawei.hms.navi.navibase.model.TriggerNotice;
import com.huawei.hms.navi.navibase.model.TurnPointInfo;
import com.huawei.hms.navi.navibase.model.TypeOfTTSInfo;
import com.huawei.hms.navi.navibase.model.VoiceFailedResult;
import com.huawei.hms.navi.navibase.model.VoiceResult;
import com.huawei.hms.navi.navibase.model.ZoomPoint;
import com.huawei.hms.navi.navibase.model.bus.BusNaviPathBean;
import com.huawei.hms.navi.navibase.model.currenttimebusinfo.CurrentBusInfo;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;

import com.huawei.hms.navi.navibase.model.MapNaviTurnPoint;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of the navigation SDK. CallbackManager calls them on every registered listener.
 */
public interface MapNaviListener {
    /**
     * Abstract counterpart of the default onCalBackupGuideSuccess. An implementing class must
     * supply it even if it ignores the failure.
     */
    void onCalBackupGuideFail();

    void onUpdateRouteFail();

    void onUpdateWaypointsFail();

    void onParallelSwitchFail();

    /**
     * Carries the broadcast mode that could not be applied. The success case arrives through the
     * default onBroadcastModeChangeSuccess.
     */
    void onBroadcastModeChangeFail(int broadcastMode);

    /**
     * Unlike the other non-failure reports, except onSendLocationSuccess, this is abstract, so
     * every listener must accept each navigation text handed over.
     */
    void onGetNavigationText(NaviBroadInfo naviBroadInfo);

    void getAccessTypeOfTTSFailed(int errorCode);

    /**
     * Location sending is the only operation here whose success and failure callbacks are both
     * abstract.
     */
    void onSendLocationSuccess();

    void onSendLocationFailed();

    /**
     * The driving, walking, cycling and bus route failures are all abstract and take an int error
     * code. Their success callbacks are defaults.
     */
    void onCalculateRouteFailure(int errorCode);

    void onCalculateWalkRouteFailure(int errorCode);

    void onCalculateCycleRouteFailure(int errorCode);

    /**
     * The bus success counterpart, onCalcuBusDriveRouteSuccess, carries a BusNaviPathBean rather
     * than route ids and a routing tip.
     */
    void onCalcuBusDriveRouteFailed(int errorCode);

    // The callbacks below do nothing unless a listener overrides them.

    default void getVoiceByteFailed(VoiceFailedResult voiceFailedResult) {
    }

    default void getVoiceByteSuccess(VoiceResult voiceResult) {
    }

    default void onArriveDestination(MapNaviStaticInfo staticInfo) {
    }

    default void onArrivedWayPoint(int wayPointIndex) {
    }

    default void onAuthenticationFail() {
    }

    default void onCalBackupGuideSuccess(RouteChangeInfo routeChangeInfo) {
    }

    default void onCalcuBusDriveRouteSuccess(BusNaviPathBean busNaviPathBean) {
    }

    /**
     * Driving, walking and cycling successes share this shape: an array of route ids plus a
     * MapNaviRoutingTip.
     */
    default void onCalculateRouteSuccess(int[] routeIds, MapNaviRoutingTip naviRoutingTip) {
    }

    default void onCalculateWalkRouteSuccess(int[] routeIds, MapNaviRoutingTip naviRoutingTip) {
    }

    default void onCrossHide() {
    }

    default void onCrossShow(IntersectionNotice intersectionNotice) {
    }

    default void onDriveRoutesChanged() {
    }

    default void onEnterTunnel() {
    }

    default void onExpiredBackupRoute(List<Integer> routeIds) {
    }

    default void onGetRealTimeBusInfoFailed(int errorCode) {
    }

    default void onGetRealTimeBusInfoSuccess(CurrentBusInfo currentBusInfo) {
    }

    default void onIncidentUpdate(Incident incident) {
    }

    default void onLaneInfoHide() {
    }

    default void onLaneInfoShow(LaneInfo laneInfo) {
    }

    default void onLeaveTunnel() {
    }

    default void onLocationChange(NaviLocation naviLocation) {
    }

    /**
     * A default no-op, so a listener that does not override it receives no guidance progress at
     * all, even though it still compiles.
     */
    default void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    default void onRecommendBetterRoute(RouteRecommendInfo routeRecommendInfo) {
    }

    default void onServiceAreaUpdate(MapServiceAreaInfo[] serviceAreaInfos) {
    }

    default void onStartNavi(int naviType) {
    }

    default void onTrafficStatusUpdate() {
    }

    default void onUpdateRouteSuccess(RouteChangeInfo routeChangeInfo) {
    }

    default void onCalculateCycleRouteSuccess(int[] routeIds, MapNaviRoutingTip naviRoutingTip) {
    }

    /**
     * The success side of the TTS access type query. Its failure, getAccessTypeOfTTSFailed, is
     * abstract and gets only an int error code.
     */
    default void getAccessTypeOfTTSSuccess(TypeOfTTSInfo typeOfTTSInfo) {
    }

    default void onLineLimitSpeedUpdate(SpeedInfo speedInfo) {
    }

    default void onUpdateWaypointsSuccess(RouteChangeInfo routeChangeInfo) {
    }

    default void onGetMilestoneDisappear(int milestoneId) {
    }

    default void onGetFutureEtaSuccess(List<FutureEta> futureEtaList) {
    }

    default void onGetFutureEtaFailed(int error) {
    }

    default void onReCalculateRouteForYaw() {
    }

    default void onJamBubbleInfo(JamBubble jamBubble) {
    }

    default void onStartNaviSuccess() {
    }

    default void onAutoZoomUpdate(ZoomPoint zoomPoint) {
    }

    default void onFullScreenGuideShow(TriggerNotice triggerNotice) {
    }

    default void onFullScreenGuideHide() {
    }

    default void onHighwayExitPointUpdate(HighwayExitInfo highwayExitInfo) {
    }

    default void onSpecialTurnPointHide(TurnPointInfo turnPointInfo) {
    }

    default void onFurnitureInfoUpdate(FurnitureInfo[] furnitureInfoArr) {
    }

    default void onModeCrossHide() {
    }

    default void onModeCrossShow(MapModelCross mapModelCross) {
    }

    /**
     * The success and failure callbacks both receive a map keyed by MapNaviSettingEnums, so a
     * listener can tell which settings the result concerns.
     */
    default void onSetNaviSettingSuccess(Map<MapNaviSettingEnums, Object> map) {
    }

    default void onSetNaviSettingFail(Map<MapNaviSettingEnums, Object> map) {
    }

    default void onParallelSwitchSuccess(RouteChangeInfo routeChangeInfo) {
    }

    default void onBroadcastModeChangeSuccess(int i) {
    }

    default void onBusTakeoff(int i) {
    }

    default void onGetHistoryTrafficFailed(int i) {
    }

    /**
     * Success delivers a list of HistoryTrafficInfo, each giving a link index, its first point,
     * jam type and time stamp. Failure delivers an int.
     */
    default void onGetHistoryTrafficSuccess(List<HistoryTrafficInfo> list) {
    }

    default void onTurnInfoUpdated(MapNaviTurnPoint naviTurnPoint) {
    }
}
