/*
 * Navigation front end over a controller engine and the shared NaviContext singleton. Route and
 * guide calculations do not run on the caller's thread: they are wrapped as CallbackTask objects
 * and posted to CallbackDispatcher, and each task calls requestRoute on the controller when it
 * runs, so a true return here means the work was queued. Location fixes and externally reported
 * route changes reach the instance through two listeners registered in the constructor. A route
 * switch pauses the current and backup routes before queuing work. Most remaining members are
 * static pass-throughs to configuration, location, broadcast and ETA services, with some reads
 * guarded by the scene write lock.
 */
package com.huawei.hms.navi.navisdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.navi.navibase.enums.GuideType;
import com.huawei.hms.navi.navibase.enums.NaviMode;
import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.enums.VehicleType;
import com.huawei.hms.navi.navibase.model.BroadcastingPoint;
import com.huawei.hms.navi.navibase.model.BroadcastingType;
import com.huawei.hms.navi.navibase.model.ClientParas;
import com.huawei.hms.navi.navibase.model.DayNightMsg;
import com.huawei.hms.navi.navibase.model.DeliverConfigReqDTO;
import com.huawei.hms.navi.navibase.model.FurnitureInfo;
import com.huawei.hms.navi.navibase.model.FutureEtaOptions;
import com.huawei.hms.navi.navibase.model.HandlerInfo;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.VoiceRequest;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.GuideStatus;
import com.huawei.navi.navibase.model.tts.EventPhrase;
import com.huawei.navi.navibase.service.jni.NaviJniManager;
import com.huawei.navi.navibase.service.network.model.EtaLinkInfo;
import com.huawei.navi.navibase.service.network.model.NaviEtaRequestDTO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MapNaviHelper {
    /**
     * Engine that every posted task and listener forwards to. The task classes reach it through
     * getController at execution time rather than holding it themselves.
     */
    public BaseNaviManager controller = new DrivingNaviEngine();
    public boolean started = false;
    public NaviSettingsRequest settingsRequest = new NaviSettingsRequest();
    /**
     * Forwards each location fix straight to the controller without filtering.
     */
    private NaviLocationListener locationListener = new NaviLocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
            MapNaviHelper.this.controller.updateLocation(location);
        }
    };
    /**
     * Externally reported route changes are treated as backup changes, so changeRouteId neither
     * records changingRouteId nor sends a failure callback when a recalculation cannot be queued.
     */
    private RouteChangeListener routeChangeListener = new RouteChangeListener() {
        @Override
        public final void onRouteChanged(int routeId) {
            MapNaviHelper.this.changeRouteId(routeId, true);
        }
    };

    /**
     * Each construction starts the callback dispatcher and registers this instance's two
     * listeners, so events start reaching this controller right away.
     */
    public MapNaviHelper() {
        CallbackDispatcher.start();
        JamStatResultWriter.addLocationListener(this.locationListener);
        JamStatResultWriter.addRouteChangeListener(this.routeChangeListener);
    }

    /**
     * Returns the live field, so tasks already queued see whatever controller the helper holds
     * when they execute.
     */
    public static BaseNaviManager getController(MapNaviHelper mapNaviHelper) {
        return mapNaviHelper.controller;
    }

    /**
     * Switches guidance to route i. Returns false only when a guide recalculation was queued, and
     * true in every other case: an unknown id (failure callback sent), a cached route
     * (ChangeBackOldPathTask queued), or a recalculation that could not be queued. The method is
     * synchronized so two switches cannot interleave their writes to the shared target and
     * changing ids.
     */
    public final synchronized boolean changeRouteId(int i, boolean isBackupChange) {
        NaviLog.i("MapNaviHelper", "Start route change " + i + " " + isBackupChange);
        // The id must be a key of the context's path map, and an unknown id triggers the failure
        // callback for both backup and user switches.
        if (!NaviContext.getInstance().getAllPaths().containsKey(Integer.valueOf(i))) {
            NaviLog.e("MapNaviHelper", "changeRouteId index " + i + " not exists for " + NaviContext.getInstance().getAllPaths().keySet());
            CallbackManager.getInstance().sendCallback(CallbackId.CALLBACK_ID_ONCALBACKUPGUIDEFAIL);
            return true;
        }
        if (!isBackupChange) {
            // Only user-requested switches record changingRouteId, and ChangeBackOldPathTask sets
            // it back to -1 after it runs.
            NaviContext.getInstance().changingRouteId = i;
        }
        // Target id and backup flag are written before any task is posted, so the task that runs
        // later sees this switch's values.
        NaviContext.getInstance().targetRouteId = i;
        NaviContext.getInstance().isBackupChange = isBackupChange;
        // Backup refreshing and the current route are paused before the switch.
        // ChangeBackOldPathTask and the failure branch below are what resume both.
        this.controller.refreshBackupRoutes(NaviRoute.PAUSE);
        this.controller.setCurrentRoute(NaviRoute.PAUSE);
        // a path whose buffers are all filled can be switched back to without recalculation
        if (NaviContext.getInstance().getRouteData(i).getRouteBuf().length > 0 && NaviContext.getInstance().getRouteData(i).getPointBuf().length > 0 && NaviContext.getInstance().getRouteData(i).getBranchBuf().length > 0 && NaviContext.getInstance().getRouteData(i).getShapesBuf().length > 0) {
            NaviLog.i("MapNaviHelper", "change to an old path, id = " + i);
            CallbackDispatcher.post(new ChangeBackOldPathTask(this, NaviRequest.CHANGE_BACK_OLD_PATH));
            return true;
        }
        // A fresh settings object carries the routeChange flag so the guide request is marked as a
        // route change.
        NaviSettingsRequest naviSettingsRequest = new NaviSettingsRequest();
        naviSettingsRequest.routeChange = true;
        // A true result only means the guide task was queued. The routes stay paused here, and the
        // false return tells the caller the switch is in progress.
        if (calculateDriveGuide(naviSettingsRequest)) {
            NaviLog.i("MapNaviHelper", "changeRouteId: start changing");
            return false;
        }
        // Reached when the guide could not be queued, because the vehicle is not DRIVING or a plan
        // is in progress, so everything paused above is resumed.
        this.controller.refreshBackupRoutes(NaviRoute.RESUME);
        this.controller.setCurrentRoute(NaviRoute.RESUME);
        // Only a user-requested switch reports this failure; a backup change fails silently here.
        if (!NaviContext.getInstance().isBackupChange) {
            CallbackManager.getInstance().sendCallback(CallbackId.CALLBACK_ID_ONCALBACKUPGUIDEFAIL);
        }
        return true;
    }

    /**
     * Tags the request with a freshly generated id, hands it to the converter and returns that id.
     * A null request yields the empty string and nothing is converted.
     */
    public static String getVoiceByte(VoiceRequest voiceRequest) {
        if (voiceRequest == null) {
            NaviLog.i("MapNaviHelper", "getVoiceByte input param is null");
            return "";
        }
        voiceRequest.setRequestId(RequestIdUtil2.generateTaggedRequestId("convertVoice"));
        NaviInfoProvider.convertVoice(voiceRequest);
        return voiceRequest.getRequestId();
    }

    public static boolean deliverConfig(DeliverConfigReqDTO deliverConfigReqDTO) {
        return NaviInfoProvider.deliverConfig(deliverConfigReqDTO);
    }

    /**
     * Resets the guide session before any check, so even a rejected call clears it. Returns false
     * when the vehicle type is not DRIVING or a plan is in progress, and true once the task is
     * queued; the calculation's own outcome comes from controller.requestRoute when the dispatcher
     * runs the task.
     */
    public final boolean calculateDriveGuide(final NaviSettingsRequest naviSettingsRequest) {
        GuideSessionManager.getInstance().reset();
        VehicleType vehicleType = NaviContext.getInstance().vehicleType;
        if (vehicleType != VehicleType.DRIVING) {
            NaviLog.e("MapNaviHelper", "calculateDriveGuide failed by incorrect vehicle type " + vehicleType);
            return false;
        } else if (NaviContext.getInstance().isPlanning) {
            NaviLog.i("MapNaviHelper", "calculateDriveGuide route is planning");
            return false;
        } else {
            // The anonymous task captures the settings object and reads the controller field when
            // it runs, not when it is posted.
            CallbackDispatcher.post(new CallbackTask(NaviRequest.DRIVING_GUIDE_CALC_REQUEST) {
                @Override
                public final boolean execute() {
                    NaviLog.i("MapNaviHelper", "calculateDriveGuide start");
                    return MapNaviHelper.this.controller.requestRoute(NaviRequest.DRIVING_GUIDE_CALC_REQUEST, naviSettingsRequest);
                }
            });
            return true;
        }
    }

    /**
     * Holds the scene write lock only around selectRoute, and the finally block releases it even
     * if selectRoute throws.
     */
    public final boolean selectRouteId(int routeId) {
        NaviLog.i("MapNaviHelper", "Start selectRouteId. Current vehicleType is: " + NaviContext.getInstance().vehicleType);
        SceneTypeManager.Holder.getInstance().setWriteLock(true);
        try {
            NaviLog.i("MapNaviHelper", "request end write lock");
            return this.controller.selectRoute(routeId);
        } finally {
            NaviLog.i("MapNaviHelper", "request end write unlock");
            SceneTypeManager.Holder.getInstance().setWriteLock(false);
        }
    }

    /**
     * Teardown order is session finish, engine release and location stop, then a final record call
     * with no data.
     */
    public final void stopGuide() {
        GuideSessionManager.getInstance().finish();
        this.controller.release();
        stopLocation();
        GuideSessionManager.getInstance().record(null, 0);
    }

    public static void setSdkParams(boolean enabled, String value) {
        SdkParams.setEnabled(enabled);
        SdkParams.setValue(value);
    }

    /**
     * Builds one ETA request covering several departure times over the current path and sends it,
     * returning true once sent. It returns false, with a log line, outside DRIVING, while any
     * guide status other than NO_GUIDE holds, or when the options, departure times, path, link
     * list, head link or tail link are unusable.
     */
    public static boolean requestFutureEta(FutureEtaOptions futureEtaOptions) {
        NaviContext naviContext = NaviContext.getInstance();
        String tag = "MapNaviHelper";
        String errorMessage;
        if (naviContext.vehicleType != VehicleType.DRIVING) {
            errorMessage = "future eta just support drving mode";
        } else if (naviContext.guideStatus != GuideStatus.NO_GUIDE) {
            errorMessage = "future eta must request with no guiding";
        } else {
            MapNaviPath currentPath = naviContext.getCurrentPath();
            NaviEtaRequestDTO naviEtaRequestDTO = null;
            String failReason = null;
            if (futureEtaOptions == null) {
                failReason = "futureEtaOptions is empty";
            } else {
                boolean hasDepartureTimes;
                long[] departureTimes = futureEtaOptions.getDepartureTimes();
                // Accepts 1 to 256 departure times. Null, empty or 257 or more all fail with the
                // same "departureTimes is empty" reason.
                if (departureTimes == null || departureTimes.length <= 0 || departureTimes.length > 256) {
                    hasDepartureTimes = false;
                } else {
                    hasDepartureTimes = true;
                }
                if (!hasDepartureTimes) {
                    failReason = "departureTimes is empty";
                } else if (currentPath == null) {
                    failReason = "path is null";
                } else {
                    List allLinks = currentPath.getAllLinks();
                    if (allLinks == null || allLinks.size() == 0) {
                        failReason = "allLinks is empty";
                    } else {
                        // head link: first link of at least 1 m, otherwise the last link
                        int headIndex;
                        MapNaviLink headLink = null;
                        // The search stops at the first link of at least 1 m or at a null item;
                        // for example, lengths 0.4, 0.7, 12, 5 give headIndex 2. If no link
                        // qualifies, the index runs to size and is clamped to the last link, which
                        // the loop also left in headLink.
                        for (headIndex = 0; headIndex < allLinks.size(); headIndex++) {
                            headLink = (MapNaviLink) ErrorParser.getItemSafely(allLinks, headIndex);
                            if (headLink == null || headLink.getLength() >= 1.0f) {
                                break;
                            }
                        }
                        if (headIndex >= allLinks.size()) {
                            headIndex = allLinks.size() - 1;
                        }
                        if (headLink == null) {
                            failReason = "headLink is null";
                        } else {
                            // tail link: last link of at least 1 m, otherwise the first link
                            int tailIndex;
                            MapNaviLink tailLink = null;
                            // Mirror search from the end: lengths 0.4, 0.7, 12, 5 give tailIndex
                            // 3. If every link is shorter than 1 m and there are at least two,
                            // headIndex (the last link) ends above tailIndex (0), so the loop
                            // below collects nothing.
                            for (tailIndex = allLinks.size() - 1; tailIndex >= 0; tailIndex--) {
                                tailLink = (MapNaviLink) ErrorParser.getItemSafely(allLinks, tailIndex);
                                if (tailLink == null || tailLink.getLength() >= 1.0f) {
                                    break;
                                }
                            }
                            if (tailIndex < 0) {
                                tailIndex = 0;
                            }
                            if (tailLink == null) {
                                failReason = "tailLink is null";
                            } else {
                                naviEtaRequestDTO = new NaviEtaRequestDTO();
                                // Country code is taken from the tail link only.
                                naviEtaRequestDTO.setCountryCode(tailLink.getCountryCode());
                                List<EtaLinkInfo> etaLinks = null;
                                List<EtaLinkInfo> collectedLinks = new ArrayList<>();
                                String duplicateIndexes = "";
                                boolean hasEmptyLink = false;
                                // Walks from head to tail inclusive. A null link aborts the walk
                                // and leaves etaLinks null, and that null is what setLinks
                                // receives.
                                for (int index = headIndex; index <= tailIndex; index++) {
                                    MapNaviLink mapNaviLink = (MapNaviLink) ErrorParser.getItemSafely(allLinks, index);
                                    if (mapNaviLink == null) {
                                        NaviLog.e("FutureEtaUtil", "empty link causes an error");
                                        hasEmptyLink = true;
                                        break;
                                    }
                                    int size = collectedLinks.size();
                                    if (size > 0) {
                                        EtaLinkInfo lastInfo = ErrorParser.getItemSafely(collectedLinks, size - 1);
                                        // consecutive identical links are sent only once
                                        if (lastInfo != null && lastInfo.getHwId() == mapNaviLink.getHwId() && lastInfo.getDirect() == mapNaviLink.getDir()) {
                                            // Only neighbours are compared: hwIds 7, 7, 9 with
                                            // equal directions at indexes 0 to 2 give two entries
                                            // and duplicateIndexes "1 ", while 7, 9, 7 keeps all
                                            // three.
                                            duplicateIndexes = duplicateIndexes + index + " ";
                                            continue;
                                        }
                                    }
                                    EtaLinkInfo etaLinkInfo = new EtaLinkInfo();
                                    etaLinkInfo.setHwId(mapNaviLink.getHwId());
                                    etaLinkInfo.setDirect(mapNaviLink.getDir());
                                    collectedLinks.add(etaLinkInfo);
                                }
                                if (!hasEmptyLink) {
                                    NaviLog.i("FutureEtaUtil", "getEtaLinkInfo success, links size: " + allLinks.size() + " etaLinks size: " + collectedLinks.size() + "duplicateLinkIndexs: " + duplicateIndexes.trim());
                                    etaLinks = collectedLinks;
                                }
                                naviEtaRequestDTO.setLinks(etaLinks);
                                // Head and tail links are also in the link list, and their own
                                // lengths travel as separate converted fields.
                                naviEtaRequestDTO.setLengthOfHeadLink(ValueConverter.toLength(headLink.getLength()));
                                naviEtaRequestDTO.setLengthOfTailLink(ValueConverter.toLength(tailLink.getLength()));
                                naviEtaRequestDTO.setAppId(futureEtaOptions.getAppId());
                                naviEtaRequestDTO.setDepartureTimes(ValueConverter.toDepartureTimes(futureEtaOptions.getDepartureTimes()));
                            }
                        }
                    }
                }
            }
            if (naviEtaRequestDTO == null) {
                NaviLog.e("FutureEtaUtil", failReason);
            }
            if (naviEtaRequestDTO != null) {
                // Task id is wall-clock milliseconds plus the calling thread id, for example
                // "12345_7". It is stored under the holder's lock as the current task before the
                // request is sent, replacing any earlier id.
                String taskId = System.currentTimeMillis() + "_" + Thread.currentThread().getId();
                HandlerInfo handlerInfo = new HandlerInfo();
                handlerInfo.setTaskId(taskId);
                naviEtaRequestDTO.setHandlerInfo(handlerInfo);
                EtaTaskHolder etaTaskHolder = EtaTaskHolder.getInstance();
                synchronized (etaTaskHolder.lock) {
                    etaTaskHolder.taskId = taskId;
                }
                // EtaRequester.init runs on every request, always before request.
                EtaRequester.init();
                EtaRequester.request(naviEtaRequestDTO);
                return true;
            }
            // Reached only after failReason has been logged under the ETA tag.
            errorMessage = "naviEtaRequest is invalids";
        }
        NaviLog.e(tag, errorMessage);
        return false;
    }

    /**
     * Without a registered static-info listener, returns a new empty MapNaviStaticInfo rather than
     * null.
     */
    public static MapNaviStaticInfo getMapNaviStaticInfo() {
        NaviStaticInfoListener staticInfoListener = NaviContext.getInstance().staticInfoListener;
        if (staticInfoListener != null) {
            return staticInfoListener.getStaticInfo();
        }
        NaviLog.w("MapNaviHelper", "getMapNaviStaticInfo NavistaticInfoListener is null");
        return new MapNaviStaticInfo();
    }

    /**
     * Result flag is false with a message for null input, a coordinate conversion failure, or an
     * empty sunrise or sunset string. Otherwise the flag is true and dayTime is set when the
     * current local time lies strictly between sunrise and sunset.
     */
    public static DayNightMsg isDayTime(NaviLatLng naviLatLng) {
        DayNightMsg dayNightMsg = new DayNightMsg();
        if (naviLatLng == null) {
            dayNightMsg.setResult(false);
            dayNightMsg.setMsg("isDayTime latLng is null.");
            return dayNightMsg;
        }
        double longitude = naviLatLng.getLongitude();
        double latitude = naviLatLng.getLatitude();
        BigDecimal longitudeValue;
        BigDecimal latitudeValue;
        try {
            longitudeValue = BigDecimal.valueOf(longitude);
            latitudeValue = BigDecimal.valueOf(latitude);
        } catch (NumberFormatException e) {
            NaviLog.e("MapNaviHelper", "isDayTime occured a NumberFormatException, message is :" + e.getMessage());
            dayNightMsg.setResult(false);
            dayNightMsg.setMsg("NaviLatLng param is inValidation");
            return dayNightMsg;
        } catch (RuntimeException e2) {
            NaviLog.e("MapNaviHelper", "isDayTime occured a RuntimeException, message is :" + e2.getMessage());
            dayNightMsg.setResult(false);
            dayNightMsg.setMsg("NaviLatLng param is inValidation");
            return dayNightMsg;
        }
        String riseTime = SunTimeCalculator.getRiseTime(longitudeValue, latitudeValue, new Date());
        if (TextUtils.isEmpty(riseTime)) {
            dayNightMsg.setResult(false);
            dayNightMsg.setMsg("get riseTime is null.");
            return dayNightMsg;
        }
        String downTime = SunTimeCalculator.getDownTime(longitudeValue, latitudeValue, new Date());
        if (TextUtils.isEmpty(downTime)) {
            dayNightMsg.setResult(false);
            dayNightMsg.setMsg("get downTime is null.");
            return dayNightMsg;
        }
        String currentTime;
        NaviLog.i("MapNaviHelper", "riseTime is :" + riseTime + "downTime is :" + downTime);
        // local time at the given longitude, derived from Beijing time
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"), Locale.CHINA);
            int offsetHours = ErrorParser.getTimeZoneOffset(longitude);
            // Field 11 is Calendar.HOUR_OF_DAY. Subtracting 8 turns the UTC+8 wall clock into UTC,
            // then the longitude-based offset is added; for example, 20:00 in that zone with an
            // offset of 1 gives 13:00.
            instance.add(11, -8);
            instance.add(11, offsetHours);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            currentTime = dateFormat.format(instance.getTime());
        } else {
            // Same arithmetic with java.time for API level 26 and later: UTC+8 clock, minus 8
            // hours, plus the longitude offset.
            currentTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.ofInstant(new Date().toInstant(), ZoneId.of("Asia/Shanghai")).minusHours(8).plusHours((long) ErrorParser.getTimeZoneOffset(longitude)));
        }
        dayNightMsg.setResult(true);
        // Strings are compared lexicographically, which follows time order for the yyyy-MM-dd
        // HH:mm:ss layout. A time exactly equal to sunrise or sunset counts as night.
        dayNightMsg.setDayTime(currentTime.compareTo(riseTime) > 0 && currentTime.compareTo(downTime) < 0);
        NaviLog.i("MapNaviHelper", "is Day time is :" + dayNightMsg.isDayTime());
        return dayNightMsg;
    }

    /**
     * Copies the client flags into a settings map. conversationId is included only when non-empty,
     * while env and is_hw_phone are always written; a null argument is only logged.
     */
    public static void setClientParas(ClientParas clientParas) {
        if (clientParas == null) {
            NaviLog.e("MapNaviHelper", "client settings is null");
            return;
        }
        boolean isEnv = clientParas.isEnv();
        boolean isHWPhone = clientParas.isHWPhone();
        String conversationId = clientParas.getConversationId();
        Map<String, Object> hashMap = new HashMap<>();
        NaviLog.i("MapNaviHelper", "client settings start!");
        if (!TextUtils.isEmpty(conversationId)) {
            hashMap.put("conversationId", conversationId);
        }
        hashMap.put("env", Boolean.valueOf(isEnv));
        hashMap.put("is_hw_phone", Boolean.valueOf(isHWPhone));
        NaviConfig.putClientSettings(hashMap);
        NaviLog.i("MapNaviHelper", "client settings end!");
    }

    public static int getRouteCount() {
        return NaviContext.getInstance().routeCount;
    }

    /**
     * Holds the scene write lock only for the read itself, and the finally block releases it
     * before the caller touches the result.
     */
    public static HashMap<Integer, MapNaviPath> getAllRoutePaths() {
        SceneTypeManager.Holder.getInstance().setWriteLock(true);
        try {
            NaviLog.i("MapNaviHelper", "request end write lock");
            return NaviContext.getInstance().getAllPaths();
        } finally {
            NaviLog.i("MapNaviHelper", "request end write unlock");
            SceneTypeManager.Holder.getInstance().setWriteLock(false);
        }
    }

    /**
     * Same locking as getAllRoutePaths: the lock is taken for the lookup and released in finally.
     */
    public static MapNaviPath getCurrentPath() {
        SceneTypeManager.Holder.getInstance().setWriteLock(true);
        try {
            NaviLog.i("MapNaviHelper", "request end write lock");
            return NaviContext.getInstance().getCurrentPath();
        } finally {
            NaviLog.i("MapNaviHelper", "request end write unlock");
            SceneTypeManager.Holder.getInstance().setWriteLock(false);
        }
    }

    public static void setNaviIndex(int naviIndex) {
        NaviContext.getInstance().naviIndex = naviIndex;
    }

    /**
     * Text source depends on configuration: the guide engine, or the current path, with an empty
     * list when there is no path. Texts containing the %d placeholder are dropped, so ["Turn
     * left", "In %d m"] returns ["Turn left"].
     */
    public static List<String> getAllNaviTexts() {
        SceneTypeManager sceneTypeManager = SceneTypeManager.Holder.getInstance();
        List<String> texts;
        if (NaviConfig.isNaviTextsFromEngine()) {
            texts = sceneTypeManager.guideEngine.getAllNaviTexts();
        } else {
            MapNaviPath currentPath = NaviContext.getInstance().getCurrentPath();
            if (currentPath == null) {
                NaviLog.e("RoutePlanHandler", "curPath in getCurrentAllNaviTexts is null");
                texts = new ArrayList<>();
            } else {
                texts = currentPath.getAllNaviTexts();
            }
        }
        List<String> arrayList = new ArrayList<>();
        for (String text : texts) {
            if (!text.contains("%d")) {
                arrayList.add(text);
            }
        }
        return arrayList;
    }

    public static String getGuideText() {
        return NaviInfoProvider.getGuideText();
    }

    public static String getGpsLostText() {
        EventPhrase eventPhrase = NaviInfoProvider.getEventPhrase();
        NaviLog.i("MapNaviHelper", "APP get GPS Lost=" + eventPhrase.getGpsLost());
        return eventPhrase.getGpsLost();
    }

    public static void setLocation(Location location) {
        ResourceReleaser.setLocation(location);
    }

    /**
     * Releases and stops the engine first, then resets the shared context and clears the native
     * layer, the callback manager and the event dispatcher.
     */
    public final void stopCruise() {
        NaviLog.i("MapNaviHelper", "Stop Cruise begin.");
        this.controller.release();
        this.controller.stopNavi();
        NaviContext.getInstance().reset();
        NaviJniManager.clear();
        CallbackManager.getInstance().clear();
        NaviEventDispatcher.getInstance().clear();
        // Set explicitly after reset, so the flag ends false whatever reset does with it.
        NaviContext.getInstance().isCruising = false;
    }

    @Deprecated
    public static void setDomainMap(Map<Integer, String> map) {
        ParamsReporter.setDomainMap(map);
    }

    /**
     * Applies the map only when it has 1 to 64 entries. A null, empty or larger map is logged and
     * ignored.
     */
    @Deprecated
    public static void setClientParams(Map<String, Object> map) {
        NaviLog.i("MapNaviHelper", "client settings start!");
        if (map == null || map.isEmpty()) {
            NaviLog.w("MapNaviHelper", "client settings map is null or empty!");
        } else if (map.size() > 64) {
            NaviLog.w("MapNaviHelper", "client settings map oversize !");
        } else {
            NaviConfig.putClientSettings(map);
            NaviLog.i("MapNaviHelper", "client settings end!");
        }
    }

    public static boolean isExtraLocationMode() {
        return NaviConfig.isExtraLocationMode();
    }

    public static Location getLocation() {
        return ResourceReleaser.getLocation();
    }

    public static void pushLocation(Location location) {
        JamStatResultWriter.pushLocation(location);
    }

    public static void setLocationEnabled(boolean enabled) {
        ResourceReleaser.setLocationEnabled(enabled);
    }

    /**
     * Null is ignored. The type is overwritten with the GPS_LOST guide type before storing,
     * whatever the caller set.
     */
    public static void setBroadcastInfo(NaviBroadInfo naviBroadInfo) {
        if (naviBroadInfo != null) {
            naviBroadInfo.setType(GuideType.GPS_LOST.getType());
            EventNaviStringManager.setEventNaviString(naviBroadInfo);
            NaviLog.i("MapNaviHelper", "APPSetEventNaviString" + naviBroadInfo.getBroadString() + ",priority=" + naviBroadInfo.getTtsType());
        }
    }

    public static String getFullScreenGuideText() {
        EventPhrase eventPhrase = NaviInfoProvider.getEventPhrase();
        NaviLog.i("MapNaviHelper", "APP get full screen navi=" + eventPhrase.getEnterSdPlusGuide());
        return eventPhrase.getEnterSdPlusGuide();
    }

    /**
     * Null and empty ids are ignored without logging.
     */
    public static void cancelEventNaviString(String id) {
        if (id != null && !StringUtils.strEquals(id, "")) {
            EventNaviStringManager.cancelEventNaviString(id);
            NaviLog.i("MapNaviHelper", "APPCancelEventNaviString" + id);
        }
    }

    /**
     * Fails on a null object or list, on broadcast mode -1, or on more than 256 points in either
     * list. Every highway point and then every normal-way point must share the common unit, and
     * the first mismatch returns false.
     */
    public static boolean setBroadcastingType(BroadcastingType broadcastingType) {
        String errorMessage;
        if (broadcastingType == null || broadcastingType.getHighway() == null || broadcastingType.getNormalWay() == null || broadcastingType.getBroadcastMode() == -1) {
            errorMessage = "setBroadcastingType invalid para";
        } else if (broadcastingType.getHighway().size() > 256 || broadcastingType.getNormalWay().size() > 256) {
            errorMessage = "setBroadcastingType para oversize";
        } else {
            for (BroadcastingPoint highwayPoint : broadcastingType.getHighway()) {
                if (!SupportedUnit.isSameUnit(NaviConfig.getCommonUnit(), highwayPoint.getUnit())) {
                    NaviLog.e("MapNaviHelper", "setBroadcastingType unit conflict, Highway point unit: " + highwayPoint.getUnit() + ", common unit: " + NaviConfig.getCommonUnit());
                    return false;
                }
            }
            for (BroadcastingPoint normalWayPoint : broadcastingType.getNormalWay()) {
                if (!SupportedUnit.isSameUnit(NaviConfig.getCommonUnit(), normalWayPoint.getUnit())) {
                    NaviLog.e("MapNaviHelper", "setBroadcastingType unit conflict, normalway point unit: " + normalWayPoint.getUnit() + ", common unit: " + NaviConfig.getCommonUnit());
                    return false;
                }
            }
            return true;
        }
        NaviLog.e("MapNaviHelper", errorMessage);
        return false;
    }

    /**
     * ServerAreaManager.init is called before each access, here and in clearFurniture.
     */
    public static Map<Integer, List<FurnitureInfo>> getFurnitureInfos() {
        ServerAreaManager.init();
        return ServerAreaManager.getFurnitureInfos();
    }

    public static void clearFurniture() {
        ServerAreaManager.init();
        ServerAreaManager.clearFurniture();
    }

    /**
     * Returns false without starting anything when extra location is enabled. Otherwise emulator
     * mode starts the emulator source with a null argument, any other mode starts the real source,
     * and the method returns true.
     */
    public static boolean startLocation() {
        if (NaviConfig.isExtraLocationEnabled()) {
            NaviLog.i("MapNaviHelper", "Extra location mode was enabled.");
            return false;
        }
        if (NaviContext.getInstance().naviMode == NaviMode.EMULATOR) {
            ResourceReleaser.startEmulatorLocation(null);
        } else {
            ResourceReleaser.startLocation();
        }
        return true;
    }

    /**
     * Changing the location source is refused while the status is GUIDING or GUIDING_PAUSED; any
     * other status applies it and returns true.
     */
    public static boolean setUseExtraLocationData(boolean useExtraLocationData) {
        GuideStatus guideStatus = NaviContext.getInstance().guideStatus;
        if (guideStatus != GuideStatus.GUIDING && guideStatus != GuideStatus.GUIDING_PAUSED) {
            NaviConfig.setUseExtraLocationData(useExtraLocationData);
            NaviLog.i("MapNaviHelper", "setUseExtraLocationData " + useExtraLocationData);
            return true;
        }
        NaviLog.w("MapNaviHelper", "now is navigating, setUseExtraLocationSource failed!");
        return false;
    }

    /**
     * Returns false at once for a null context. Otherwise it stores the application context,
     * records an installed package's version name as a client setting, starts the SDK and logging,
     * initializes the native layer and the HTTP requester, and returns the native result. A
     * missing URL domain is only logged.
     */
    public static boolean initialize(Context context) {
        Context applicationContext;
        if (context == null) {
            NaviLog.e("MapNaviHelper", new StringBuilder("MapNavi instance version=").append("6.9.0.301").append("navigation context is null and initialize failed").toString());
            return false;
        }
        boolean isUrlDomainInitialized = ParamsReporter.isUrlDomainInitialized();
        String tag = "MapNaviHelper";
        if (!isUrlDomainInitialized) {
            NaviLog.e(tag, new StringBuilder("MapNavi instance version=").append("6.9.0.301").append("url-domain not initialized").toString());
        }
        applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            NaviLog.i("ContextUtil", "param context is null");
            applicationContext = null;
        } else {
            applicationContext = applicationContext.getApplicationContext();
        }
        // The resolved application context, or null when the given context has none, is stored
        // globally before the services below start.
        AppContext.context = applicationContext;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", PackageManager.GET_CONFIGURATIONS);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("hms_version", packageInfo == null ? "" : packageInfo.versionName);
            if (packageInfo != null) {
                NaviLog.i(tag, "MapNavi instance version=" + "6.9.0.301" + " MapNavi getInstance getPackageInfo: " + packageInfo.versionName);
            }
            NaviConfig.putClientSettings(hashMap);
        } catch (PackageManager.NameNotFoundException e) {
            NaviLog.i(tag, new StringBuilder("MapNavi instance version=").append("6.9.0.301").append("get hms_version failed!").toString());
        } catch (RuntimeException e2) {
            NaviLog.e(tag, "MapNavi instance version=" + "6.9.0.301" + "get hms_version failed! " + e2.getMessage());
        }
        SdkInitializer.getInstance().init();
        // Logging is initialized after AppContext.context is assigned because it receives that
        // context; 3 is the level passed in.
        NaviLog.init(AppContext.context, 3, "MapNaviSDK");
        boolean initializeInstance = NaviJniManager.initializeInstance();
        if (initializeInstance) {
            NaviLog.i(tag, new StringBuilder("MapNavi instance version=").append("6.9.0.301").append(" init success").toString());
        } else {
            NaviLog.e(tag, new StringBuilder("MapNavi instance version=").append("6.9.0.301").append(" init failed caused by jni initialize failed").toString());
        }
        // HTTP setup runs whether or not native initialization succeeded.
        HttpRequester.init();
        return initializeInstance;
    }

    public static void initLocation(Context context) {
        ResourceReleaser.initLocation(context);
    }

    /**
     * Stops the emulator source or the real source according to the current navi mode.
     */
    public static void stopLocation() {
        if (NaviConfig.isExtraLocationEnabled()) {
            NaviLog.i("MapNaviHelper", "Extra location mode was enabled.");
        }
        if (NaviContext.getInstance().naviMode == NaviMode.EMULATOR) {
            ResourceReleaser.stopEmulatorLocation();
        } else {
            ResourceReleaser.stopLocation();
        }
    }

    public static void setLocationMode(boolean locationMode) {
        ResourceReleaser.setLocationMode(locationMode);
    }
}
