/*
 * Supplies device locations from the fused location client to ILocationListener callbacks along
 * two independent paths. The normal path, started by startLocationUpdates, registers the listener
 * under key 2, builds the shared locationRequest and creates locationClient. It then runs the
 * update request on a pool thread with its own Looper and arms a 10-second timeout; if no fix
 * arrives in time, the timeout clears the has-location flag and falls back to the last known
 * location. The background path, started by requestLocationUpdates, uses a separate client and a
 * callback bound to one listener on the main looper. Both paths convert each fix with
 * applyCoordinateConversion before delivery, and stopNormalUpdates and stopBackgroundUpdates undo
 * their own path's registration.
 */
package com.huawei.maps.businessbase.manager.location;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.PermissionChecker;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationUtils;
import com.huawei.hms.support.api.entity.location.coordinate.LonLat;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.JudgeChinaVersionUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.servicepermission.helper.AppPermissionHelper;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.common.utils.ExecutorUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

public class HmsLocationProvider implements LocationProvider {
    private static final String TAG = "HmsLocationProvider";

    /**
     * Callback of the normal path; requestNormalLocation creates it only while it is null, and it
     * is reused across requests until stopNormalUpdates clears it.
     */
    public LocationCallback normalCallback;

    public LocationCallback foregroundCallback;

    /**
     * Callback of the background path; requestLocationUpdates replaces it, and
     * stopBackgroundUpdates clears it together with backgroundClient.
     */
    public LocationCallback backgroundCallback;

    /**
     * Client of the normal path; initLocationClient creates it only while it is null, and
     * fetchLastLocation and runLocationLoop do nothing with it while it is null.
     */
    public FusedLocationProviderClient locationClient;

    public FusedLocationProviderClient backgroundClient;


    /**
     * Request shared by the normal path; buildLocationRequest rebuilds it on every
     * startLocationUpdates call, and runLocationLoop reads it on the pool thread.
     */
    public LocationRequest locationRequest;

    /**
     * Listeners keyed by an int type; adding under an existing key replaces the earlier listener,
     * and the concurrent map lets callback threads iterate while callers add or remove entries.
     */
    public Map<Integer, ILocationListener> listeners = new ConcurrentHashMap<>();

    /**
     * Start time of the latest normal request in milliseconds; the first fix logs the elapsed cost
     * and resets it to 0, so later fixes of the same request skip the cost log.
     */
    public long requestStartTime = 0;

    /**
     * Guarded by timerLock together with timeoutTask; a cancelled Timer cannot schedule again, so
     * startTimeoutTimer creates a new one each time.
     */
    public Timer timeoutTimer = new Timer();

    /**
     * Fires once when no normal fix arrived within the timeout; it is static and finds the
     * provider through LocationSourceHandler, so the refetch happens only if the active provider
     * is an HmsLocationProvider.
     */
    public static class CustomTimerTask extends TimerTask {
        private CustomTimerTask() {
        }

        @Override
        public void run() {
            LogM.logWarning(TAG, "Location have not return location in 10 sec!");
            LocationSourceHandler.setHasLocation(false);
            // The navigation location request is left running while navigation has started.
            if (!NaviStateManager.isNaviStarted()) {
                LogM.logWarning(TAG, "Timerout stopNavLocationRequest");
                LocationSourceHandler.stopNavLocationRequest();
            }
            if (LocationSourceHandler.getLocationProvider() instanceof HmsLocationProvider) {
                refetchLastLocation((HmsLocationProvider) LocationSourceHandler.getLocationProvider());
            }
        }
    }

    public CustomTimerTask timeoutTask = null;


    /**
     * Serializes arming and clearing of the timeout, which run on the calling thread and on the
     * location callback thread.
     */
    public final Object timerLock = new Object();

    /**
     * Looper of the pool thread serving the current normal request; volatile because that thread
     * writes it and other threads quit it.
     */
    private volatile Looper locationLooper;

    /**
     * One of three conditions, with the remote switch and the China operation type, for
     * buildLocationRequest to choose the indoor priority.
     */
    public boolean indoorEnabled = true;

    @Override
    public void requestLocationUpdates(ILocationListener locationListener) {
        // Request for the background path, separate from the shared locationRequest field; every
        // call generates and reports a new transaction id.
        LocationRequest locationRequest = new LocationRequest();
        String cpTransId = StringUtil.generateRandomHex();
        locationRequest.putExtras("cpTransId", cpTransId);
        reportLocationRequest(cpTransId);
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        int coarseLocationPermission = PermissionChecker.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (coarseLocationPermission == PermissionChecker.PERMISSION_GRANTED) {
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        // Fine permission is checked after coarse, so when both are granted high accuracy
        // overwrites balanced power; with neither, the request keeps its default priority.
        int fineLocationPermission = PermissionChecker.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLocationPermission == PermissionChecker.PERMISSION_GRANTED) {
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        if (this.backgroundClient == null) {
            this.backgroundClient = LocationServices.getFusedLocationProviderClient(CommonUtil.getContext());
        }
        // The previous background callback is removed before it is replaced, so only the newest
        // listener receives background fixes.
        if (backgroundCallback != null) {
            this.backgroundClient.removeLocationUpdates(backgroundCallback);
        }
        backgroundCallback = createListenerCallback(locationListener);
        // Background fixes arrive on the main looper, unlike normal fixes, which arrive on a pool
        // thread's looper.
        Task<Void> requestUpdateWithCallbackTask = this.backgroundClient.requestLocationUpdatesEx(locationRequest, backgroundCallback, Looper.getMainLooper());
        requestUpdateWithCallbackTask.addOnFailureListener(HmsLocationProvider::logBackgroundError);
    }

    @Override
    public void stopForegroundUpdates() {
        if (foregroundCallback != null && locationClient != null) {
            locationClient.removeLocationUpdates(foregroundCallback);
            foregroundCallback = null;
        }
    }

    public void resetLocationClient() {
        this.locationClient = null;
    }

    @Override
    public void clearListener() {
        // With currentListener null, the next startLocationUpdates also clears the has-location
        // flag.
        currentListener = null;
    }

    @Override
    public void stopBackgroundUpdates() {
        if (backgroundCallback != null && backgroundClient != null) {
            backgroundClient.removeLocationUpdates(backgroundCallback);
            backgroundCallback = null;
            // The client is dropped too, so the next requestLocationUpdates creates a new one.
            backgroundClient = null;
        }
    }

    /**
     * Last listener passed to startLocationUpdates; while it is null, a start first clears
     * LocationSourceHandler's has-location flag.
     */
    public ILocationListener currentListener = null;

    @Override
    public void startLocationUpdates(ILocationListener iLocationListener) {
        if (currentListener == null) {
            LocationSourceHandler.setHasLocation(false);
        }
        currentListener = iLocationListener;
        // Key 2 is one of the two slots, with key 1, that stopNormalUpdates removes.
        addListener(2, iLocationListener);
        buildLocationRequest();
        // onStart reaches every registered listener, not only the one just added.
        for (ILocationListener listener : listeners.values()) {
            if (listener != null) {
                listener.onStart();
            }
        }
        // The request and the client must exist before requestNormalLocation posts
        // runLocationLoop, which reads both.
        initLocationClient();
        requestNormalLocation();
    }

    /**
     * Setting up location request params and setting priority
     */
    public final void buildLocationRequest() {
        locationRequest = new LocationRequest();
        String cpTransId = StringUtil.generateRandomHex();

        //store cpTransId in locationRequest
        locationRequest.putExtras("cpTransId", cpTransId);
        reportLocationRequest(cpTransId);
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        int coarseLocationPermission = PermissionChecker.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (coarseLocationPermission == PermissionChecker.PERMISSION_GRANTED) {
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        int fineLocationPermission = PermissionChecker.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLocationPermission == PermissionChecker.PERMISSION_GRANTED) {
            // The indoor priority needs fine permission plus the remote switch, indoorEnabled and
            // the China operation type; if any of the three is off, high accuracy is used.
            if (AGCSwitchUtil.isInDoorLocationOpen() && indoorEnabled && AppPermissionHelper.isChinaOperationType()) {
                LogM.logWarning(TAG, "isInDoorLocationOpen request");
                locationRequest.setPriority(400);
            } else {
                LogM.logWarning(TAG, "isInDoorLocationclose request");
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            }
        }
    }

    /**
     * Creates the location client, preferring the current activity over the application context
     */
    public final void initLocationClient() {
        // An existing client is kept, so the activity it was created with stays in use until
        // resetLocationClient clears it.
        if (locationClient == null) {
            Activity activity = LocationSourceHandler.getActivity();
            LogM.logWarning(TAG, "initLocationProviderClient: Activity" + activity);
            if (activity == null) {
                // With no activity and no context the client stays null, so runLocationLoop and
                // fetchLastLocation skip their requests.
                if (CommonUtil.getContext() == null) {
                    return;
                }
                locationClient = LocationServices.getFusedLocationProviderClient(CommonUtil.getContext());
            } else {
                locationClient = LocationServices.getFusedLocationProviderClient(activity);
            }
        }
    }


    public void setIndoorEnabled(boolean indoorEnabled) {
        this.indoorEnabled = indoorEnabled;
    }

    public final void startTimeoutTimer() {
        synchronized (timerLock) {
            // cancel any timer still running from a previous request
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (timeoutTask != null) {
                timeoutTask.cancel();
            }
            // A new Timer and task are made on each call because cancelled ones cannot be reused;
            // the task runs once, 10000 ms after arming.
            timeoutTimer = new Timer();
            timeoutTask = new CustomTimerTask();
            timeoutTimer.schedule(timeoutTask, 10000L);
        }
    }

    public final void clearTimeoutTimers() {
        synchronized (timerLock) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                // Nulling both lets the next startTimeoutTimer skip cancelling them and create
                // fresh ones.
                timeoutTimer = null;
            }

            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }
        }
    }

    public final void requestNormalLocation() {
        LogM.logWarning(TAG, "normal location request");
        // Without permission no callback, loop or timeout is started.
        if (!LocationUtil.hasLocationPermission()) {
            LogM.logError(TAG, "user did allow location permission!");
            return;
        }
        requestStartTime = System.currentTimeMillis();
        if (normalCallback == null) {
            normalCallback = createNormalCallback();
        }
        // The loop starts asynchronously while the timeout is armed right away, so the 10 seconds
        // count from the request and not from when the pool thread starts.
        ThreadPoolManager.getInstance().execute(this::runLocationLoop);
        startTimeoutTimer();
    }

    private void runLocationLoop() {
        // The pool thread needs its own Looper to receive callbacks. Looper.loop blocks until that
        // looper quits, so each request occupies one pool thread until it is stopped or replaced.
        Looper.prepare();
        // Quitting the previous looper after preparing this one ends the earlier request's loop
        // and frees that pool thread.
        quitLocationLooper();
        locationLooper = Looper.myLooper();
        if (locationClient != null) {
            Task<Void> requestUpdateWithCallbackTask =
                    locationClient.requestLocationUpdatesEx(locationRequest, normalCallback, Looper.myLooper());
            // A failed request is handed to ExecutorUtils, which runs handleRequestFailure:
            // listeners get onFailure, then the last known location is fetched.
            requestUpdateWithCallbackTask.addOnFailureListener(this::handleBackgroundFailure);
        }
        Looper.loop();
    }

    private void quitLocationLooper() {
        Looper looper = locationLooper;
        if (looper != null) {
            looper.quit();
            locationLooper = null;
        }
    }

    private void handleBackgroundFailure(Exception e) {
        ExecutorUtils.execute(() -> handleRequestFailure(e));
    }

    @Override
    public void stopNormalUpdates() {
        if (locationClient != null && normalCallback != null) {
            // The listeners under keys 2 and 1 are dropped only when a client and a callback
            // exist; the looper is quit in every case.
            listeners.remove(2);
            listeners.remove(1);
            locationClient.removeLocationUpdates(normalCallback);
            this.normalCallback = null;
        }
        quitLocationLooper();
    }

    @Override
    public void addListener(int type, ILocationListener locationListener) {
        if (locationListener != null) {
            listeners.put(type, locationListener);
        }
    }

    /**
     * An empty location list is ignored and leaves the timeout armed; a non-empty one cancels the
     * timeout before delivery.
     */
    public final LocationCallback createNormalCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogM.logDebug(TAG, "get " + "normal" + " location callback.");
                long getLocationCost = 0;
                // Cost is logged once per request: requestNormalLocation sets the start time and
                // the first fix zeroes it. For example, a start at 1000 ms and a first fix at 1800
                // ms logs 800.
                if (requestStartTime > 0) {
                    getLocationCost = System.currentTimeMillis() - requestStartTime;
                    requestStartTime = 0;
                    LogM.logDebug(TAG, "get " + "normal" + " location callback. get location cost = " + getLocationCost);
                }

                if (locationResult.getLocations().size() == 0) {
                    LogM.logWarning(TAG, "getLocationCallback location list size is 0");
                    return;
                }
                cancelTimeout(HmsLocationProvider.this);
                Optional.ofNullable(locationResult.getLastLocation()).ifPresent(this::handleLocation);
            }

            private void handleLocation(Location location) {
                applyLocation(HmsLocationProvider.this, location);
                // The provider name is overwritten after conversion, tagging the fix as a current
                // result.
                location.setProvider("from_location_kit_current");
                for (ILocationListener listener : getListeners(HmsLocationProvider.this).values()) {
                    if (listener != null) {
                        // onPreUpdate reaches every listener even for a 0,0 fix, which is kept
                        // from onLocationUpdate.
                        listener.onPreUpdate();
                        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                            continue;
                        }
                        listener.onLocationUpdate(location);
                    }
                }
            }
        };
    }

    /**
     * Callback bound to a single listener; unlike the normal callback it ignores the listener map
     * and never touches the timeout.
     */
    public final LocationCallback createListenerCallback(ILocationListener iLocationListener) {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result or a null last location is dropped without logging.
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    return;
                }
                if (iLocationListener != null) {
                    Optional.ofNullable(locationResult.getLastLocation()).ifPresent(this::handleLocation);
                }
            }

            private void handleLocation(Location location) {
                applyLocation(HmsLocationProvider.this, location);
                location.setProvider("from_location_kit_current");
                iLocationListener.onLocationUpdate(location);
            }
        };
    }

    public static void logBackgroundError(Exception e) {
        LogM.logError(TAG, "BackgroundRequest e.");
    }

    /**
     * These static forwarders let the static timer task and the anonymous callbacks reach instance
     * methods through an explicit provider reference.
     */
    private static void cancelTimeout(HmsLocationProvider hmsLocationProvider) {
        hmsLocationProvider.clearTimeoutTimers();
    }

    private static void applyLocation(HmsLocationProvider hmsLocationProvider, Location location) {
        hmsLocationProvider.applyCoordinateConversion(location);
    }

    private static void refetchLastLocation(HmsLocationProvider hmsLocationProvider) {
        hmsLocationProvider.fetchLastLocation();
    }

    /**
     * Success path of fetchLastLocation: each listener's onLocationChanged gets the converted last
     * location, and a null location is delivered unconverted.
     */
    private void notifyLocation(Location location) {
        applyCoordinateConversion(location);
        for (ILocationListener listener : listeners.values()) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    /**
     * Failure path of fetchLastLocation, reported to every listener through onError.
     */
    private void notifyError(Exception e) {
        for (ILocationListener listener : listeners.values()) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    private static Map<Integer, ILocationListener> getListeners(HmsLocationProvider hmsLocationProvider) {
        return hmsLocationProvider.listeners;
    }

    /**
     * Every listener gets onFailure before the fallback fetch, so they hear of the failure before
     * any onLocationChanged.
     */
    private void handleRequestFailure(Exception e) {
        for (ILocationListener listener : listeners.values()) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
        fetchLastLocation();
        LogM.logError(TAG, "requestLocationUpdates exception.");
    }

    /**
     * Reports map_location_request with the transaction id that is also stored in the request
     * extras.
     */
    public final void reportLocationRequest(String cpTransId) {
        MapDevOpsReport.newBuilder("map_location_request")
                .setCpTransId(cpTransId)
                .build()
                .dispatchReport();
    }

    public static void setLocationCoordinates(Location location, LonLat lonLat) {
        location.setLatitude(lonLat.getLatitude());
        location.setLongitude(lonLat.getLongitude());
    }

    /**
     * Converts the location in place; it is skipped for null, outside the China operation type, or
     * when none of the mode, scene, version and source checks holds.
     */
    public final void applyCoordinateConversion(Location location) {
        if (location == null) {
            return;
        }
        if (!AppPermissionHelper.isChinaOperationType()) {
            // conversion only applies to the China operation type
            return;
        }
        if (LocationSourceHandler.isConvertCoordinateMode() || LocationSourceHandler.isConvertCoordinateScene()
                || JudgeChinaVersionUtil.isChinaTravelVersion() || LocationSourceHandler.isConvertCoordinateSource()) {
            // A null from convertCoordinate leaves the location unchanged.
            Optional.ofNullable(convertCoordinate(location)).ifPresent(lonLat -> setLocationCoordinates(location, lonLat));
        }
    }

    /**
     * Returns the original coordinates when LocationUtil says no conversion is needed, otherwise
     * the result of LocationUtils.convertCoord.
     */
    public final LonLat convertCoordinate(Location location) {
        LonLat beforeChange = new LonLat();
        beforeChange.setLatitude(location.getLatitude());
        beforeChange.setLongitude(location.getLongitude());

        return LocationUtil.needConvertCoordinate(location.getLatitude(), location.getLongitude())
                ? LocationUtils.convertCoord(location.getLatitude(), location.getLongitude(),
                1) : beforeChange;
    }

    /**
     * The fetch is asynchronous, and its result arrives through notifyLocation or notifyError; the
     * timeout task and failed requests both call it.
     */
    public final void fetchLastLocation() {
        if (locationClient == null) {
            return;
        }
        Task<Location> lastLocationTask = locationClient.getLastLocation();
        lastLocationTask.addOnSuccessListener(this::notifyLocation).addOnFailureListener(this::notifyError);
    }
}
