/*
 * Acts as a single-instance front end to the navigation engine. getInstance builds one
 * MapNaviHelper and records whether its initialization succeeded. Many instance methods first
 * check that helper and log and return a neutral value (false, null or an empty object) when it is
 * absent, while static methods write configuration straight into NaviConfig or MapNaviHelper.
 * Route planning, guide calculation, cruise and route or waypoint updates are checked against the
 * shared NaviContext (vehicle type, cruising, planning, guide status) and then queued as tasks on
 * CallbackDispatcher, so their results reach listeners registered in CallbackManager later.
 * setVehicleType swaps the engine held in mapNaviHelper.controller, and startNavi,
 * switchParallelRoad and similar calls drive whichever engine is installed.
 */
package com.huawei.hms.navi.navibase;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.enums.MapNaviSettingEnums;
import com.huawei.hms.navi.navibase.enums.NaviMode;
import com.huawei.hms.navi.navibase.enums.OfflineInitErrorCode;
import com.huawei.hms.navi.navibase.enums.ParallelSwitchType;
import com.huawei.hms.navi.navibase.enums.RoadFurnitureType;
import com.huawei.hms.navi.navibase.enums.VehicleType;
import com.huawei.hms.navi.navibase.model.BroadcastingType;
import com.huawei.hms.navi.navibase.model.ClientParas;
import com.huawei.hms.navi.navibase.model.DayNightMsg;
import com.huawei.hms.navi.navibase.model.DeliverConfigReqDTO;
import com.huawei.hms.navi.navibase.model.FurnitureInfo;
import com.huawei.hms.navi.navibase.model.FutureEtaOptions;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.NaviBroadSettingInfo;
import com.huawei.hms.navi.navibase.model.NaviOption;
import com.huawei.hms.navi.navibase.model.NaviRequestPoint;
import com.huawei.hms.navi.navibase.model.OfflineDataStateRequest;
import com.huawei.hms.navi.navibase.model.RealTimeTransitRequest;
import com.huawei.hms.navi.navibase.model.RoutingRequestParam;
import com.huawei.hms.navi.navibase.model.VoiceRequest;
import com.huawei.hms.navi.navibase.model.busnavirequest.BusCqlRequest;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navisdk.SiteConfigInitializer;
import com.huawei.hms.navi.navisdk.OperationEntityManager;
import com.huawei.hms.navi.navisdk.NaviRoute;
import com.huawei.hms.navi.navisdk.NaviContext;
import com.huawei.hms.navi.navisdk.RouteInfoState;
import com.huawei.hms.navi.navisdk.NaviConfig;
import com.huawei.hms.navi.navisdk.ParamsReporter;
import com.huawei.hms.navi.navisdk.BusNaviEngine;
import com.huawei.hms.navi.navisdk.CyclingNaviEngine;
import com.huawei.hms.navi.navisdk.DrivingNaviEngine;
import com.huawei.hms.navi.navisdk.NaviSettingsRequest;
import com.huawei.hms.navi.navisdk.NaviEventDispatcher;
import com.huawei.hms.navi.navisdk.ResourceReleaser;
import com.huawei.hms.navi.navisdk.BroadcastTimeState;
import com.huawei.hms.navi.navisdk.MapNaviHelper;
import com.huawei.hms.navi.navisdk.RealTimeBusTask;
import com.huawei.hms.navi.navisdk.DrivingRoutePlanTask;
import com.huawei.hms.navi.navisdk.WalkingRoutePlanTask;
import com.huawei.hms.navi.navisdk.CyclingRoutePlanTask;
import com.huawei.hms.navi.navisdk.WalkingGuideTask;
import com.huawei.hms.navi.navisdk.CyclingGuideTask;
import com.huawei.hms.navi.navisdk.CruiseTask;
import com.huawei.hms.navi.navisdk.UpdateWayPointsTask;
import com.huawei.hms.navi.navisdk.UpdateRouteTask;
import com.huawei.hms.navi.navisdk.BusRoutePlanTask;
import com.huawei.hms.navi.navisdk.OfflineInitializer;
import com.huawei.hms.navi.navisdk.NaviDebugLogger;
import com.huawei.hms.navi.navisdk.NaviEventReporter;
import com.huawei.hms.navi.navisdk.GuideDataManager;
import com.huawei.hms.navi.navisdk.RoutePlanManager;
import com.huawei.hms.navi.navisdk.SceneTypeManager;
import com.huawei.hms.navi.navisdk.JamStatResultWriter;
import com.huawei.hms.navi.navisdk.CallbackDispatcher;
import com.huawei.hms.navi.navisdk.NaviRequest;
import com.huawei.hms.navi.navisdk.CallbackId;
import com.huawei.hms.navi.navisdk.CallbackManager;
import com.huawei.hms.navi.navisdk.ServerAreaManager;
import com.huawei.hms.navi.navisdk.NaviInfoProvider;
import com.huawei.hms.navi.navisdk.WalkingNaviUnsupported;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.GuideStatus;
import com.huawei.navi.navibase.data.enums.NaviSettingEnums;
import com.huawei.navi.navibase.service.jni.NaviJniManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图导航核心类
 *
 */
public class MapNavi {
    private static final String TAG = "MapNavi";

    /**
     * Cached reference to the holder's single instance; getInstance reassigns it on every call
     * before reading the init flag.
     */
    private static MapNavi sMapNavi;

    /**
     * Created only in getInstance, when a non-null context is given and the instance is not yet
     * initialized. Instance methods treat null as not set up and bail out, and other methods read
     * and replace its controller and settingsRequest fields.
     */
    private MapNaviHelper mapNaviHelper = null;

    /**
     * Holds the result of MapNaviHelper.initialize. While it is true, getInstance keeps the
     * existing helper; destroy resets it to false so that a later getInstance builds a fresh
     * helper. addMapNaviListener returns this value.
     */
    private boolean hasInitSuccess = false;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private MapNavi() {
    }

    /**
     * 获取MapNavi类唯一实例
     *
     * @param context 上下文
     * @return MapNavi 对象
     */
    public static final MapNavi getInstance(Context context) {
        // INSTANCE is created when SingletonHolder is first initialized, and JVM class
        // initialization rules make that happen once and thread-safely.
        sMapNavi = SingletonHolder.INSTANCE;
        // Once initialized, the existing helper is kept, so a later call with a different context
        // has no effect.
        if (sMapNavi.hasInitSuccess) {
            NaviLog.i(TAG, "MapNavi instance version=6.9.0.301" + "instance already initialized");
        } else if (context == null) {
            NaviLog.e(TAG, "MapNavi instance version=6.9.0.301" + "navigation context is null and initialize failed");
        } else {
            // The helper is assigned before initialize runs. If initialize returns false, the
            // helper stays set, so null checks pass, but hasInitSuccess stays false and the next
            // call with a context builds another helper and retries.
            sMapNavi.mapNaviHelper = new MapNaviHelper();
            sMapNavi.hasInitSuccess = MapNaviHelper.initialize(context);
        }
        return sMapNavi;
    }

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    public static Location getMyLocation() {
        return MapNaviHelper.getLocation();
    }

    /**
     * 设置日志
     * 
     * @param saveLog 日志开关
     * @param filePath 日志文件路径
     */
    public static void initLogSettings(boolean saveLog, String filePath) {
        MapNaviHelper.setSdkParams(saveLog, filePath);
    }

    /**
     * 外部引擎设置参数
     * 
     * @param clientParas 外部引擎参数
     */
    public static void initSettings(ClientParas clientParas) {
        MapNaviHelper.setClientParas(clientParas);
    }

    /**
     * 外部引擎设置参数
     * 
     * @param params 外部引擎参数
     */
    @Deprecated
    public static void initSettings(Map<String, Object> params) {
        MapNaviHelper.setClientParams(params);
    }

    /**
     * 外部引擎设置URL域名
     * 
     * @param domainName URl域名
     */
    @Deprecated
    public static void initUrlDomainName(Map<Integer, String> domainName) {
        MapNaviHelper.setDomainMap(domainName);
    }

    /**
     * 白天黑夜模式计算
     *
     * @param location 经纬度
     * @return 白天黑夜模式
     * 
     */
    public static DayNightMsg isDayTime(NaviLatLng location) {
        return MapNaviHelper.isDayTime(location);
    }

    /**
     * 设置access token
     * 
     * @param accessToken 授权令牌
     */
    public static void setAccessToken(String accessToken) {
        // A null or empty token is rejected, and the stored value is left unchanged.
        if ((accessToken == null) || ("".equals(accessToken))){
            NaviLog.i(TAG, "set access token error");
            return;
        }
        // When the value NaviConfig reports as current is non-empty and different, only a warning
        // is logged; the new token still replaces it.
        String previousToken = NaviConfig.getCurrentValue();
        if (!TextUtils.isEmpty(previousToken) && !accessToken.equals(previousToken)) {
            NaviLog.w(TAG, "accessToken is changed");
        }
        NaviConfig.setAccessToken(accessToken);
    }

    /**
     * 设置api key
     * 
     * @param key API密钥
     */
    public static void setApiKey(String key) {
        // A null or empty key is rejected without touching the stored value.
        if ((key == null) || ("".equals(key))) {
            NaviLog.i(TAG, "set value error");
            return;
        }
        // As with the token, a differing non-empty previous value only triggers a warning before
        // it is overwritten.
        String previousKey = NaviConfig.getCurrentValue();
        if (!TextUtils.isEmpty(previousKey) && !key.equals(previousKey)) {
            NaviLog.w(TAG, "apikey is changed");
        }
        NaviConfig.setApiKey(key);
    }

    /**
     * set coordinate system
     * 
     * @param system 坐标系
     */
    public static void setCoordinateSystem(String system) {
        // Stored as given, with no check on the value.
        NaviConfig.setCoordinateSystem(system);
    }

    /**
     * 服务站点配置
     * 
     * @param serverSite 地域(China, Asian-African-LatinAmerican, Europe, Russia)
     */
    public static void setDevServerSite(String serverSite) {
        // Boxed flag, set true only for the four accepted region names; it gates the site
        // configuration init at the end.
        Boolean flag = false;
        // The match is exact and case-sensitive, so for example "china" falls into the else
        // branch.
        if (("China".equals(serverSite)) || ("Asian-African-LatinAmerican".equals(serverSite)) || ("Europe".equals(
            serverSite)) || ("Russia".equals(serverSite))) {
            flag = true;
            // Called to obtain the manager instance before the static getType is read; its return
            // value is discarded.
            OperationEntityManager.getInstance();
            // The requested region is stored only when the operation entity type is 1; any other
            // type forces "China" whatever the argument. For example, passing "Europe" with type 0
            // stores "China".
            if (OperationEntityManager.getType() == 1) {
                NaviConfig.setServerSite(serverSite);
                NaviLog.i("CommonUtil", " the operation entity is set successfully");
            } else {
                NaviConfig.setServerSite("China");
                NaviLog.i("CommonUtil", "site set successfully");
            }
        } else {
            // For an unknown region the site is cleared to an empty string, an empty parameter map
            // is reported, and site configuration is not reinitialized.
            NaviConfig.setServerSite("");
            ParamsReporter.report(new HashMap<>());
            NaviLog.e("CommonUtil", "param serveSite is illegitimate");
        }
        if (flag) {
            // The constructed object is discarded; the static init reloads site configuration for
            // the region just stored.
            new SiteConfigInitializer();
            SiteConfigInitializer.init();
        }
    }

    /**
     * 设置位置模式
     * 
     * @param hasRequested 位置模式
     */
    @Deprecated
    public static void setHasRequested(boolean hasRequested) {
        MapNaviHelper.setLocationMode(hasRequested);
    }

    /**
     * 初始化定位服务
     * 
     * @param context 上下文
     */
    @Deprecated
    public static void setLocationContext(Context context) {
        MapNaviHelper.initLocation(context);
    }

    /**
     * 设置定位是否可用
     * 
     * @param ready true 可用，false 不可用
     */
    @Deprecated
    public static void setMapReady(boolean ready) {
        MapNaviHelper.setLocationEnabled(ready);
    }

    /**
     * 设置当前位置
     * 
     * @param curLocation 当前位置
     */
    @Deprecated
    public static void setNavLocation(Location curLocation) {
        MapNaviHelper.setLocation(curLocation);
    }

    /**
     * 设置播报开关
     *
     * @param naviBroadSettingInfo 播报设置信息
     */
    public static void setNaviBroadSettingInfo(NaviBroadSettingInfo naviBroadSettingInfo) {
        // Copies six broadcast flags into NaviConfig one by one; a null argument throws
        // NullPointerException at the first getter.
        NaviConfig.setPrivateDestination(naviBroadSettingInfo.isPrivateDestination());
        NaviConfig.setRoadNameTTS(naviBroadSettingInfo.isRoadNameTTS());
        NaviConfig.setStrongStraightTTS(naviBroadSettingInfo.isStrongStraightTTS());
        NaviConfig.setSpeedBroadSwitchTTS(naviBroadSettingInfo.isSpeedBroadSwitchTTS());
        NaviConfig.setIncidentTTS(naviBroadSettingInfo.isIncidentTTS());
        NaviConfig.setCameraTTS(naviBroadSettingInfo.isCameraTTS());
    }

    /**
     * 关注服务区
     * 
     * @param zoneId 关注的服务区Id
     */
    public void addAttentServerArea(int zoneId) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "add attent server area error.");
            return;
        }

        // Return value discarded; the static ServerAreaManager methods below are called directly.
        ServerAreaManager.getInstance();
        // The route count serves as the key for the current path's followed areas, and
        // existAttentServerArea and removeAttentServerArea derive the key the same way, so their
        // entries line up.
        int routeId = MapNaviHelper.getRouteCount();
        MapNaviPath currentPath = NaviContext.getInstance().getCurrentPath();
        // With no current path, for example before any route is planned, there is nothing to
        // follow.
        if (currentPath == null) {
            return;
        }

        // The lookup is by zone id on the current path; a result of any type other than
        // SERVER_AREA is ignored.
        FurnitureInfo furnitureInfo = currentPath.getServerArea(zoneId);
        if (furnitureInfo.getType() != RoadFurnitureType.SERVER_AREA) {
            return;
        }

        ServerAreaManager.addServerArea(routeId, furnitureInfo);

        // the same server area on the other routes is followed as well
        Map<Integer, MapNaviPath> naviRouteMap = NaviContext.getInstance().getRouteMap();
        if (naviRouteMap != null) {
            for (Map.Entry<Integer, MapNaviPath> entry : naviRouteMap.entrySet()) {
                int key = entry.getKey();
                // The current route's key was already handled above, so it is skipped here.
                if (key != routeId) {
                    MapNaviPath path = entry.getValue();
                    // Other routes are matched by the area's coordinate rather than by zone id.
                    // For example, if zone 3 on the current path sits at coordinate C, route 1 is
                    // added only if it has a server area at C.
                    FurnitureInfo targetInfo = path.getServerArea(furnitureInfo.getCoordinate());
                    if (targetInfo.getType() == RoadFurnitureType.SERVER_AREA) {
                        ServerAreaManager.addServerArea(key, targetInfo);
                    }
                }
            }
        }
    }

    /**
     * 添加导航回调监听
     * 
     * @param listener 导航回调接口
     * @return true 添加成功， false 添加失败
     */
    public boolean addMapNaviListener(MapNaviListener listener) {
        // A null listener is rejected with false, whatever the init state.
        if (listener == null) {
            NaviLog.e(TAG, "MapNaviListener can not be null !");
            return false;
        }
        CallbackManager instance = CallbackManager.getInstance();
        // A listener that is already registered is not added again, so adding the same one twice
        // keeps a single entry.
        if (!instance.listeners.contains(listener)) {
            // Locks on the shared listener list, the same monitor removeMapNaviListener uses.
            synchronized (instance.listeners) {
                instance.listeners.add(listener);
                NaviLog.i("NaviListenerManager", "add listener, " + "total size " + instance.listeners.size());
            }
        }
        NaviLog.i(TAG, "MapNaviListener set success " + hasInitSuccess);
        // Reports whether initialization succeeded, not whether the listener was newly added; the
        // listener is stored even when this is false.
        return hasInitSuccess;
    }

    /**
     * 计算TTS接入类型
     * 
     * @param config 客户端配置参数
     * @return true 成功， false 失败
     */
    public boolean calculateAccessTypeOfTTS(DeliverConfigReqDTO config) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate access type of tts error.");
            return false;
        }
        return MapNaviHelper.deliverConfig(config);
    }

    /**
     * 发起公交路线算路
     * 
     * @param request 公交路线规划请求参数
     * @return true 发起成功，false 发起失败
     */
    public boolean calculateBusDriveRoute(BusCqlRequest request) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate bus route error.");
            return false;
        }
        // Planning a bus route first ends any running cruise, even if the checks below then refuse
        // the request.
        if (NaviContext.getInstance().isCruising) {
            mapNaviHelper.stopCruise();
        }
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        // The vehicle type must have been set to BUS through setVehicleType; otherwise the request
        // is refused.
        if (vehicleType != VehicleType.BUS) {
            NaviLog.e("MapNaviHelper", "calculateBusDriveRoute failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        // Runs asynchronously: true means only that the task was queued, and results reach
        // listeners through CallbackManager.
        CallbackDispatcher
            .dispatch(new BusRoutePlanTask(mapNaviHelper, NaviRequest.BUS_ROUTE_PLAN, request));
        return true;

    }

    /**
     * 发起骑行路线算路
     * @param param 算路请求参数
     * @return true 发起成功，false 发起失败
     */
    public boolean calculateCycleRoute(
        RoutingRequestParam param) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate cycle route error.");
            return false;
        }
        NaviLog.i(TAG, "#CycleRoute# -- start --");

        // The cruise is stopped before the vehicle-type and parameter checks, so a refused request
        // still ends cruising.
        if (NaviContext.getInstance().isCruising) {
            mapNaviHelper.stopCruise();
        }
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.CYCLING) {
            NaviLog.e("MapNaviHelper", "calculateCycleRoute failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        // A null parameter or one that fails its own check() is refused before any planning state
        // is touched.
        if ((param == null) || (!param.check())) {
            NaviLog.e("MapNaviHelper", "calculateCycleRoute failed: param error");
            return false;
        }

        // Previous planning results are reset before the new strategy is recorded, so the queued
        // task sees only this request's strategy.
        RoutePlanManager.getInstance().reset();
        RoutePlanManager.getInstance().routeStrategy.setStrategy(param.getStrategy());
        CallbackDispatcher
            .dispatch(
                new CyclingRoutePlanTask(mapNaviHelper, NaviRequest.CYCLING_ROUTE_PLAN_REQUEST, param));
        return true;
    }

    /**
     * 骑行导航信息查询
     * 
     * @return true 查询成功，false 查询失败
     */
    public boolean calculateCyclingGuide() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate cycle guide error.");
            return false;
        }
        NaviLog.i(TAG, "#CyclingGuide# -- start --");

        // Guide data is cleared before the vehicle-type check, so a refused call still discards
        // earlier guide data.
        GuideDataManager.getInstance().reset();

        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.CYCLING) {
            NaviLog.e("MapNaviHelper", "calculateCyclingGuide failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        // Queued like the planning tasks; the true result means the task was dispatched, not that
        // guidance was computed.
        CallbackDispatcher
            .dispatch(new CyclingGuideTask(mapNaviHelper, NaviRequest.CYCLING_GUIDE_CALC_REQUEST));
        return true;
    }

    /**
     * 发起驾车导航信息查询请求
     * 
     * @return true 发起成功，false 发起失败
     */
    public boolean calculateDriveGuide() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate drive guide error.");
            return false;
        }
        NaviLog.i(TAG, "#DriveGuide# -- start --");
        // Unlike the walking and cycling guides, this runs through the helper with a fresh default
        // settings request, returns the helper's result directly and has no vehicle-type check.
        return mapNaviHelper.calculateDriveGuide(new NaviSettingsRequest());
    }

    /**
     * 发起路线算路
     * 
     * @param param 算路请求参数
     * @return true 发起成功，false 发起失败
     */
    public boolean calculateDriveRoute(RoutingRequestParam param) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate drive route error.");
            return false;
        }
        NaviLog.i(TAG, "#DriveRoute# -- start --");

        // Same order as the cycling route: the cruise is stopped first, then the type and
        // parameter checks run.
        if (NaviContext.getInstance().isCruising) {
            mapNaviHelper.stopCruise();
        }
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.DRIVING) {
            NaviLog.e("MapNaviHelper", "calculateDriveRoute failed: incorrect vehicle type " + vehicleType);
            return false;
        }
        if ((param == null) || (!param.check())) {
            NaviLog.e("MapNaviHelper", "calculateDriveRoute failed: param error");
            return false;
        }

        // Planning state is reset and the strategy stored before the driving task is queued.
        RoutePlanManager.getInstance().reset();
        RoutePlanManager.getInstance().routeStrategy.setStrategy(param.getStrategy());
        CallbackDispatcher
            .dispatch(
                new DrivingRoutePlanTask(mapNaviHelper, NaviRequest.DRIVING_ROUTE_PLAN_REQUEST, param));
        return true;
    }

    /**
     * 查询公交实时信息
     * 
     * @param request 公交实时信息查询请求参数
     * @return true 查询成功，false 查询失败
     */
    public boolean calculateRealTimeBusInfo(RealTimeTransitRequest request) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate real-time bus info error.");
            return false;
        }
        // Real-time bus info needs BUS mode but, unlike bus route planning, does not stop a
        // cruise.
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.BUS) {
            NaviLog.e(
                "MapNaviHelper",
                "calculateRealTimeBusInfo failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        CallbackDispatcher
            .dispatch(new RealTimeBusTask(mapNaviHelper, NaviRequest.BUS_REALTIME_TRANSIT, request));
        return true;
    }

    /**
     * 发起步行导航信息查询
     * 
     * @return true 查询成功，false 查询失败
     */
    public boolean calculateWalkGuide() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate walk guide error.");
            return false;
        }
        NaviLog.i(TAG, "#WalkGuide# -- start --");

        // Guide data is reset before the WALKING type check, as in calculateCyclingGuide.
        GuideDataManager.getInstance().reset();

        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.WALKING) {
            NaviLog.e("MapNaviHelper", "calculateWalkGuide failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        CallbackDispatcher
            .dispatch(new WalkingGuideTask(mapNaviHelper, NaviRequest.WALKING_GUIDE_CALC_REQUEST));
        return true;
    }

    /**
     * 发起步行路线算路
     * 
     * @param param 算路请求参数
     * @return true 发起成功，false 发起失败
     */
    public boolean calculateWalkRoute(RoutingRequestParam param) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate walk route error.");
            return false;
        }
        NaviLog.i(TAG, "#WalkRoute# -- start --");

        // Same order as the other route requests: cruise stop, then type check, then parameter
        // check.
        if (NaviContext.getInstance().isCruising) {
            mapNaviHelper.stopCruise();
        }
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.WALKING) {
            NaviLog.e("MapNaviHelper", "calculateWalkRoute failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        if ((param == null) || (!param.check())) {
            NaviLog.e("MapNaviHelper", "calculateWalkRoute failed: param error");
            return false;
        }

        // Strategy recorded on the freshly reset planner before the walking task is dispatched.
        RoutePlanManager.getInstance().reset();
        RoutePlanManager.getInstance().routeStrategy.setStrategy(param.getStrategy());
        CallbackDispatcher
            .dispatch(
                new WalkingRoutePlanTask(mapNaviHelper, NaviRequest.WALKING_ROUTE_PLAN_REQUEST, param));
        return true;
    }

    /**
     * 取消事件播报
     * 
     * @param uuid 事件播报唯一标识
     */
    public void cancelBroadInfo(String uuid) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "cancel broad info error.");
            return;
        }
        MapNaviHelper.cancelEventNaviString(uuid);
    }

    /**
     * 切换算路成功的路线
     * 
     * @param index 成功的路线索引
     * @return true 切换成功，false 切换失败
     */
    public boolean changeRouteId(int index) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "change route id error.");
            return false;
        }
        return mapNaviHelper.changeRouteId(index, false);
    }

    /**
     * 清理导航状态与监听器
     */
    public void clear() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "clear error.");
            return;
        }
        // Guidance stops and the engine halts before the shared context is reset; native state,
        // callbacks and events are cleared afterwards. Unlike destroy, the helper, the dispatcher
        // and the init flag survive, so the instance stays usable.
        NaviLog.i(TAG, "MapNavi clear");
        mapNaviHelper.stopGuide();
        mapNaviHelper.controller.stopNavi();
        NaviContext.getInstance().reset();
        NaviJniManager.clear();
        CallbackManager.getInstance().clear();
        NaviEventDispatcher.getInstance().clear();
    }

    /**
     * 清除关注的服务区
     */
    public void clearAllAttentServerArea() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "clear all attent server area error.");
            return;
        }
        // Clears followed areas for every route, not just the current one.
        MapNaviHelper.clearFurniture();
    }

    /**
     * 清除当前路径关注的服务区
     */
    public void clearCurPathAttentServerArea() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "clear attent server area error.");
            return;
        }

        ServerAreaManager.getInstance();
        // Clears only the entries keyed by the current route count and leaves the other routes'
        // followed areas in place.
        ServerAreaManager.clearPath(MapNaviHelper.getRouteCount());
    }

    /**
     * 释放所有资源，销毁所有服务
     *
     */
    public void destroy() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "destroy error.");
            return;
        }
        NaviLog.i(TAG, "MapNavi destroy");
        mapNaviHelper.stopGuide();

        // Jam statistics are finished before the dispatcher stops and resources are released, and
        // the engine is stopped before the context and native manager go away.
        JamStatResultWriter.finish();
        CallbackDispatcher.stop();
        ResourceReleaser.releaseAll();
        mapNaviHelper.controller.stopNavi();
        NaviContext.destroy();
        NaviJniManager.destroyInstance();
        CallbackManager.destroyInstance();
        NaviEventDispatcher.destroy();
        // Only the flag is reset. mapNaviHelper is kept, so instance methods still pass their null
        // check, and the next getInstance with a context replaces the helper and initializes
        // again.
        hasInitSuccess = false;
    }

    /**
     * 是否关注了该服务区
     * 
     * @param zoneId 服务区ID
     * @return true 关注，false 未关注
     */
    public boolean existAttentServerArea(int zoneId) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get attent server area error.");
            return false;
        }

        // Uses the same key and zone lookup as addAttentServerArea, but checks only the current
        // route, not the others.
        ServerAreaManager.getInstance();
        int routeId = MapNaviHelper.getRouteCount();
        MapNaviPath currentPath = NaviContext.getInstance().getCurrentPath();
        if (currentPath == null) {
            return false;
        }

        FurnitureInfo furnitureInfo = currentPath.getServerArea(zoneId);
        if (furnitureInfo.getType() != RoadFurnitureType.SERVER_AREA) {
            return false;
        }
        return ServerAreaManager.hasServerArea(routeId, furnitureInfo);
    }

    /**
     * 获取所有已关注的服务区
     * 
     * @return 所有已关注的服务区
     */
    public @Nullable Map<Integer, List<FurnitureInfo>> getAllAttentServerArea() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get all attent server area error.");
            return null;
        }

        // May be null, as the annotation states; callers must check.
        return MapNaviHelper.getFurnitureInfos();
    }

    /**
     * 获取当前路径完整路线播报文本去除百分号
     * 
     * @return 当前路径完整路线播报文本去除百分号
     */
    public List<String> getCurPathFullBroadcastTextsRemovePercent() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get full broadcast text error.");
            return new ArrayList<>();
        }

        // An empty list, not null, is returned when uninitialized.
        return MapNaviHelper.getAllNaviTexts();
    }

    /**
     * 获取全屏引导完整的诱导播报字符串
     * 
     * @return 完整的诱导播报字符串
     */
    public @Nullable String getFullScreenNaviVoiceText() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get full screen voice text error.");
            return null;
        }
        // Null when uninitialized, as the annotation allows.
        return MapNaviHelper.getFullScreenGuideText();
    }

    /**
     * 获取未来出行预计到达信息
     * 
     * @param futureEtaOptions 未来出行请求参数
     * @return true 发起成功，false 发起失败
     */
    public boolean getFutureEta(FutureEtaOptions futureEtaOptions) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "calculate future eta error.");
            return false;
        }
        return MapNaviHelper.requestFutureEta(futureEtaOptions);
    }

    /**
     * 获取GPS丢失播报
     * 
     * @return GPS丢失播报
     */
    public @Nullable String getGpsLostVoiceText() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get gps lost error.");
            return null;
        }
        return MapNaviHelper.getGpsLostText();
    }

    /**
     * 获取路线拥堵消息
     * 
     * @return 路线拥堵消息
     */
    public @Nullable String getJamTTSText() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get jam tts error.");
            return null;
        }
        return MapNaviHelper.getGuideText();
    }

    /**
     * 获取导航统计信息
     * 
     * @return 导航统计信息
     */
    public MapNaviStaticInfo getMapNaviStaticInfo() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get navi statistic info error.");
            // Uninitialized callers get an empty statistics object instead of null.
            return new MapNaviStaticInfo();
        }
        return MapNaviHelper.getMapNaviStaticInfo();
    }

    /**
     *  返回当前路径详细信息
     * 
     * @return 当前路径详细信息
     */
    public MapNaviPath getNaviPath() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "select route id error.");
            // An empty path object is returned instead of null when uninitialized.
            return new MapNaviPath();
        }
        return MapNaviHelper.getCurrentPath();
    }

    /**
     * 获取路线信息集合
     * 
     * @return 路线信息集合
     */
    public HashMap<Integer, MapNaviPath> getNaviPaths() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "select route id error.");
            // An empty map is returned when uninitialized, so callers can iterate without a null
            // check.
            return new HashMap<>();
        }
        return MapNaviHelper.getAllRoutePaths();
    }

    /**
     * 获取当前SDK版本号
     * 
     * @return 当前SDK版本号
     */
    public String getSDKVersion() {
        // Constant string, available without initialization.
        return "6.9.0.301";
    }

    /**
     * 获取车辆类型
     * 
     * @return 车辆类型
     */
    public VehicleType getVehicleType() {
        // Read from the shared context with no helper check; it reflects the last successful
        // setVehicleType.
        return NaviContext.getInstance().vehicleType;
    }

    /**
     * 获取语音数据
     * 
     * @param request 语音请求参数
     * @return 语音数据
     */
    public @Nullable String getVoiceByte(VoiceRequest request) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get voice byte error.");
            return null;
        }
        return MapNaviHelper.getVoiceByte(request);
    }

    /**
     * 离线数据初始化
     * @param data 离线包信息
     * @return 离线数据初始化返回码
     */
    public OfflineInitErrorCode initOfflineMode(
        OfflineDataStateRequest data) {
        // Works without a helper; setOfflineMode refuses offline mode until this initializer
        // reports success.
        return OfflineInitializer.initialize(data);
    }

    /**
     * 中断公交算路
     */
    public void interruptsBusRequest() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "interrupt bus request error.");
            return;
        }
        // Sends the bus route plan request type with a null payload to the current engine
        // controller.
        mapNaviHelper.controller.requestRoute(NaviRequest.BUS_ROUTE_PLAN, null);
    }

    /**
     * 获取自动刷新交通信息开关
     * 
     * @return true 是
     */
    public boolean isAutoRefreshTrafficInfo() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get auto refresh traffic info error.");
            return false;
        }
        // Reads the helper's extra-location-mode state as the answer.
        return MapNaviHelper.isExtraLocationMode();
    }

    /**
     * 距目的地剩余距离、剩余时间是否显示
     * 
     * @return true 显示，false 不显示
     */
    public boolean isDisplayETA() {
        RouteInfoState state = NaviContext.getInstance().routeInfoState;
        // When no route info state exists yet, ETA is shown by default.
        return state == null ? true : state.displayEta;
    }

    /**
     * 位置是否准备好
     * 
     * @return true 准备好，false 未准备好
     */
    public boolean isLocationReady() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "get location ready error.");
            return false;
        }
        // Reports only that the helper exists; no location state is inspected.
        return true;
    }

    /**
     * 是否选择当前路径
     * 
     * @param index 路线索引
     * @return true 选择，false 未选择
     */
    public boolean isRoutePathSelected(int index) {
        // Compared against the selected route id in the shared context, with no helper check.
        return NaviContext.getInstance().selectedRouteId == index;
    }

    /**
     * 取消关注服务区
     * 
     * @param zoneId 服务区ID
     */
    public void removeAttentServerArea(int zoneId) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "remove attent server area error.");
            return;
        }

        ServerAreaManager.getInstance();
        // Same key derivation as addAttentServerArea, so removal hits the entry that add created.
        int routeId = MapNaviHelper.getRouteCount();
        MapNaviPath currentPath = NaviContext.getInstance().getCurrentPath();
        if (currentPath == null) {
            return;
        }

        FurnitureInfo furnitureInfo = currentPath.getServerArea(zoneId);
        if (furnitureInfo.getType() != RoadFurnitureType.SERVER_AREA) {
            return;
        }

        ServerAreaManager.removeServerArea(routeId, furnitureInfo);

        // the same server area on the other routes is unfollowed as well
        Map<Integer, MapNaviPath> naviRouteMap = NaviContext.getInstance().getRouteMap();
        if (naviRouteMap != null) {
            for (Map.Entry<Integer, MapNaviPath> entry : naviRouteMap.entrySet()) {
                int key = entry.getKey();
                if (key != routeId) {
                    MapNaviPath path = entry.getValue();
                    // Other routes are matched by coordinate, mirroring the add path, so an area
                    // followed on several routes is unfollowed on all of them.
                    FurnitureInfo targetInfo = path.getServerArea(furnitureInfo.getCoordinate());
                    if (targetInfo.getType() == RoadFurnitureType.SERVER_AREA) {
                        ServerAreaManager.removeServerArea(key, targetInfo);
                    }
                }
            }
        }
    }

    /**
     * 移除导航回调接口
     * 
     * @param listener 导航回调接口
     */
    public void removeMapNaviListener(MapNaviListener listener) {
        CallbackManager instance = CallbackManager.getInstance();
        // A null listener is ignored silently, and removing a listener that was never added leaves
        // the list unchanged.
        if (listener != null) {
            synchronized (instance.listeners) {
                instance.listeners.remove(listener);
                NaviLog.i("NaviListenerManager", "remove listener, " + "total size " + instance.listeners.size());
            }
            return;
        }
    }

    /**
     * 选择多条路线
     * 
     * @param index 多条路线中的一条
     * @return true 选择成功，false 选择失败
     */
    public boolean selectRouteId(int index) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "select route id error.");
            return false;
        }
        return mapNaviHelper.selectRouteId(index);
    }

    /**
     * 设置自动刷新交通信息的开关
     * 
     * @param flag 是否开启
     */
    public void setAutoRefreshTrafficInfo(boolean flag) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set auto refresh traffic info error.");
            return;
        }
        NaviLog.i("MapNaviHelper", "APP set auto traffic refresh: " + flag);
        // The flag is stored in config first; then true maps to NaviRoute.START and false to
        // NaviRoute.END on the current controller.
        NaviConfig.setAutoRefreshTraffic(flag);

        if (flag) {
            mapNaviHelper.controller.setCurrentRoute(NaviRoute.START);
        } else {
            mapNaviHelper.controller.setCurrentRoute(NaviRoute.END);
        }
    }

    /**
     * 播报方式
     * 
     * @param type 播报方式
     * @return true 成功，false 失败
     */
    public boolean setBroadcastingType(BroadcastingType type) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set broadcast type error.");
            return false;
        }
        // Wrapped in a one-entry map so it goes through the validation and apply path of
        // setNaviSettings.
        Map<MapNaviSettingEnums, Object> settings = new HashMap<>();
        settings.put(MapNaviSettingEnums.SETTING_ENUMS_BROADCASTING_TYPE, type);
        return setNaviSettings(settings);
    }

    /**
     * 设置导航播报摄像头的开关
     * 
     * @param isOpen 开关状态，true 开，false关
     */
    public void setCameraRemindSwitch(final boolean isOpen) {
        // Double-brace initialization builds an anonymous HashMap subclass with the single switch
        // entry. There is no helper check here, but setNaviSettings performs one, and its boolean
        // result is discarded.
        Map<MapNaviSettingEnums, Object> settings = new HashMap<MapNaviSettingEnums, Object>() {
            {
                put(MapNaviSettingEnums.SETTING_ENUMS_CAMERA_REMIND_SWITCH, isOpen);
            }
        };
        setNaviSettings(settings);
    }

    /**
     * 设置模拟导航速度
     * 
     * @param index 模拟导航速度
     */
    public void setEmulatorNaviSpeed(int index) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set emulator speed error.");
            return;
        }
        // The emulator speed index is passed through unchecked.
        MapNaviHelper.setNaviIndex(index);
    }

    /**
     * 事件播报条件通知
     * 
     * @param info 事件播报信息
     */
    public void setEventPointBroad(NaviBroadInfo info) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set event point broad error.");
            return;
        }
        MapNaviHelper.setBroadcastInfo(info);
    }

    /**
     * 设置第一语言
     * 
     * @param language 第一语言
     * @return true 设置成功，false 设置失败
     */
    public boolean setFstLanguage(String language) {
        // A null or empty language returns false without changing config.
        if (language == null || language.isEmpty()) {
            return false;
        }
        NaviDebugLogger.logFirstLanguage("first/setting language = " + language);
        NaviConfig.setFirstLanguage(language);
        NaviLog.i(TAG, "set  first language : " + language);
        return true;
    }

    /**
     * 性别设置
     * 
     * @param gender 性别
     */
    public void setGender(int gender) {
        NaviConfig.setGender(gender);
    }

    /**
     * 语言设置
     * 
     * @param language 语言
     * @return true 设置成功，false 设置失败
     */
    public boolean setLanguage(final String language) {
        // Same one-entry map pattern as the camera switch, but this method returns the result of
        // setNaviSettings.
        Map<MapNaviSettingEnums, Object> settings = new HashMap<MapNaviSettingEnums, Object>() {
            {
                put(MapNaviSettingEnums.SETTING_ENUMS_LANGUAGE, language);
            }
        };
        return setNaviSettings(settings);
    }

    /**
     * 导航设置
     * 
     * @param options 导航选项
     * @return true 设置成功，false 设置失败
     */
    public boolean setNaviOption(NaviOption options) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set navi options error.");
            return false;
        }
        // Language and camera switch are combined so both are applied in one setNaviSettings pass;
        // a null language value makes that pass return false at its entry.
        Map<MapNaviSettingEnums, Object> settings = new HashMap<>();
        settings.put(MapNaviSettingEnums.SETTING_ENUMS_LANGUAGE, options.getLanguage());
        settings.put(
            MapNaviSettingEnums.SETTING_ENUMS_CAMERA_REMIND_SWITCH, options.isCameraRemindEnable());
        return setNaviSettings(settings);
    }

    /**
     * 设置其他相关配置
     * 
     * @param settings 导航配置参数
     * @return true 设置成功，false 设置失败
     */
    public boolean setNaviSettings(Map<MapNaviSettingEnums, Object> settings) {
        // Null or empty maps are rejected before the helper check, so this warning appears even
        // when uninitialized.
        if (settings == null || settings.isEmpty()) {
            NaviLog.w(TAG, "setNaviSettings map is null or empty!");
            return false;
        }
        // At most 64 entries are allowed; a map with 65 or more is rejected before any entry is
        // applied.
        if (settings.size() > 64) {
            NaviLog.w(TAG, "setNaviSettings map param oversize!");
            return false;
        }
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set navi settings error.");
            return false;
        }
        // A new request object replaces the previous one and holds a reference to the caller's
        // map.
        mapNaviHelper.settingsRequest = new NaviSettingsRequest();
        mapNaviHelper.settingsRequest.settingsMap = settings;
        for (Map.Entry<MapNaviSettingEnums, Object> entry : settings.entrySet()) {
            // The public enum is mapped to the internal enum constant with the same name, so both
            // enums must keep matching constant names.
            String enumName = entry.getKey().name();
            NaviSettingEnums settingEnums = NaviSettingEnums.valueOf(enumName);
            Object objValue = entry.getValue();
            // A null value aborts with false, but entries visited earlier have already been
            // applied, and because HashMap order is unspecified, which ones those are is not
            // fixed.
            if (settingEnums == null || objValue == null) {
                NaviLog.e(TAG, "settingEnums or objValue is null occured error, "
                    + "enum name: " + enumName
                    + " obj is null: " + (objValue == null));
                return false;
            }
            // Each internal enum constant applies its own value to the helper.
            settingEnums.setSettings(mapNaviHelper, objValue);
        }
        // If the started flag is set, the new settings are pushed at once by recalculating the
        // drive guide with forceUpdate. The flag is then cleared, so a second call right after
        // skips the recalculation unless the flag has been set again.
        if (mapNaviHelper.started) {
            mapNaviHelper.settingsRequest.forceUpdate = true;
            mapNaviHelper.calculateDriveGuide(mapNaviHelper.settingsRequest);
            mapNaviHelper.started = false;
        }
        return true;
    }

    /**
     * 设置是否离线导航
     * 
     * @param isOffline 是否离线导航
     * @return true 设置成功，false 设置失败
     */
    public boolean setOfflineMode(boolean isOffline) {
        // Turning offline mode on requires initOfflineMode to have succeeded; turning it off is
        // always allowed.
        if (isOffline && !OfflineInitializer.isInitialized()) {
            NaviLog.e(TAG, "OfflineInitializer uninitialized, set offline mode fail.");
            return false;
        }
        NaviConfig.setOfflineMode(isOffline);
        return true;
    }

    /**
     * 设置离线语言
     * 
     * @param offlineSpokenLanguage 离线语言
     * @return true 设置成功，false 设置失败
     */
    public boolean setOfflineSpokenLanguage(String offlineSpokenLanguage) {
        // Stored as given, including null or empty values, and always reports true.
        NaviConfig.setOfflineSpokenLanguage(offlineSpokenLanguage);
        NaviLog.i(TAG, "set Spokenlanguage : " + offlineSpokenLanguage);
        return true;
    }

    /**
     * 私人地点播报
     * 
     * @param isPrivateDestination true 播报，false 不播报
     */
    public void setPrivateDestination(boolean isPrivateDestination) {
        NaviConfig.setPrivateDestination(isPrivateDestination);
    }

    /**
     * OMP上报开关
     * 
     * @param isReportOMPEnabled true 开启，false 关闭
     */
    public void setReportOMPSwitch(boolean isReportOMPEnabled) {
        NaviConfig.setReportOMPSwitch(isReportOMPEnabled);
    }

    /**
     * 道路名称播报
     * 
     * @param isTTSEnabled true: 播报，false:不播报
     */
    public void setRoadNameTTS(boolean isTTSEnabled) {
        NaviConfig.setRoadNameTTS(isTTSEnabled);
    }

    /**
     * 设置屏幕模式
     * 
     * @param mode 屏幕模式
     */
    public void setScreenMode(String mode) {
        // A null or empty mode is ignored and the stored mode is kept.
        if (mode == null || mode.length() == 0) {
            return;
        }
        NaviConfig.setScreenMode(mode);
    }

    /**
     * 设置第二语言
     * 
     * @param language 第二语言
     * @return true 设置成功，false 设置失败
     */
    public boolean setSecLanguage(String language) {
        // Same rule as the first language: null or empty returns false and leaves config
        // unchanged.
        if (language == null || language.isEmpty()) {
            return false;
        }
        NaviDebugLogger.logSecondLanguage("second/local language = " + language);
        NaviConfig.setSecondLanguage(language);
        NaviLog.i(TAG, "set second language : " + language);
        return true;
    }

    /**
     * 上报当前位置到服务端开关接口
     * 
     * @param isSendLocationListEnabled true 开，false关
     */
    public void setSendLocationListSwitch(boolean isSendLocationListEnabled) {
        NaviConfig.setSendLocationListSwitch(isSendLocationListEnabled);
    }

    /**
     * 停-起补道
     * 
     * @param enabled true 补道，false 不补道
     */
    public void setStopStartSupplementary(boolean enabled) {
        NaviConfig.setStopStartSupplementary(enabled);
        NaviLog.i(TAG, "stopStartSupplementary = " + enabled);
    }

    /**
     * 强直行播报
     * 
     * @param isStrongStraightTTS true 强直行播报，false 不强直行播报
     */
    public void setStrongStraightTTS(boolean isStrongStraightTTS) {
        NaviConfig.setStrongStraightTTS(isStrongStraightTTS);
    }

    /**
     * 轨迹分享开关接口
     * 
     * @param enable true:打开，false：关闭
     */
    public void setTrajShareSwitch(boolean enable) {
        NaviConfig.setTrajShareSwitch(enable);
    }

    /**
     * 设置TTS播报的状态和TTS ID
     * 
     * @param isPlaying TTS播报状态
     * @param ttsId TTS播报ID
     */
    public void setTtsPlaying(boolean isPlaying, int ttsId) {
        NaviLog.i(TAG, "APPSetTTSPlaying" + isPlaying + " ," + ttsId);
        // Tracks when the last E1 and end broadcasts finished by comparing the reported id, when
        // it is 1000 or above, with the ids of those stored broadcasts.
        BroadcastTimeState state = NaviContext.getInstance().broadcastTimeState;

        // The finish time is recorded only when playback stops for the id of the last E1
        // broadcast; any other call, including a start of playback, resets lastE1BroadTime to 0.
        // For example, stopping id 1005 when lastE1Broadcast has id 1005 stores the time, while
        // stopping 1006 clears it.
        if (!isPlaying && ttsId >= 1000 && ttsId == state.lastE1Broadcast.getId()) {
            // elapsedRealtime counts monotonically since boot, so stored times are unaffected by
            // wall-clock changes.
            state.lastE1BroadTime = SystemClock.elapsedRealtime();
            NaviLog.i(BroadcastTimeState.TAG, "NaviString set lastE1BroadTime = " + state.lastE1BroadTime);
        } else {
            state.lastE1BroadTime = 0;
        }

        // Unlike the E1 time, a non-matching call leaves endBroadTime untouched.
        if (!isPlaying && ttsId >= 1000 && ttsId == state.endBroadcast.getId()) {
            state.endBroadTime = SystemClock.elapsedRealtime();
            NaviLog.i(BroadcastTimeState.TAG, "NaviString set endBroadTime = " + state.endBroadTime);
        }

        // The current playing state and id are stored last, after the timestamps have been
        // compared with the saved broadcasts.
        state.ttsPlaying = isPlaying;
        state.ttsId = ttsId;
    }

    /**
     * 转向补道
     * 
     * @param enabled true 补道，false 不补道
     */
    public void setTurningSupplementary(boolean enabled) {
        NaviConfig.setTurningSupplementary(enabled);
        NaviLog.i(TAG, "turningSupplementary = " + enabled);
    }

    /**
     * 设置计量单位
     * 
     * @param units 单位
     */
    public void setUnits(int units) {
        NaviLog.i(TAG, "set units : " + units);
        NaviDebugLogger.logUnits("setUnits units = " + units);
        NaviConfig.setUnits(units);
    }

    /**
     * 外部注入定位数据开关
     * 
     * @param enable true 使用，false 不使用
     * @return true 设置成功，false 设置失败
     */
    public boolean setUseExtraLocationData(boolean enable) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set user location error.");
            return false;
        }
        // Delegated to the helper, whose result is returned.
        return MapNaviHelper.setUseExtraLocationData(enable);
    }

    /**
     * 额外播报开关
     * 
     * @param enable true 使用，false 不使用
     */
    public void setUseExtraTTS(boolean enable) {
        NaviConfig.setUseExtraTTS(enable);
    }

    /**
     * 设置交通工具模式
     * 
     * @param type 车辆类型
     * @return true 设置成功，false 设置失败
     */
    public boolean setVehicleType(VehicleType type) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "set vehicle type error.");
            return false;
        }
        // Setting the same type again is a no-op that returns true, so the running engine and its
        // navigation continue.
        if (NaviContext.getInstance().vehicleType == type) {
            return true;
        }
        // The old engine is stopped and dropped before the new one is created.
        if (mapNaviHelper.controller != null) {
            mapNaviHelper.controller.stopNavi();
            mapNaviHelper.controller = null;
        }
        // Each known type gets its own engine, and walking gets the unsupported engine; for any
        // other value the controller stays null while vehicleType is still updated.
        switch (type) {
            case BUS:
                mapNaviHelper.controller = new BusNaviEngine();
                break;
            case DRIVING:
                mapNaviHelper.controller = new DrivingNaviEngine();
                break;
            case WALKING:
                mapNaviHelper.controller = new WalkingNaviUnsupported();
                break;
            case CYCLING:
                mapNaviHelper.controller = new CyclingNaviEngine();
                break;
            default:
                break;
        }
        // Stored after the engine swap; the route, guide and cruise calls read this value to
        // accept or refuse requests.
        NaviContext.getInstance().vehicleType = type;
        return true;
    }

    /**
     * 开始巡航
     * 
     * @param param 巡航请求参数
     * @return true 成功，false 失败
     */
    public boolean startCruise(RoutingRequestParam param) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "start cruise error.");
            return false;
        }
        NaviLog.i(TAG, "#Cruise# -- start --");
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.DRIVING) {
            NaviLog.e("MapNaviHelper", "startCruise failed by incorrect vehicle type " + vehicleType);
            return false;
        }
        // Cruise is refused in offline mode and while a route plan is in progress.
        if (NaviConfig.isOfflineMode()) {
            NaviLog.i("MapNaviHelper", "startCruise: offline not support");
            return false;
        }
        if (NaviContext.getInstance().routePlanning) {
            NaviLog.i("MapNaviHelper", "startCruise route is planning");
            return false;
        }

        // The current broadcast info is posted to listeners before the cruise task is queued.
        NaviBroadInfo naviBroadInfo = NaviInfoProvider.getNaviBroadInfo();
        CallbackManager.getInstance()
            .postCallback(CallbackId.CALLBACK_ID_ONGETNAVIGATIONTEXT, naviBroadInfo);
        CallbackDispatcher
            .dispatch(new CruiseTask(mapNaviHelper, NaviRequest.DRIVING_CRUISE_CALC_REQUEST, param));
        return true;
    }

    /**
     * 启动定位
     * 
     * @return true 成功，false 失败
     */
    public boolean startLocation() {
        // Delegates with zeros for both values.
        return startLocation(0, 0);
    }

    /**
     * 启动定位
     * 
     * @param minTime 未使用
     * @param minDis 未使用
     * @return true 成功， false 失败
     */
    public boolean startLocation(long minTime, int minDis) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "start locationg error.");
            return false;
        }
        return MapNaviHelper.startLocation();
    }

    /**
     * 开始导航
     * 
     * @param mode 导航模式
     * @return 导航是否开始
     */
    public boolean startNavi(NaviMode mode) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "start navi error.");
            return false;
        }
        // The return value is discarded here; the scene type is queried again for the log line
        // below.
        SceneTypeManager.INSTANCE.getSceneType();
        // Navigation cannot start while route planning is in progress.
        if (NaviContext.getInstance().routePlanning) {
            NaviLog.e("MapNaviHelper", "startNavi failed, because is route planning");
            return false;
        }
        GuideStatus guideStatus = NaviContext.getInstance().guideStatus;
        // A guide that is already running or paused in the same mode is refused. A different mode
        // stops the current guide first and then starts again, so guiding in EMULATOR and calling
        // with another mode restarts guidance.
        if (guideStatus == GuideStatus.GUIDING || guideStatus == GuideStatus.GUIDING_PAUSED) {
            if (mode == NaviContext.getInstance().naviMode) {
                NaviLog.i("MapNaviHelper", "startNavi failed, because has been started");
                return false;
            } else {
                NaviLog.i("MapNaviHelper", "startNavi failed, naviMode hae been changed");
                mapNaviHelper.stopGuide();
            }
        }
        NaviLog.i("MapNaviHelper",
            "startNavi naviMode=" + mode + ", " + "VehicleType=" + NaviContext.getInstance().vehicleType
                + ", " + "SceneType=" + SceneTypeManager.INSTANCE.getSceneType().type);
        // The mode is stored before the engine starts, so the engine and later calls see the new
        // mode.
        NaviContext.getInstance().naviMode = mode;
        String description = "naviMode = " + mode;
        NaviEventReporter.init();
        NaviEventReporter.report(
            "navi_sdk_navigation", "navigate_set_param", "navi_sdk_startnavi", description);

        mapNaviHelper.controller.startNavi();
        // Success is judged by the engine's isNavigating state after startNavi, not by a return
        // value.
        if (!mapNaviHelper.controller.isNavigating()) {
            NaviLog.e("MapNaviHelper", "NaviManager start navi failed");
            return false;
        }
        // Bus engines return here, with no track upload and no location start.
        if (mapNaviHelper.controller instanceof BusNaviEngine) {
            return true;
        }

        // Emulated navigation uploads no track, but location is started for both real and emulated
        // modes.
        if (mode != NaviMode.EMULATOR) {
            mapNaviHelper.controller.uploadTrack(NaviRoute.START);
        }
        MapNaviHelper.startLocation();
        return true;
    }

    /**
     * 停止巡航
     */
    public void stopCruise() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "stop cruise error.");
            return;
        }
        mapNaviHelper.stopCruise();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "stop locationg error.");
            return;
        }
        MapNaviHelper.stopLocation();
    }

    /**
     * 退出导航
     */
    public void stopNavi() {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "stop navi error.");
            return;
        }
        // Stops guidance only; the engine and its listeners stay in place, unlike clear and
        // destroy.
        mapNaviHelper.stopGuide();
    }

    /**
     * 主辅路切换
     * 
     * @param parallelSwitchType 切换类型(主辅切换、平行辅路切换)
     */
    public void switchParallelRoad(ParallelSwitchType parallelSwitchType) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "switch parallel road error.");
            return;
        }
        // A null type is rejected without posting a failure callback, unlike the checks below.
        if (parallelSwitchType == null) {
            NaviLog.e(TAG, "null parallelSwitchType error.");
            return;
        }
        int type = parallelSwitchType.getType();

        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        // Offline mode and non-driving vehicle types report failure through the
        // parallel-switch-fail callback rather than a return value.
        if (NaviConfig.isOfflineMode()) {
            NaviLog.i("MapNaviHelper", "switchParallelRoad: offline not support");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONPARALLELSWITCHFAIL);
            return;
        }

        if (vehicleType != VehicleType.DRIVING) {
            NaviLog.e("MapNaviHelper", "switchParallelRoad failed: incorrect vehicle type " + vehicleType);
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONPARALLELSWITCHFAIL);
            return;
        }
        // Only a false result from the engine is turned into the failure callback here.
        boolean result = mapNaviHelper.controller.switchRoute(type);
        if (!result) {
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONPARALLELSWITCHFAIL);
        }
    }

    /**
     * 更新外部注入定位数据
     *
     * @param location 定位数据
     * @return 更新是否成功
     */
    public boolean updateExtraLocationData(Location location) {
        NaviLog.i(TAG, "Enter method setCurLocation, "
            + "current vehicleType is: " + NaviContext.getInstance().vehicleType);

        // External location injection must be enabled first; this check runs even before the
        // helper check.
        if (!NaviConfig.isExtraLocationDataEnabled()) {
            NaviLog.w(TAG, "extraLocationDataEnabled: false");
            return false;
        }

        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "update user location error.");
            return false;
        }

        if (location == null) {
            NaviLog.e(TAG, "null location error.");
            return false;
        }


        // The location is passed to the helper as given, and true is returned once it is pushed.
        MapNaviHelper.pushLocation(location);
        return true;
    }

    /**
     * 更新路线
     * 
     * @param nodes 注入路线的路段
     */
    public void updateRoute(List<Location> nodes) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "updateRoute error, mapNaviHelper is null.");
            return;
        }
        // Checks run in this order: guiding state, node count of 1 to 256, the update switch, then
        // offline mode; every refusal posts the update-route-fail callback.
        GuideStatus status = NaviContext.getInstance().guideStatus;
        if (status != GuideStatus.GUIDING) {
            NaviLog.i("MapNaviHelper", "updateRoute Can only support when guiding");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEROUTEFAIL);
            return;
        }
        if (nodes == null || nodes.isEmpty() || nodes.size() > 256) {
            NaviLog.i("MapNaviHelper", "updateRoute param invalid");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEROUTEFAIL);
            return;
        }
        if (!NaviConfig.isUpdateRouteEnabled()) {
            NaviLog.i("MapNaviHelper", "updateRoute switch off");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEROUTEFAIL);
            return;
        }
        if (NaviConfig.isOfflineMode()) {
            NaviLog.i("MapNaviHelper", "updateRoute: offline not support");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEROUTEFAIL);
            return;
        }
        // The nodes become the binding points of a new request, and no other parameter is set.
        RoutingRequestParam param = new RoutingRequestParam();
        param.setBindingPoints(nodes);
        // Route change is switched off in the shared context before the update task is queued.
        NaviContext.getInstance().routeChangeEnabled = false;
        CallbackDispatcher
            .dispatch(new UpdateRouteTask(mapNaviHelper, NaviRequest.UPDATE_ROUTE_REQUEST, param));
    }

    /**
     * 更新途经点
     * 
     * @param points 途经点集合
     */
    public void updateWayPoints(List<NaviRequestPoint> points) {
        if (mapNaviHelper == null) {
            NaviLog.e(TAG, "updateWayPoints error, mapNaviHelper is null.");
            return;
        }
        // Offline mode is checked first here, before the guiding state, unlike updateRoute; every
        // refusal posts the waypoints-fail callback.
        if (NaviConfig.isOfflineMode()) {
            NaviLog.i("MapNaviHelper", "updateWayPoints: offline not support");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEWAYPOINTSFAIL);
            return;
        }
        GuideStatus status = NaviContext.getInstance().guideStatus;
        if (status != GuideStatus.GUIDING) {
            NaviLog.i("MapNaviHelper", "Can only support updateWayPoints when guiding");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEWAYPOINTSFAIL);
            return;
        }
        // Accepts 1 to 256 points, so for example a list of 257 points fails.
        if (points == null || points.isEmpty() || points.size() > 256) {
            NaviLog.i("MapNaviHelper", "updateWayPoints param invalid");
            CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONUPDATEWAYPOINTSFAIL);
            return;
        }
        RoutingRequestParam param = new RoutingRequestParam();
        param.setWayPoints(points);
        CallbackDispatcher
            .dispatch(new UpdateWayPointsTask(mapNaviHelper, NaviRequest.UPDATE_WAYPOINTS_REQUEST, param));
    }

    /**
     * Holds the single instance; the JVM initializes this nested class only when INSTANCE is first
     * read, which makes creation lazy and thread-safe.
     */
    public static class SingletonHolder {
        public static final MapNavi INSTANCE = new MapNavi();

        private SingletonHolder() {

        }
    }
}
