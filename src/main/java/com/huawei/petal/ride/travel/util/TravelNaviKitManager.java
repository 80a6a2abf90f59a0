/*
 * Wraps the shared HwMapNaviClient to run one travel route at a time. calculateRoute asks the
 * client for a route between two points and reports the outcome through routeCalcListener to
 * routeListener and naviRestartListener. startNavigation installs naviRestartListener, so a
 * successful calculation registers naviListener, selects the first route and starts drive
 * guidance. naviListener then passes location, guidance, traffic, route and arrival events to
 * navigationListener. Location fixes sent to onLocationUpdate go to the client while navigating;
 * otherwise they restart navigation from the stored points.
 */
package com.huawei.petal.ride.travel.util;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.enums.MapNaviRoutingTip;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;
import com.huawei.hms.navi.navibase.model.NaviInfo;
import com.huawei.hms.navi.navibase.model.RouteChangeInfo;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviListener;
import com.huawei.maps.grs.Config;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Travel Navigation Manager
 */
public class TravelNaviKitManager {
    private static final String TAG = "TravelNaviKitManager";
    /**
     * endPoint and startPoint keep the last points given to startNavigation. updateNaviLocation
     * reuses them to restart navigation, and release does not clear them.
     */
    public LatLng endPoint;
    /**
     * Set by setOnRouteListener and told the result of each route calculation. Unlike
     * naviRestartListener, it stays set until it is replaced or release runs.
     */
    public OnRouteListener routeListener;
    /**
     * One-shot callback created by startNavigation. It clears itself after a successful result but
     * stays set after a failure.
     */
    public OnRouteListener naviRestartListener;
    public OnNavigationListener navigationListener;
    public LatLng startPoint;
    /**
     * volatile, so a write made on one thread is seen by the others. It is written by
     * startNavigation, stopRouteCalc, release, the restart callback and naviListener, and
     * updateNaviLocation reads it to choose between feeding a fix to the client and restarting.
     */
    public volatile boolean navigating;

    /**
     * route calc listener
     */
    public final HwMapNaviListener routeCalcListener = new HwMapNaviListener() {
        // Removes itself on either result, so it serves a single calculation; calculateRoute
        // registers it again before each request. Error code 109 also resets the client through
        // stopRouteCalc before both listeners are told of the failure.
        @Override
        public void onCalculateRouteFailure(int errorCode) {
            LogM.logError(TAG, "inner route on calculate route failure: " + errorCode);
            HwMapNaviClient.getInstance().removeNaviListener(routeCalcListener);
            if (errorCode == 109) {
                stopRouteCalc();
            }
            Optional.ofNullable(routeListener).ifPresent(listener -> listener.onRouteResult(false));
            Optional.ofNullable(naviRestartListener).ifPresent(listener -> listener.onRouteResult(false));
        }

        @Override
        public void onCalculateRouteSuccess(int[] allRouteIds, MapNaviRoutingTip routingTipCode) {
            LogM.logInfo(TAG, "inner route on calculate route success");
            HwMapNaviClient.getInstance().removeNaviListener(routeCalcListener);
            Optional.ofNullable(routeListener).ifPresent(listener -> listener.onRouteResult(true));
            Optional.ofNullable(naviRestartListener).ifPresent(listener -> listener.onRouteResult(true));
        }
    };

    /**
     * navi listener
     */
    public final HwMapNaviListener naviListener = new HwMapNaviListener() {
        // Stops guidance, unregisters naviListener and clears navigating before
        // navigationListener.onArrive runs, so the listener already sees the session as ended.
        @Override
        public void onArriveDestination(MapNaviStaticInfo mapNaviStaticInfo) {
            LogM.logInfo(TAG, "on arrive destination");
            HwMapNaviClient.getInstance().stopNavi();
            HwMapNaviClient.getInstance().removeNaviListener(naviListener);
            navigating = false;
            Optional.ofNullable(navigationListener).ifPresent(listener -> notifyArrive(mapNaviStaticInfo, listener));
        }

        private void notifyArrive(MapNaviStaticInfo mapNaviStaticInfo, OnNavigationListener listener) {
            listener.onArrive(mapNaviStaticInfo);
        }

        // A backup guide, a new calculation and a successful start all send the client's current
        // path to onRouteChanged through dispatchRouteUpdate.
        @Override
        public void onCalBackupGuideSuccess(RouteChangeInfo type) {
            LogM.logInfo(TAG, "on cal backup  guide success");
            dispatchRouteUpdate();
        }

        // Unlike routeCalcListener, this listener stays registered after a failed calculation and
        // tells navigationListener nothing. Only code 109 leads to stopRouteCalc.
        @Override
        public void onCalculateRouteFailure(int errorCode) {
            LogM.logError(TAG, "on calculate route failure: " + errorCode);
            if (errorCode == 109) {
                stopRouteCalc();
            }
        }

        @Override
        public void onCalculateRouteSuccess(int[] allRouteIds, MapNaviRoutingTip routingTipCode) {
            LogM.logInfo(TAG, "on calculate route success");
            dispatchRouteUpdate();
        }

        @Override
        public void onLocationChange(NaviLocation location) {
            LogM.logInfo(TAG, "on location change: ");
            Optional.ofNullable(navigationListener).ifPresent(listener -> notifyLocationChange(location, listener));
        }

        private void notifyLocationChange(NaviLocation location, OnNavigationListener listener) {
            listener.onLocationChange(location);
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            LogM.logInfo(TAG, "on navi info update");
            Optional.ofNullable(navigationListener).ifPresent(listener -> notifyNaviInfoUpdate(naviInfo, listener));
        }

        private void notifyNaviInfoUpdate(NaviInfo naviInfo, OnNavigationListener listener) {
            listener.onNaviInfoUpdate(naviInfo);
        }

        @Override
        public void onReCalculateRouteForYaw() {
            LogM.logInfo(TAG, "on recalculate route for yaw");
        }

        // Applies Config.travelGpsNavi on every start. For type 0, restartNavigation runs on the
        // main thread 100 ms later; any other type ends the session by clearing navigating and
        // unregistering this listener.
        @Override
        public void onStartNavi(int type) {
            LogM.logInfo(TAG, "on start navi: " + type);
            HwMapNaviClient.getInstance().setGpsNavi(Config.travelGpsNavi);
            if (type == 0) {
                AndroidSchedulers.mainThread().scheduleDirect(this::restartNavigation, 100L, TimeUnit.MILLISECONDS);
            } else {
                navigating = false;
                HwMapNaviClient.getInstance().removeNaviListener(naviListener);
            }
        }

        // navigating takes the boolean returned by startTravelNavi. On false this listener is
        // removed, so no further events reach navigationListener.
        private void restartNavigation() {
            navigating = HwMapNaviClient.getInstance().startTravelNavi();
            if (!navigating) {
                HwMapNaviClient.getInstance().removeNaviListener(naviListener);
            }
        }

        @Override
        public void onStartNaviSuccess() {
            LogM.logInfo(TAG, "on start navi success");
            dispatchRouteUpdate();
        }

        @Override
        public void onTrafficStatusUpdate() {
            LogM.logInfo(TAG, "on traffic status update");
            Optional.ofNullable(navigationListener).ifPresent(OnNavigationListener::onTrafficStatusUpdate);
        }
    };

    /**
     * navi manager instance holder
     */
    public static class Holder {
        public static final TravelNaviKitManager INSTANCE = new TravelNaviKitManager();

        public static TravelNaviKitManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * onRouteResult
     *
     */
    public interface OnRouteListener {
        /**
         * onRouteResult
         *
         * @param isSuccess isSuccess
         */
        void onRouteResult(boolean isSuccess);
    }

    /**
     * Inner travel navigation listener
     */
    public interface OnNavigationListener {
        /**
         * onArrive
         *
         * @param mapNaviStaticInfo mapNaviStaticInfo
         */
        void onArrive(MapNaviStaticInfo mapNaviStaticInfo);

        /**
         * onLocationChange
         *
         * @param location onLocationChange
         */
        void onLocationChange(NaviLocation location);

        /**
         * onNaviInfoUpdate
         *
         * @param naviInfo onNaviInfoUpdate
         */
        void onNaviInfoUpdate(NaviInfo naviInfo);

        /**
         * onTrafficStatusUpdate
         */
        void onTrafficStatusUpdate();

        /**
         * onRouteChanged
         *
         * @param path onRouteChanged
         */
        void onRouteChanged(@NonNull MapNaviPath path);
    }

    /**
     * Private, so Holder.INSTANCE, created when Holder is first loaded, is the only instance.
     */
    private TravelNaviKitManager() {
    }

    /**
     * returns travel navi manager instance
     *
     * @return the shared instance
     */
    public static synchronized TravelNaviKitManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * start travel navigation
     *
     * @param startPoi startPoint
     * @param endPoi   endPoint
     */
    public void startNavigation(@NonNull LatLng startPoi, @NonNull LatLng endPoi) {
        LogM.logInfo(TAG, "start travel navigation");
        startPoint = startPoi;
        endPoint = endPoi;
        navigating = true;
        // Reinitialises the client through initTravelNavi before the new route is requested.
        stopRouteCalc();

        calculateRoute(startPoi, endPoi);
        naviRestartListener = (isSuccess) -> {
            if (isSuccess) {
                // Removing before adding keeps naviListener registered once, even when navigation
                // restarts many times.
                HwMapNaviClient.getInstance().removeNaviListener(naviListener);
                HwMapNaviClient.getInstance().addNaviListener(naviListener);
                // Route selection and startDriveGuide run as a posted main-thread task, after this
                // callback returns; selectRoute(0) picks the first calculated route.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    HwMapNaviClient.getInstance().selectRoute(0);
                    HwMapNaviClient.getInstance().startDriveGuide();
                    dispatchRouteUpdate();
                });
                naviRestartListener = null;
            } else {
                navigating = false;
                HwMapNaviClient.getInstance().removeNaviListener(naviListener);
            }
        };
    }

    /**
     * Notify navigation when location changes
     *
     * @param location newLocation
     */
    public void onLocationUpdate(@NonNull Location location) {
        // Makes two main-thread hops. The first reads the client's current path, and the second
        // passes that path with the location to updateNaviLocation.
        AndroidSchedulers.mainThread().scheduleDirect(() -> postLocationUpdate(location));
    }

    private void postLocationUpdate(Location location) {
        MapNaviPath path = HwMapNaviClient.getInstance().getNaviPath();
        AndroidSchedulers.mainThread().scheduleDirect(() -> applyLocationUpdate(location, path));
    }

    private void applyLocationUpdate(Location location, MapNaviPath path) {
        updateNaviLocation(location, path);
    }

    /**
     * Does nothing while navigationListener is null. The fix goes to the client only when
     * navigating is true and the path has coordinates. With no route or no active session, and
     * both stored points set, navigation restarts from startPoint to endPoint.
     */
    public final void updateNaviLocation(@NonNull Location location, @NonNull MapNaviPath path) {
        if (navigationListener == null) {
            return;
        }
        LogM.logInfo(TAG, "update travel naviLocation");

        boolean isRouteNull = ValidateUtil.isEmptyCollection(path.getCoordList());
        if (isRouteNull) {
            LogM.logInfo(TAG, "update travel naviLocation navi path null");
        }
        if (navigating && !isRouteNull) {
            LogM.logInfo(TAG, "update travel set curLocation");
            // 5 m accuracy
            location.setAccuracy(5F);
            // 13.88 m/s
            location.setSpeed(13.88F);
            // These overrides change the caller's Location object in place, and the timestamp
            // becomes the current wall-clock time instead of the fix time. For reference, 13.88
            // m/s is about 50 km/h.
            location.setTime(System.currentTimeMillis());
            HwMapNaviClient.getInstance().updateLocation(location);
        } else if (startPoint != null && endPoint != null) {
            // When DoubleClickUtil.isKeyClickWithin(TAG, 2500L) reports true, the restart is
            // skipped and no new route calculation starts for this fix.
            if (DoubleClickUtil.isKeyClickWithin(TAG, 2500L)) {
                LogM.logInfo(TAG, "update travel start travel yet");
                return;
            }

            LogM.logInfo(TAG, "update travel start travel");
            startNavigation(startPoint, endPoint);
        }
    }

    /**
     * Same two-hop pattern as onLocationUpdate. The path is read from the client on the main
     * thread and delivered to onRouteChanged in a later task, which does nothing if
     * navigationListener is null by then.
     */
    public final void dispatchRouteUpdate() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> postRouteUpdate());
    }

    private void postRouteUpdate() {
        MapNaviPath path = HwMapNaviClient.getInstance().getNaviPath();
        AndroidSchedulers.mainThread().scheduleDirect(() -> notifyRouteUpdate(path));
    }

    private void notifyRouteUpdate(MapNaviPath path) {
        if (navigationListener != null) {
            navigationListener.onRouteChanged(path);
        }
    }

    /**
     * calculateRoute
     *
     * @param startPoi startPoi
     * @param endPoi   endPoi
     */
    public void calculateRoute(@NonNull LatLng startPoi, @NonNull LatLng endPoi) {
        LogM.logInfo(TAG, "calculate travel route");
        // Removing before adding keeps one registration of routeCalcListener per request; it
        // removes itself when the client reports a result.
        HwMapNaviClient.getInstance().removeNaviListener(routeCalcListener);
        HwMapNaviClient.getInstance().addNaviListener(routeCalcListener);
        List<NaviLatLng> start = new ArrayList<>();
        start.add(new NaviLatLng(startPoi.latitude, startPoi.longitude));
        List<NaviLatLng> end = new ArrayList<>();
        end.add(new NaviLatLng(endPoi.latitude, endPoi.longitude));
        // A false return is handled here directly, the same way routeCalcListener handles a
        // failure: unregister, reset through stopRouteCalc, then report false to both listeners.
        boolean calculate = HwMapNaviClient.getInstance().calculateTravelRoute(start, end);
        if (!calculate) {
            HwMapNaviClient.getInstance().removeNaviListener(routeCalcListener);
            stopRouteCalc();
            Optional.ofNullable(routeListener).ifPresent(listener -> listener.onRouteResult(false));
            Optional.ofNullable(naviRestartListener).ifPresent(listener -> listener.onRouteResult(false));
        }
    }

    /**
     * clear
     */
    public void release() {
        // Unregisters both listeners, clears the client's map navigation and drops all three
        // callbacks. startPoint and endPoint survive, but updateNaviLocation returns early until a
        // navigation listener is set again.
        LogM.logInfo(TAG, "clear");
        HwMapNaviClient.getInstance().removeNaviListener(naviListener);
        HwMapNaviClient.getInstance().removeNaviListener(routeCalcListener);
        HwMapNaviClient.getInstance().clearMapNavi();
        navigating = false;
        routeListener = null;
        naviRestartListener = null;
        navigationListener = null;
    }

    /**
     * Calls initTravelNavi on the client and clears navigating. It runs in startNavigation before
     * a new route and after failed or rejected calculations.
     */
    public final void stopRouteCalc() {
        HwMapNaviClient.getInstance().initTravelNavi();
        navigating = false;
    }

    /**
     * setOnRouteListener
     *
     * @param routeListener routeListener
     */
    public void setOnRouteListener(@Nullable OnRouteListener routeListener) {
        this.routeListener = routeListener;
    }

    /**
     * setNavigationListener
     *
     * @param callback setNavigationListener
     */
    public void setNavigationListener(@Nullable OnNavigationListener callback) {
        this.navigationListener = callback;
    }
}
