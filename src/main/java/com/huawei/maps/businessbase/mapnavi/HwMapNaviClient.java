/*
 * Wraps one process-wide MapNavi engine from the navigation SDK in a lazily created singleton.
 * Almost every method first checks that the engine exists, and if not it logs and returns a
 * default. initNavi, or initTravelNavi which calls it and then turns sharing switches off, must
 * run first. It clears any old engine, sets log paths, credentials and URL domains, gets the
 * engine, and applies unit and privacy switches. Callers then add listeners, ask for a drive route
 * with calculateTravelRoute, pick a route and start travel navigation, where gpsNavi chooses
 * GPS-fed or emulated driving.
 */
package com.huawei.maps.businessbase.mapnavi;

import android.location.Location;
import android.text.TextUtils;

import com.huawei.agconnect.annotation.Singleton;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.navi.navibase.MapNavi;
import com.huawei.hms.navi.navibase.MapNaviListener;
import com.huawei.hms.navi.navibase.enums.MapNaviSettingEnums;
import com.huawei.hms.navi.navibase.enums.NaviMode;
import com.huawei.hms.navi.navibase.enums.PrivateDestinationType;
import com.huawei.hms.navi.navibase.enums.VehicleType;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.hms.navi.navibase.model.NaviRequestPoint;
import com.huawei.hms.navi.navibase.model.NaviStrategy;
import com.huawei.hms.navi.navibase.model.RoutingRequestParam;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.app.routeplan.util.SettingConfigWithAccountUtil;
import com.huawei.maps.businessbase.at.ApplicationAtClient;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.businessbase.utils.MapRouteUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.grs.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * map navi client
 *
 */
public class HwMapNaviClient implements IMapNaviApi {

    public static final String TAG = HwMapNaviClient.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built client.
     */
    public static volatile HwMapNaviClient instance;

    /**
     * Stays null until initNavi gets the engine from the SDK, and that step can fail inside a try
     * block, so each method checks it before use.
     */
    public MapNavi mapNavi;

    public int[] routeSwitches = new int[]{0, 0, 0, 0};

    /**
     * Read by startTravelNavi. True starts GPS navigation fed with extra locations, and false
     * starts the emulator at the speed from getEmulatorSpeed.
     */
    public boolean gpsNavi = true;

    public Integer selectedRouteId = 0;

    /**
     * Double-checked locking: the first check skips the lock once the client exists. The second
     * check, made inside the lock, stops two threads that both saw null from each creating a
     * client.
     */
    public static HwMapNaviClient getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new HwMapNaviClient();
                }
            }
        }
        return instance;
    }

    /**
     * add navi listener
     *
     * @param naviListener listener to add
     */
    public void addNaviListener(MapNaviListener naviListener) {
        // A listener added before initNavi has set up the engine is dropped with only an error
        // log, so it never gets events.
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init");
            return;
        }
        mapNavi.addMapNaviListener(naviListener);
    }

    /**
     * start drive guide
     */
    public void startDriveGuide() {
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init");
            return;
        }
        LogM.logWarning(TAG, "calculateDriveGuide");
        mapNavi.calculateDriveGuide();
    }

    /**
     * calculate travel route
     *
     * @param from start points, only the first one is used
     * @param to end points, only the first one is used
     * @return result of the route calculation request
     */
    public boolean calculateTravelRoute(List<NaviLatLng> from, List<NaviLatLng> to) {
        LogM.logWarning(TAG, "calculate travel route");
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init ");
            return false;
        }
        // Sets the driving vehicle type before each request, replacing whatever type was set
        // earlier.
        setVehicleType(VehicleType.DRIVING.getType());
        boolean calculateResult;
        // Every avoidance and saving flag is off and only smart recommendation is on.
        NaviStrategy strategy = new NaviStrategy();
        strategy.setSaveTime(false);
        strategy.setAvoidFerry(false);
        strategy.setAvoidHighway(false);
        strategy.setAvoidToll(false);
        strategy.setSaveDistance(false);
        strategy.setSmartRecommend(true);

        RoutingRequestParam requestParam = new RoutingRequestParam();
        requestParam.setStrategy(strategy);
        requestParam.setPoliticalView(ServicePermission.getPoliticalView());
        // Start points get match type 0 and end points 1, with no POI id. Only the first entry of
        // each list is used.
        requestParam.setFromPoints(buildRequestPoints(from, 0, null));
        // get(0) cannot fail here, because buildRequestPoints returns a list with exactly one
        // element.
        LogM.logWarning(TAG, "from matchType : " + requestParam.getFromPoints().get(0).getMatchType());
        requestParam.setToPoints(buildRequestPoints(to, 1, null));
        LogM.logWarning(TAG, "to matchType : " + requestParam.getToPoints().get(0).getMatchType());
        requestParam.setPrivateDestination(PrivateDestinationType.DEFAULT);
        calculateResult = mapNavi.calculateDriveRoute(requestParam);
        return calculateResult;
    }

    /**
     * clear map navi
     */
    public void clearMapNavi() {
        if (mapNavi == null) {
            LogM.logDebug(TAG, "MapNavi not init");
            return;
        }
        mapNavi.clear();
        LogM.logDebug(TAG, "MapNaviListener off");
    }

    /**
     * getNaviStaticInfo
     *
     * @return static info, or an empty one if MapNavi is not initialized
     */
    public MapNaviStaticInfo getNaviStaticInfo() {
        if (mapNavi == null) {
            LogM.logDebug(TAG, "MapNavi not init");
            // Returns a new empty object instead of null, so callers can read it before init
            // without a null check.
            return new MapNaviStaticInfo();
        } else {
            return mapNavi.getMapNaviStaticInfo();
        }
    }

    /**
     * getNaviPath
     *
     * @return navi path, or an empty one if MapNavi is not initialized
     */
    public MapNaviPath getNaviPath() {
        if (mapNavi == null) {
            LogM.logDebug(TAG, "MapNavi not init");
            // Same empty-object fallback as getNaviStaticInfo when the engine is missing.
            return new MapNaviPath();
        } else {
            return mapNavi.getNaviPath();
        }
    }

    /**
     * Puts only the first coordinate into one NaviRequestPoint with the given match type and POI
     * id. For example, two start points give a one-element list holding the first. An empty list
     * throws IndexOutOfBoundsException from get(0).
     */
    public final List<NaviRequestPoint> buildRequestPoints(List<NaviLatLng> naviLatLngs, int from, String siteId) {
        NaviRequestPoint from1 = new NaviRequestPoint();
        from1.setPoint(naviLatLngs.get(0));
        from1.setMatchType(from);
        from1.setPoiId(siteId);

        List<NaviRequestPoint> fromList = new ArrayList<>();
        fromList.add(from1);
        return fromList;
    }

    /**
     * initNavi
     */
    public void initNavi() {
        // Clears any engine left by an earlier init before the logging, credentials and domains
        // are set again.
        clearMapNavi();
        if (Config.massTestLogSwitch) {
            LogM.logWarning(TAG, " map navi sdcard");
            MapNavi.initLogSettings(true, "sdcardPath");
        } else {
            LogM.logWarning(TAG, " map navi feedback");
            MapNavi.initLogSettings(true, "feedbackLogsPath");
        }
        // A failure is reported, not thrown. If getInstance throws, mapNavi keeps its previous
        // value, so the null check below returns early only when no engine was ever obtained.
        try {
            mapNavi = MapNavi.getInstance(CommonUtil.getContext());
            // Called inside the try, after the assignment, because it needs the engine to pass the
            // country code.
            setStartPointCountry();
        } catch (Exception e) {
            MapOpeReportUtil.reportCatchExpWithEvent("009", e, "navi_sdk_init_error", false);

        }
        // Runs even when the engine failed, because credentials and domains are set through static
        // MapNavi calls.
        initUrlDomains();
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init");
            return;
        }

        mapNavi.setOfflineMode(false);
        // Example: with miles shown, the engine gets unit 1; otherwise it gets 0.
        int navUnit = DataConvert.isMilesUnit() ? 1 : 0;
        mapNavi.setUnits(navUnit);

        // Track upload: with no network (type -1) it is off. When the secondary switch is "1", it
        // depends only on traceless mode being off. Otherwise it also needs the user experience
        // plan.
        if (NetworkUtil.getNetworkType(CommonUtil.getContext()) == -1) {
            mapNavi.setSendLocationListSwitch(false);
        } else if (TextUtils.equals(SettingConfigWithAccountUtil.getSecondarySwitch(), "1")) {
            // 扩展二级开关是否开启
            mapNavi.setSendLocationListSwitch(!TracelessModeHelper.getInstance().isEnabled());
        } else {
            mapNavi.setSendLocationListSwitch(!TracelessModeHelper.getInstance().isEnabled()  &&
                    SettingUtil.getInstance().isUserExpPlanEnabled());//设置是否上传轨迹点
        }
        // Private-destination broadcast is on only when the special broadcast setting is "1" and
        // traceless mode is off. OMP reporting likewise turns off in traceless mode.
        boolean specialBroadcast = TextUtils.equals(SettingConfigWithAccountUtil.getSpecialBroadcast(), "1");
        mapNavi.setPrivateDestination(!TracelessModeHelper.getInstance().isEnabled() && specialBroadcast);//是否隐身播报
        mapNavi.setReportOMPSwitch(!TracelessModeHelper.getInstance().isEnabled());

        LogM.logWarning(TAG, "Private Destination switch status:" + specialBroadcast);
    }

    /**
     * Init navi domainUrl
     */
    public void initUrlDomains() {
        // With the AGC switch on it uses the application access token, and applyAccessToken falls
        // back to the API key if the token is empty. Either way one credential is set.
        boolean useAt = AGCSwitchUtil.isApplicationAtSwitchOn();
        if (useAt) {
            String accessToken = ApplicationAtClient.getApplicationAt();
            LogM.logWarning(TAG, " accessToken is empty : " + TextUtils.isEmpty(accessToken));
            applyAccessToken(accessToken);
        } else {
            applyApiKey();
        }
        LogM.logWarning(TAG, "useAt ? " + useAt);

        // Keys 0 and 2 share the route host address, and 102 and 103 take the trajectory and
        // analytics addresses from MapHttpClient.
        String hostUrl = MapHttpClient.getSiteApiRouteHostAddress();
        Map<Integer, String> urlDomains = new HashMap<>();
        urlDomains.put(0, hostUrl);
        urlDomains.put(2, hostUrl);
        urlDomains.put(102, MapHttpClient.getTrajrGrsAddress());
        urlDomains.put(103, MapHttpClient.getHiAnalyticsUrl());
        MapNavi.initUrlDomainName(urlDomains);
    }

    /**
     * initTravelNavi
     */
    public void initTravelNavi() {
        LogM.logWarning(TAG, "init travel map navi");
        initNavi();
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init");
            return;
        }
        // Runs after initNavi and overrides the switches it just set. Travel navigation therefore
        // has track upload, private-destination broadcast and trajectory sharing off whatever the
        // settings say.
        mapNavi.setSendLocationListSwitch(false);
        mapNavi.setPrivateDestination(false);  //是否隐身播报
        mapNavi.setTrajShareSwitch(false);  //上报导航轨迹开关
    }

    /**
     * removeNaviListener
     *
     * @param naviListener listener to remove
     */
    public void removeNaviListener(MapNaviListener naviListener) {
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init");
            return;
        }
        mapNavi.removeMapNaviListener(naviListener);
    }

    /**
     * selectRoute
     *
     * @param selectId id of the route to select
     */
    public void selectRoute(int selectId) {
        if (mapNavi == null) {
            LogM.logDebug(TAG, "MapNavi not init");
            return;
        }

        mapNavi.selectRouteId(selectId);
    }

    /**
     * setAccessToken
     *
     * @param accessToken access token, falls back to APIKEY when empty
     */
    public void applyAccessToken(String accessToken) {
        // An empty token is reported and replaced by the API key, so the SDK still gets a
        // credential.
        if (TextUtils.isEmpty(accessToken)) {
            MapOpeReportUtil.reportNaviAccessTokenEmpty();
            LogM.logWarning(TAG, "setAccessToken accessToken is empty, use APIKEY");
            applyApiKey();
        } else {
            LogM.logWarning(TAG, "setAccessToken accessToken is empty : " + TextUtils.isEmpty(accessToken));
            // The token is URL-encoded before it reaches the SDK.
            MapNavi.setAccessToken(UrlEncodeUtil.encode(accessToken));
        }
    }

    /**
     * Apply APIKEY if accessToken is unavailable or disabled in AGCServer.
     */
    public final void applyApiKey() {
        // The route API key is URL-encoded, and the log records only whether it is empty, not the
        // key itself.
        String apiKeyEncode = UrlEncodeUtil.encode(MapApiKeyClient.getRouteApiKey());
        LogM.logWarning(TAG, "setApiKey apiKeyEncode is empty : " + TextUtils.isEmpty(apiKeyEncode));
        MapNavi.setApiKey(apiKeyEncode);
    }

    /**
     * updateLocation
     * @param location extra location data, ignored when null or at 0,0
     */
    public void updateLocation(Location location) {
        // Skips a null location, calls made before init, and the exact point 0,0. A point with
        // only one zero coordinate, such as latitude 0 and longitude 10, still passes.
        if (location != null &&
                mapNavi != null && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0)) {
            mapNavi.updateExtraLocationData(location);
        }
    }

    /**
     * setVehicleType
     * @param vehicleType vehicle type value
     */
    public void setVehicleType(int vehicleType) {
        if (mapNavi == null) {
            LogM.logDebug(TAG, "MapNavi not init");
            return;
        }
        mapNavi.setVehicleType(VehicleType.toVehicleType(vehicleType));
    }

    /**
     * setStartPointCountry
     */
    public void setStartPointCountry() {
        // Does nothing when no start country id is known or the engine is missing. Otherwise it
        // passes the id as the track country code setting.
        if (TextUtils.isEmpty(MapRouteUtil.getFromSiteCountryId())) {
            LogM.logWarning(TAG, "setStartPointCountry, CountryId null");
            return;
        }
        if (mapNavi == null) {
            return;
        }
        Map<MapNaviSettingEnums, Object> map = new HashMap<>();
        map.put(MapNaviSettingEnums.SETTING_ENUMS_TRACK_COUNTRYCODE, MapRouteUtil.getFromSiteCountryId());
        mapNavi.setNaviSettings(map);
    }

    /**
     * startTravelNavi
     * @return result of starting the navi
     */
    public boolean startTravelNavi() {
        LogM.logWarning(TAG, "start travel nav");
        boolean startResult;
        if (mapNavi == null) {
            LogM.logError(TAG, "MapNavi not init");
            return false;
        }

        // Before either mode starts, backup route recommendation is turned off and extra location
        // data is reset.
        Map<MapNaviSettingEnums, Object> settings = new HashMap<>();
        settings.put(MapNaviSettingEnums.SETTING_ENUMS_BACKUPROUTE_RECOMMEND_SWITCH, false);
        mapNavi.setNaviSettings(settings);
        mapNavi.setUseExtraLocationData(false);

        if (gpsNavi) {
            // GPS mode turns extra locations back on and starts. It then sends the current path's
            // start point to the engine as an extra location, if the path and its start point
            // exist.
            mapNavi.setUseExtraLocationData(true);
            startResult = mapNavi.startNavi(NaviMode.GPS);
            if (mapNavi.getNaviPath() != null && mapNavi.getNaviPath().getStartPoint() != null) {
                Location location = new Location("startLocation");
                location.setLatitude(mapNavi.getNaviPath().getStartPoint().getLatitude());
                location.setLongitude(mapNavi.getNaviPath().getStartPoint().getLongitude());
                mapNavi.updateExtraLocationData(location);
            }
        } else {
            // The emulator speed depends on the current navi type through getEmulatorSpeed.
            mapNavi.setEmulatorNaviSpeed(getEmulatorSpeed());
            startResult = mapNavi.startNavi(NaviMode.EMULATOR);
        }

        return startResult;
    }

    /**
     * stopNavi
     */
    public void stopNavi() {
        if (mapNavi == null) {
            LogM.logDebug(TAG, "MapNavi not init");
            return;
        }
        mapNavi.stopNavi();
    }

    // emulator speed depends on the current navi type
    public final int getEmulatorSpeed() {
        // Example: navi type 1 gives 5, type 2 gives 15, and any other type keeps the default of
        // 50.
        int emulatorSpeed = 50;
        switch (NaviStateManager.getNaviType()) {
            case 1:
                emulatorSpeed = 5;
                break;
            case 2:
                emulatorSpeed = 15;
                break;
            default:
                break;
        }
        return emulatorSpeed;
    }

    public boolean isGpsNavi() {
        return gpsNavi;
    }

    /**
     * setGpsNavi
     *
     * @param isGpsNavi true for GPS navi, false for emulator navi
     */
    public void setGpsNavi(boolean isGpsNavi) {
        // Only startTravelNavi acts on this flag, so a change applies from the next start, not to
        // navigation already running.
        this.gpsNavi = isGpsNavi;
    }
}
