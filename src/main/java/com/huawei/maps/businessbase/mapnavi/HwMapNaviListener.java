/*
 * A do-nothing implementation of MapNaviListener: each callback declared here has an empty body,
 * so a plain instance ignores every event it receives. A subclass can override just the callbacks
 * it needs and be registered through HwMapNaviClient.addNaviListener, which passes it to the
 * engine's addMapNaviListener. Callbacks left as they are drop their events, failures included. A
 * subclass that must react to errors therefore has to override the matching failure method as well
 * as the success one.
 */
package com.huawei.maps.businessbase.mapnavi;

import com.huawei.hms.navi.navibase.MapNaviListener;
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
import com.huawei.hms.navi.navibase.model.MapNaviTurnPoint;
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

import java.util.List;
import java.util.Map;

/**
 * MapNaviListener implements.
 *
 */
public class HwMapNaviListener implements MapNaviListener {

    /**
     * Voice byte results, failed or successful, are ignored here. A subclass that needs voice data
     * should override both.
     */
    @Override
    public void getVoiceByteFailed(VoiceFailedResult voiceFailedResult) {

    }

    @Override
    public void getVoiceByteSuccess(VoiceResult voiceResult) {

    }

    @Override
    public void onArriveDestination(MapNaviStaticInfo staticInfo) {

    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {

    }

    /**
     * An authentication failure is dropped here. A subclass that must react when the access token
     * or API key set by HwMapNaviClient is rejected has to override this.
     */
    @Override
    public void onAuthenticationFail() {

    }

    @Override
    public void onCalBackupGuideFail() {

    }

    @Override
    public void onCalBackupGuideSuccess(RouteChangeInfo routeChangeInfo) {

    }

    @Override
    public void onCalcuBusDriveRouteFailed(int errorCode) {

    }

    @Override
    public void onCalcuBusDriveRouteSuccess(BusNaviPathBean busNaviPathBean) {

    }

    /**
     * The failure carries only an error code, which this empty body discards.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    /**
     * Gets the ids of the calculated routes. One of these can be passed to
     * HwMapNaviClient.selectRoute, which forwards it to the engine's selectRouteId.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds, MapNaviRoutingTip naviRoutingTip) {

    }

    /**
     * Walk routes, and the cycle routes further down, have their own callbacks apart from the
     * drive ones. Overriding only the drive pair misses them.
     */
    @Override
    public void onCalculateWalkRouteFailure(int errorCode) {

    }

    @Override
    public void onCalculateWalkRouteSuccess(int[] routeIds, MapNaviRoutingTip naviRoutingTip) {

    }

    @Override
    public void onCrossHide() {

    }

    @Override
    public void onCrossShow(IntersectionNotice intersectionNotice) {

    }

    @Override
    public void onDriveRoutesChanged() {

    }

    @Override
    public void onEnterTunnel() {

    }

    @Override
    public void onExpiredBackupRoute(List<Integer> routeIds) {

    }

    /**
     * The broadcast text is ignored here; override to show or speak it.
     */
    @Override
    public void onGetNavigationText(NaviBroadInfo naviBroadInfo) {

    }

    @Override
    public void onGetRealTimeBusInfoFailed(int errorCode) {

    }

    @Override
    public void onGetRealTimeBusInfoSuccess(CurrentBusInfo currentBusInfo) {

    }

    @Override
    public void onIncidentUpdate(Incident incident) {

    }

    @Override
    public void onLaneInfoHide() {

    }

    @Override
    public void onLaneInfoShow(LaneInfo laneInfo) {

    }

    @Override
    public void onLeaveTunnel() {

    }

    /**
     * Position updates during navigation are ignored here.
     */
    @Override
    public void onLocationChange(NaviLocation naviLocation) {

    }

    /**
     * Navigation info updates are ignored here; a subclass that shows progress overrides this.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onRecommendBetterRoute(RouteRecommendInfo routeRecommendInfo) {

    }

    @Override
    public void onServiceAreaUpdate(MapServiceAreaInfo[] serviceAreaInfos) {

    }

    /**
     * onStartNavi gets the navi type as an int, while onStartNaviSuccess below takes no arguments.
     * Both are empty here.
     */
    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onTurnInfoUpdated(MapNaviTurnPoint naviTurnPoint) {

    }

    /**
     * A failed or successful route update is ignored unless both methods are overridden.
     */
    @Override
    public void onUpdateRouteFail() {

    }

    @Override
    public void onUpdateRouteSuccess(RouteChangeInfo routeChangeInfo) {

    }

    @Override
    public void onCalculateCycleRouteSuccess(int[] routeIds, MapNaviRoutingTip naviRoutingTip) {

    }

    @Override
    public void onCalculateCycleRouteFailure(int errorCode) {

    }

    @Override
    public void onSendLocationSuccess() {

    }

    @Override
    public void onSendLocationFailed() {

    }

    /**
     * The TTS access type result and its failure code are both dropped here.
     */
    @Override
    public void getAccessTypeOfTTSSuccess(TypeOfTTSInfo typeOfTTSInfo) {

    }

    @Override
    public void getAccessTypeOfTTSFailed(int errorCode) {

    }

    @Override
    public void onLineLimitSpeedUpdate(SpeedInfo speedInfo) {

    }

    @Override
    public void onUpdateWaypointsFail() {

    }

    @Override
    public void onUpdateWaypointsSuccess(RouteChangeInfo routeChangeInfo) {

    }

    @Override
    public void onGetMilestoneDisappear(int milestoneId) {

    }

    @Override
    public void onGetFutureEtaSuccess(List<FutureEta> futureEtaList) {

    }

    @Override
    public void onGetFutureEtaFailed(int error) {

    }

    /**
     * A recalculation after leaving the route is ignored here.
     */
    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onJamBubbleInfo(JamBubble jamBubble) {

    }

    @Override
    public void onBroadcastModeChangeFail(int broadcastMode) {

    }

    @Override
    public void onStartNaviSuccess() {

    }

    @Override
    public void onAutoZoomUpdate(ZoomPoint zoomPoint) {

    }

    @Override
    public void onFullScreenGuideShow(TriggerNotice triggerNotice) {

    }

    @Override
    public void onFullScreenGuideHide() {

    }

    @Override
    public void onHighwayExitPointUpdate(HighwayExitInfo highwayExitInfo) {

    }

    @Override
    public void onSpecialTurnPointHide(TurnPointInfo turnPointInfo) {

    }

    @Override
    public void onFurnitureInfoUpdate(FurnitureInfo[] furnitureInfoArr) {

    }

    @Override
    public void onModeCrossHide() {

    }

    @Override
    public void onModeCrossShow(MapModelCross mapModelCross) {

    }

    /**
     * Both get a settings map. A subclass that needs to know whether a setNaviSettings call worked
     * must override both.
     */
    @Override
    public void onSetNaviSettingSuccess(Map<MapNaviSettingEnums, Object> map) {

    }

    @Override
    public void onSetNaviSettingFail(Map<MapNaviSettingEnums, Object> map) {

    }

    @Override
    public void onParallelSwitchSuccess(RouteChangeInfo routeChangeInfo) {

    }

    @Override
    public void onParallelSwitchFail() {

    }

    /**
     * The mode value arrives as a bare int named i and is not used here.
     */
    @Override
    public void onBroadcastModeChangeSuccess(int i) {

    }

    @Override
    public void onBusTakeoff(int i) {

    }

    @Override
    public void onGetHistoryTrafficFailed(int i) {

    }

    /**
     * History traffic results, on success or failure, are ignored like all other callbacks in this
     * class.
     */
    @Override
    public void onGetHistoryTrafficSuccess(List<HistoryTrafficInfo> list) {

    }
}
