/*
 * Keeps one shared location controller that takes fixes and errors from LocationSourceHandler
 * through a single ILocationListener and turns them into marker, camera and location-button state.
 * A fix goes from onLocationUpdate through dispatchLocation (first-fix camera move, then a marker
 * update posted to the main thread), then processLocationUpdate (accuracy statistics and throttled
 * reverse geocoding), then the result listeners. Errors set lastErrorCode, which
 * isLocationAvailable and isLocationActive read back. initLocationObserver must create the marker
 * view model first, because most entry points do nothing while it is null; reset drops it again.
 * Lifecycle callbacks and a camera listener start or stop updates and switch the marker between
 * following the camera and leaving it alone.
 */
package com.huawei.petal.ride.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hms.common.ApiException;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.listener.IMapListener;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.manager.location.AbstractLocationHelper;
import com.huawei.maps.businessbase.manager.location.ILocationListener;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.location.LocationUtil;
import com.huawei.maps.businessbase.manager.routeplan.RoutePlanGeocode;
import com.huawei.maps.businessbase.model.location.MapLocationMarkerOptions;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.NavBIReportUtil;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.DistanceCalculationUtil;
import com.huawei.maps.businessbase.utils.PermissionsUtil;
import com.huawei.maps.businessbase.viewmodel.LocationMarkerViewModel;
import com.huawei.maps.businessbase.viewmodel.LocationMarkerViewModelFactory;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.travel.fragment.TravelBlankingFragment;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.utils.LogoUtil;
import com.huawei.petal.ride.utils.NavUtils;
import com.huawei.petal.ride.viewmode.ActivityViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationHelper extends AbstractLocationHelper  implements LifecycleObserver {
    private static final String TAG = "LocationHelper";

    /**
     * Created lazily inside the synchronized getInstance4 and never replaced there.
     */
    private static LocationHelper instance3;

    private LocationMarkerViewModel markerViewModel;

    /**
     * Determine whether location permission has been enabled
     */
    private boolean locationAuthorized;

    /**
     * Starts true. A zoom-change event sets it false through onUserCameraMove, and onCameraChange
     * sets it back to true once a user-moved camera leaves the marker's last position; while it is
     * true, onCameraChange stops after forwarding the camera position.
     */
    private boolean autoFollowCamera = true;

    /**
     * Set when a camera move starts with reason 1 (a user gesture) and cleared again when the
     * zoom-change event ends the move.
     */
    private boolean cameraUserMoved = false;

    private boolean needsRestart = false;

    /**
     * Created on the first fix with a non-zero latitude or longitude; reset cancels its timer and
     * drops it.
     */
    private LocationUpdateLogHelper updateLogHelper;

    /**
     * Zero after onPreUpdate, retries, recovery in onStart and reset. onFailure stores only codes
     * that LocationUtil treats as fatal, so a non-fatal failure leaves the earlier value in place.
     */
    private int lastErrorCode;

    /**
     * Collects fixes until recordLocationAccuracy has 50 of them, reports them and empties the
     * list.
     */
    private List<Location> recentLocations = new ArrayList<>();

    private ActivityViewModel activityViewModel;

    /**
     * Stamped by startLocationRequest; reportLocationOperation sends the elapsed milliseconds as
     * the request delay.
     */
    private long requestStartTime;

    /**
     * onFailure posts false here whenever it stores a fatal error code.
     */
    private MapMutableLiveData<Boolean> locationFailureLiveData = new MapMutableLiveData<>();

    private final CopyOnWriteArrayList<LocationResultListener> resultListeners =
            new CopyOnWriteArrayList<>();

    /**
     * Hands this object to the base class at construction, so the base class and getInstance4
     * refer to the same instance.
     */
    private LocationHelper() {
        super.setInstance(this);
    }

    /**
     * The synchronized check-then-create stops two threads from each building their own instance.
     */
    public static synchronized LocationHelper getInstance4() {
        LocationHelper locationHelper = instance3;
        if (locationHelper == null) {
            instance3 = new LocationHelper();
            return instance3;
        }
        return locationHelper;
    }

    public MapMutableLiveData<Boolean> getFailureLiveData() {
        return locationFailureLiveData;
    }

    @Override
    public boolean isLocationActive() {
        return LocationUtil.isNonFatalCode(lastErrorCode);
    }

    public LocationMarkerViewModel getMarkerViewModel() {
        return markerViewModel;
    }

    /**
     * The location marker is drawn afresh and highlighted, as when location comes back.
     */
    public void resetLocationMarker() {
        if (markerViewModel != null) {
            markerViewModel.initLocationMarker();
            setLocationStatus(MapLocationStatus.DEFAULT_HIGHLIGHT);
        }
    }

    private void updateMarkerStatus() {
        // The field can be null before initLocationObserver or after reset, in which case no
        // status change happens.
        Optional.ofNullable(markerViewModel).ifPresent(locationMarkerViewModel -> {
            handleLocationStatus(locationMarkerViewModel);
        });
    }

    public boolean isLocationAvailable() {
        return LocationUtil.isLocationAvailable(lastErrorCode);
    }

    /**
     * Location callback received.
     */
    private ILocationListener locationListener = new ILocationListener() {
        @Override
        public void onLocationUpdate(Location location) {
            stopNavLocationRequest();
            dispatchLocation(location);
            processLocationUpdate(location);
            notifyLocationResultListeners(location);
            LocationSourceHandler.setLocationReceived(true);
        }

        @Override
        public void onLocationChanged(Location location) {
            LogM.logWarning(TAG, "onAuthoritySuccess: " + locationAuthorized);
            stopNavLocationRequest();
            // Only the first call after authorization does anything. reset clears
            // the flag again.
            if (locationAuthorized) {
                return;
            }
            locationAuthorized = true;
            // With a usable error code the marker status is refreshed. Otherwise, unless a fix is
            // already on screen, the button goes to ERROR and the map centres on the default
            // position at zoom 17.
            if (isLocationAvailable()) {
                updateMarkerStatus();
            } else {
                if (LocationSourceHandler.isLocationShown()) {
                    return;
                }
                setLocationStatus(MapLocationStatus.ERROR);
                // Move the map center to the default location.
                MapHelper.getInstance().moveCamera(CameraUpdateFactory
                        .newLatLngZoom(LocationSourceHandler.DEFAULT_LAT_LNG, 17f));
            }
        }

        @Override
        public void onError(Exception e) {
            LogM.logWarning(TAG, "onAuthorityFail: ");
            stopNavLocationRequest();
            MapDevOpsReport.newBuilder("app_location_service_fail").setErrorMsg(e.getMessage()).build().dispatchReport();
            // The marker is removed before the status becomes ERROR, so no stale marker stays on
            // the map.
            if (markerViewModel != null) {
                markerViewModel.removeLocationMarker();
            }
            setLocationStatus(MapLocationStatus.ERROR);
            // During navigation the camera is left where the navigation screen put it.
            if (!NaviStateManager.isNaviStarted()) {
                MapHelper.getInstance().moveCamera((CameraUpdateFactory
                        .newLatLngZoom(getCurrentLatLng(), getDefaultZoom())));
            }
        }

        @Override
        public void onFailure(Exception e) {
            LogM.logWarning(TAG, "onLocationSettingsCheckFailure: ");
            stopNavLocationRequest();
            if (e instanceof ApiException) {
                int errorCode = ((ApiException) e).getStatusCode();
                // Status code -10 restarts the request from scratch and returns before any toast,
                // stored error code or report.
                if (errorCode == -10) {
                    LocationSourceHandler.resetLocationRequest();
                    LocationSourceHandler.stopLocationUpdates();
                    retryLocationRequest();
                    return;
                }

                // Show a toast to the user for location failure error codes.
                if (isLocationErrorCode(errorCode)) {
                    LogM.logWarning(TAG, "onLocationSettingsCheckFailure: isToastLocationFailTips");
                    ToastUtil.showShort(R.string.maps_app_getlocation_fail_tips);
                }

                // Only fatal codes are stored. The availability check below therefore reacts to
                // this code or to an earlier stored one.
                if (!LocationUtil.isNonFatalCode(errorCode)) {
                    lastErrorCode = errorCode;
                    getFailureLiveData().postValue(false);
                }

                // When location is no longer available, the shown flag is cleared and
                // stopLocationRequest removes the marker and sets ERROR.
                if (!isLocationAvailable()) {
                    LocationSourceHandler.setLocationShown(false);
                    stopLocationRequest();
                }

                LocationUtil.reportSettingsErrorCode(String.valueOf(errorCode));
            } else {
                LocationUtil.reportSettingsUnknownError();
            }
            // Recorded as a failed operation, with the delay since requestStartTime and the
            // current lastErrorCode.
            reportLocationOperation(false);
        }

        // A copy of the outer resetLocationMarker, so that onStart can pass it as a method
        // reference.
        private void resetLocationMarker() {
            if (markerViewModel != null) {
                markerViewModel.initLocationMarker();
                setLocationStatus(MapLocationStatus.DEFAULT_HIGHLIGHT);
            }
        }

        @Override
        public void onPreUpdate() {
            // Clears the error before an update, so a fix that follows an old failure counts as
            // available.
            lastErrorCode = 0;
        }

        @Override
        public void onStart() {
            LogM.logWarning(TAG, "onLocationRequestInit: ");
            // Leaves ERROR only when both permission and the location service are on. Clearing the
            // shown flag lets the next fix move the camera again.
            if (MapLocationStatus.ERROR == getLocationStatus() && LocationUtil.hasLocationPermission()
                    && LocationUtil.isLocationServiceEnabled()) {
                lastErrorCode = 0;
                LocationSourceHandler.setLocationShown(false);
                //Update UI
                ExecutorUtils.runOnMainThread(this::resetLocationMarker);
            }
        }

        // Routes through getInstance4 because this anonymous listener is a field of the singleton.
        private void stopNavLocationRequest() {
            if (!NaviStateManager.isNaviStarted()) {
                LogM.logWarning(TAG, "stopNavLocationRequest");
                getInstance4().stopNavLocation();
            }
        }
    };

    /**
     * The camera follows a fix only until one location has been shown. The camera move runs on the
     * calling thread, while the marker update is posted to the main thread.
     */
    private void dispatchLocation(Location location) {
        if (!LocationSourceHandler.isLocationShown()) {
            moveCameraToResult(location);
        }
        ExecutorUtils.runOnMainThread(() -> updateMarkerWithLocation(location));
    }

    /**
     * These four status codes trigger the failure toast in onFailure; other codes do not.
     */
    private boolean isLocationErrorCode(int errorCode) {
        return errorCode == 10000
                || errorCode == 10808
                || errorCode == 10100
                || errorCode == 10101;
    }

    /**
     * When the stored error code makes location unavailable, the marker is removed and the status
     * set to ERROR instead of starting a new request.
     */
    public void refreshLocationRequest() {
        if (isLocationAvailable()) {
            retryLocationRequest();
        } else {
            stopLocationRequest();
        }
    }

    /**
     * The error code and the failed flag are cleared before starting, so checks made during the
     * new request do not see the old failure.
     */
    private void retryLocationRequest() {
        lastErrorCode = 0;
        LocationSourceHandler.setLocationFailed(false);
        startLocationRequest();
    }

    /**
     * Both navigation and the global map flag force DEFAULT, but only navigation hides the marker.
     * Otherwise ERROR becomes DEFAULT_HIGHLIGHT and any other status is applied again, so the
     * controller and the marker's flat state match it.
     */
    private void handleLocationStatus(LocationMarkerViewModel locationMarkerViewModel) {
        boolean isNaviStart = NaviStateManager.isNaviStarted();
        boolean isGlobalFlag = MapHelper.isGlobalFlag();
        if (isNaviStart || isGlobalFlag) {
            if (isNaviStart) {
                // Hide the location marker during navigation
                locationMarkerViewModel.setLocationMarkerVisibility(false);
            }
            setLocationStatus(MapLocationStatus.DEFAULT);
            return;
        }

        if (getLocationStatus() == MapLocationStatus.ERROR){
            setLocationStatus(MapLocationStatus.DEFAULT_HIGHLIGHT);
        } else {
            setLocationStatus(getLocationStatus());
        }

        // Fixes from the two cached providers, or a fix already on screen, leave the camera where
        // it is.
        if (isFromLocationCache()) {
            return;
        }

        if (LocationSourceHandler.isLocationShown()) {
            return;
        }
        // Reads the field directly; updateMarkerStatus calls this only with a non-null view model.
        // Any status other than DEFAULT centres the map on the last location at zoom 17.
        if (markerViewModel.getLocationStatus() != MapLocationStatus.DEFAULT) {
            MapHelper.getInstance().moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLatLng(), 17f));
        }
    }

    /**
     * Only request code 100 is handled. 0 is PackageManager.PERMISSION_GRANTED, so both of the
     * first two results must be granted. A results array shorter than the requested permission
     * list is only logged.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults, Activity activity) {
        if (requestCode == 100) {
            // The flag is stored before the results are checked, so it is saved even when the
            // grant is refused.
            SharedPreUtil.putBoolean("SP_REQUEST_BACKGROUND_LOCATION", true,
                CommonUtil.getContext());
            if (grantResults.length < PermissionsUtil.getRequestPermissions().size()) {
                LogM.logError(TAG, "grantResults is error");
            } else {
                if ((grantResults[0] == 0 && grantResults[1] == 0)) {
                    if (isLocationAvailable()) {
                        startLocationRequest();
                    }
                    // If permission is still missing after the grant, the error code is cleared,
                    // the marker is removed and the map UI goes back to mode 0 with its pending
                    // state reset.
                    if (!LocationUtil.hasLocationPermission()) {
                        getInstance4().setErrorCode(0);
                        getInstance4().stopLocationRequest();
                        MapUIController.getInstance().showMapMode(0, activity);
                        MapUIController.getInstance().resetPendingState();
                    }
                    PermissionsUtil.setPermissionsShown(true);
                } else {
                    PermissionsUtil.updatePermissionsShown(activity);
                }
            }
        }
    }

    @Override
    public void startLocation() {
        if (getLocationStatus() != MapLocationStatus.ERROR) {
            setLocationStatus(MapLocationStatus.DEFAULT);
        }        
    }

    @Override
    public MapLocationStatus getLocationStatus() {
        if (markerViewModel != null) {
            return markerViewModel.getLocationStatus() == null ? MapLocationStatus.ERROR : markerViewModel.getLocationStatus();
        }
        return MapLocationStatus.ERROR;
    }

    @Override
    public void stopLocation() {
        if (markerViewModel != null) {
            markerViewModel.setLocationDetailShow(false);
        }
    }

    /**
     * Shows ERROR on the map controller when location is unavailable, and registers the camera
     * listener every time it is called.
     */
    public void checkLocationStatus() {
        if (!isLocationAvailable()) {
            MapUIController.getInstance().setLocationStatus(MapLocationStatus.ERROR);
        }
        registerCameraListener();
    }

    /**
     * context must also be a LifecycleOwner, or the cast throws. The view model is created once
     * and reused, and the observer lives as long as that owner.
     */
    public void initLocationObserver(Context context) {
        if (markerViewModel == null) {
            markerViewModel = new LocationMarkerViewModelFactory().create(LocationMarkerViewModel.class);
        }

        markerViewModel.getMapLocationMarkerOptions()
            .observe((LifecycleOwner) context, new Observer<MapLocationMarkerOptions>() {
                @Override
                public void onChanged(MapLocationMarkerOptions mapLocationMarkerOptions) {
                    // reset may have cleared the field after this observer was added.
                    if (markerViewModel == null) {
                        return;
                    }

                    // During navigation the marker is not refreshed from option changes.
                    if (NaviStateManager.isNaviStarted()) {
                        return;
                    }

                    markerViewModel.refreshLocationMarker();
                }
            });

        markerViewModel.initLocationMarker();
    }

    /**
     * Speed is in m/s and times 3.6 gives km/h. isSpeedBelowTen is true above 10 km/h: 3 m/s is
     * 10.8 km/h, so the GPS bearing sets the marker's direction; at 2 m/s (7.2 km/h) the marker is
     * told its degrees are not from GPS.
     */
    private void updateMarkerWithLocation(Location location) {
        if (markerViewModel == null || location == null) {
            LogM.logWarning(TAG, "onLocationResult: mLocationMarkerViewModel or location is null");
            return;
        }
        markerViewModel.initLocationMarker();
        boolean isSpeedBelowTen = 10.0d < location.getSpeed() * 3.6;
        LogM.logWarning(TAG, "onLocationResult: isSpeedBelowTen = " +
                isSpeedBelowTen + " , accuracy: " + location.getAccuracy());
        if (isSpeedBelowTen) {
            markerViewModel.setIsLocationDegreesFromGps(true);
            markerViewModel.setLocationDegrees(location.getBearing());
        } else {
            markerViewModel.setIsLocationDegreesFromGps(false);
        }

        markerViewModel.setLocation(location);

        // Only the first fix after the shown flag is cleared sets the flag and the marker bitmap;
        // later fixes only move the marker.
        if (LocationSourceHandler.isLocationShown()) {
            return;
        }

        handleLocationResult();
        LogM.logWarning(TAG, "onLocationResult  UI : end");
    }

    private void handleLocationResult() {
        LocationSourceHandler.setLocationShown(true);
        LogM.logWarning(TAG, "handleLocationResult");
        markerViewModel.setLocationMarkerBitmapDescriptor();
    }

    /**
     * Set Location Status, which is used by location button and camera.
     */
    public void setLocationStatus(MapLocationStatus status) {
        ExecutorUtils.runOnMainThread(() -> applyLocationStatus(status));
    }

    public void setErrorCode(int errorCode) {
        lastErrorCode = errorCode;
    }

    /**
     * COMPASS_HIGHLIGHT makes the marker non-flat. Any other status flattens it if it is not flat
     * yet, and setMarkerFlatState then resets its rotation.
     */
    private void applyLocationStatus(MapLocationStatus status) {
        MapUIController.getInstance().setLocationStatus(status);
        if (markerViewModel != null) {
            if (status == MapLocationStatus.COMPASS_HIGHLIGHT) {
                setMarkerFlatState(false);
            } else if (!markerViewModel.getMarkerFlat()) {
                setMarkerFlatState(true);
            }
            markerViewModel.setLocationStatus(status);
        }
    }

    private void setMarkerFlatState(boolean isFlat) {
        if (markerViewModel == null) {
            return;
        }
        markerViewModel.setMarkerFlat(isFlat);
        if (isFlat) {
            markerViewModel.setCurrentRotation();
        }
    }

    /**
     * switchMapLocationMode passes 0 when leaving COMPASS_HIGHLIGHT and 1 when entering compass
     * mode.
     */
    private void reportOperationFlow(int mylocationPoint) {
        MapDevOpsReport.ReportBuilder operationLocationReport =
                MapDevOpsReport.newBuilder("app_operation_flow");
        operationLocationReport.setMylocationPointStatus(mylocationPoint);
        MapDevOpsReport operationLocationEvent = operationLocationReport.build();
        operationLocationEvent.dispatchReport();
    }

    /**
     * ERROR status has no case in switchMapLocationMode, so status stays null and nothing is
     * reported here.
     */
    private void reportMapViewSwitch(String status) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        NavBIReportUtil.reportNaviAction("mapview_3Dview_click_switch", status);
    }

    /**
     * Record location update information
     */
    private void processLocationUpdate(Location location) {
        if (location != null) {
            if ((location.getLatitude() != 0 || location.getLongitude() != 0) && updateLogHelper == null) {
                updateLogHelper = new LocationUpdateLogHelper();
            }
            recordLocationAccuracy(location);
            if (shouldReportLocation(location.getLatitude(), location.getLongitude())) {
                if (markerViewModel != null) {
                    markerViewModel.mReverseCityRequester.getReverseGeocode(
                            new LatLng(location.getLatitude(), location.getLongitude()));
                }
                RoutePlanGeocode.requestGeocode(new LatLng(location.getLatitude(), location.getLongitude()), true);
            }
        }
    }

    /**
     * Integer division truncates: 2 h 59 min between the two times gives 2.
     */
    private static long hoursBetween(long startTime, long endTime) {
        long differenceInMillis = endTime - startTime;
        return differenceInMillis / (60 * 60 * 1000);
    }

    private void reportLocationOperation(boolean success) {
        MapDevOpsReport.ReportBuilder operationLocationReport =
                MapDevOpsReport.newBuilder("app_operation_location");
        operationLocationReport.setEventResult(String.valueOf(success));
        // The elapsed milliseconds are cast to int for the report.
        operationLocationReport.setDelay((int) (System.currentTimeMillis() - requestStartTime));
        operationLocationReport.setErrcode(String.valueOf(lastErrorCode));
        MapDevOpsReport operationLocationEvent = operationLocationReport.build();
        operationLocationEvent.dispatchReport();
    }

    /**
     * Checks run in this order: first call; missing country or domestic code once 10 s have
     * passed; no earlier geocode point; elapsed hours; same place; distance. With no remote values
     * (3 h, 2000 m), a fix 1500 m away after one hour gives false, and one 2500 m away gives true.
     * Only the first two branches update the stored report time, and only the third stores a
     * geocode point.
     */
    private boolean shouldReportLocation(Double lat, Double lng) {
        long currentTime = System.currentTimeMillis();
        Long lastReportTime = LocationSourceHandler.getReverseGeocodeInfo().getLastReportTime();
        if (lastReportTime == null) {
            LocationSourceHandler.getReverseGeocodeInfo().setLastReportTime(currentTime);
            return true;
        }
        String countryCode = LocationSourceHandler.getReverseGeocodeInfo().getCountryCode();
        String domesticCode = LocationSourceHandler.getReverseGeocodeInfo().getDomesticCode();

        if ((TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(domesticCode)) && currentTime - lastReportTime >= 10000) {
            LocationSourceHandler.getReverseGeocodeInfo().setLastReportTime(currentTime);
            return true;
        }
        LatLng currentLatLng = new LatLng(lat, lng);
        LatLng lastGeoCodeLatLng = LocationSourceHandler.getReverseGeocodeInfo().getLastGeocodeLatLng();
        if (lastGeoCodeLatLng == null) {
            LocationSourceHandler.getReverseGeocodeInfo().setLastGeocodeLatLng(currentLatLng);
            return true;
        }

        // When the time exceeds specified time Get location and inverse lat and lon again
        Long maxReportTime = MapRemoteConfig.getInstance().getNewValueAsLong("Location_Time");
        maxReportTime = maxReportTime == null ? 3L : maxReportTime;
        if (hoursBetween(lastReportTime, currentTime) >= maxReportTime) {
            return true;
        }

        if (NavUtils.isSameLocation(lastGeoCodeLatLng, currentLatLng)) {
            return false;
        }

        // Report again only if the distance reaches the specified distance.
        Long maxReportDistance = MapRemoteConfig.getInstance().getNewValueAsLong("Location_Distance");
        maxReportDistance = maxReportDistance == null ? 2000L : maxReportDistance;
        return (long) DistanceCalculationUtil.calculateDistance(lastGeoCodeLatLng, currentLatLng) >= maxReportDistance;
    }

    /**
     * In ERROR a tap retries the request. Any other status moves the button to its next mode.
     */
    public void handleLocationButtonClick() {
        if (markerViewModel == null) {
            return;
        }
        LogM.logWarning(TAG, "handleLocationBtnClick status is : " +
                markerViewModel.getLocationStatus());
        if (MapLocationStatus.ERROR.equals(markerViewModel.getLocationStatus())) {
            retryLocationRequest();
        } else {
            switchMapLocationMode();
        }
    }

    /**
     * The cycle is DEFAULT, then DEFAULT_HIGHLIGHT (camera recentred), then COMPASS_HIGHLIGHT
     * (compass mode), then DEFAULT_HIGHLIGHT (zoom in). COMPASS steps into compass mode just as
     * DEFAULT_HIGHLIGHT does. Before any fix is shown, a tap shows a toast and restarts updates,
     * and it stops there while LocationSourceHandler reports that locating is in progress.
     */
    private void switchMapLocationMode() {
        if (markerViewModel == null || markerViewModel.getMapLocationMarkerOptions().getValue() == null) {
            return;
        }
        if (!LocationSourceHandler.isLocationShown()) {
            ToastUtil.showShort(CommonUtil.getContext().getResources().getString(R.string.map_locating));
            LocationSourceHandler.stopLocationUpdates();
            retryLocationRequest();

            if (LocationSourceHandler.isLocating()) {
                return;
            }
        }

        MapLocationMarkerOptions options = markerViewModel.getMapLocationMarkerOptions().getValue();
        if (options == null) {
            return;
        }

        String status = null;
        switch (options.getMapLocationStatus()) {
            case DEFAULT:
                moveCameraToLocation(false);
                // The strings 1, 2 and 3 are the values sent with the 3D view switch report.
                status = "1";
                break;
            case COMPASS_HIGHLIGHT:
                markerViewModel.setCurrentRotation();
                moveCameraToLocation(true);

                reportOperationFlow(0);
                status = "2";
                break;
            case COMPASS:
            case DEFAULT_HIGHLIGHT:
                animateToCompassMode();
                reportOperationFlow(1);
                status = "3";
                break;
        }

        reportMapViewSwitch(status);
    }

    /**
     * The third argument is 360 minus the marker's degrees: a marker at 90 degrees gives 270.
     */
    private void animateToCompassMode() {
        if (markerViewModel == null || markerViewModel.getMapLocationMarkerOptions() == null) {
            return;
        }

        MapLocationMarkerOptions options = markerViewModel.getMapLocationMarkerOptions().getValue();
        if (options == null) {
            return;
        }
        markerViewModel.setCameraMoveStatus(true);
        markerViewModel.animateCameraWithMarker(17.0f,
                60.0f, 360 - options.getLocationDegrees());
        setLocationStatus(MapLocationStatus.COMPASS_HIGHLIGHT);
    }

    /**
     * True only when the current fragment of PetalMapsActivity is a TravelFragment or
     * TravelBlankingFragment.
     */
    private boolean isTravelPageShowing() {
        Activity activity = MapUIController.getInstance().getActivity();
        if (activity != null && activity instanceof PetalMapsActivity) {
            BaseFragment baseFragment =
                    PetalMapsUIHelper.INSTANCE.findCurrentFragment((PetalMapsActivity) activity);
            return baseFragment instanceof TravelFragment || baseFragment instanceof TravelBlankingFragment;
        }
        return false;
    }

    /**
     * The map controller gets the handler's last location, while the camera moves use the new fix.
     * In the travel branch, if nothing is locating and the squared degree distance from the last
     * point is below 1 (for example 10.0,20.0 to 10.5,20.5 gives 0.25 + 0.25 = 0.5), the camera
     * animates; otherwise it flies there, keeping tilt and bearing.
     */
    private void moveCameraToResult(Location location) {
        MapUIController.getInstance().setCameraPosition(CameraPosition.builder().target(getCurrentLatLng()).build());
        setLocationStatus(markerViewModel.getLocationStatus());

        LogM.logWarning(TAG, "locationResultMoveCamera");
        if (MapLocationStatus.DEFAULT != markerViewModel.getLocationStatus()) {
            if (MapHelper.isGlobalFlag()) {
                setLocationStatus(MapLocationStatus.DEFAULT);
            } else {
                // Pushes the marker's last refresh time one second ahead.
                markerViewModel.setLastRefreshLocationMarkerTime(System.currentTimeMillis() + 1000);
                if (!LocationSourceHandler.getLocationStateLiveData().getValue() && isTravelPageShowing()) {
                    setLocationStatus(MapLocationStatus.DEFAULT_HIGHLIGHT);
                    if (!LocationSourceHandler.isLocating() && LocationSourceHandler.getLastLatLng() != null
                            && Math.pow(LocationSourceHandler.getLastLatLng().latitude - location.getLatitude(), 2) + Math.pow(
                            LocationSourceHandler.getLastLatLng().longitude - location.getLongitude(), 2) < 1) {
                        MapHelper.getInstance().animateCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(location.getLatitude(),
                                        location.getLongitude()), 17.0f));
                    } else {
                        CameraPosition currentCameraPosition = MapHelper.getInstance().getCameraPosition();
                        //Move the camera to the current location icon
                        MapHelper.getInstance().flyToCamera(new CameraPosition(new LatLng(location.getLatitude(),
                                location.getLongitude()), 17.0f, currentCameraPosition.tilt, currentCameraPosition.bearing));
                    }
                    //Move the camera to the current location center
                    MapHelper.getInstance().moveCamera((CameraUpdateFactory
                            .newLatLngZoom(new LatLng(location.getLatitude(),
                                    location.getLongitude()), 17.0f)));
                } else {
                    setLocationStatus(MapLocationStatus.DEFAULT);
                }
            }
        }

        // Recorded as a success, with the delay since requestStartTime.
        reportLocationOperation(true);
    }

    /**
     * Zoom example: a current zoom of 14 is kept when not zooming in, while 10 or a zoom-in gives
     * 17. With traffic on the map, zoom is always 17 and the animation lasts 20 ms instead of 250
     * ms. A missing camera position falls back to tilt and bearing 0.
     */
    private void moveCameraToLocation(boolean isZoomIn) {
        if (markerViewModel == null) {
            return;
        }

        markerViewModel.setMarkerFlat(true);
        markerViewModel.setCameraMoveStatus(true);
        float zoom;
        CameraPosition currentCameraPosition = MapHelper.getInstance().getCameraPosition();
        if (currentCameraPosition != null && currentCameraPosition.zoom >= 12.0f && !isZoomIn) {
            zoom = currentCameraPosition.zoom;
        } else {
            zoom = 17.0f;
        }

        int animationDuration = 250;
        if (MapUIController.getInstance().isMapTrafficEnabled()) {
            zoom = 17.0f;
            animationDuration = 20;
        }

        if (!isZoomIn) {
            float tilt = currentCameraPosition != null ? currentCameraPosition.tilt : 0f;
            float bearing = currentCameraPosition != null ? currentCameraPosition.bearing : 0f;
            CameraPosition cameraPosition = new CameraPosition(getCurrentLatLng(),
                    zoom, tilt, bearing);
            MapHelper.getInstance().animateCameraWithCallback(CameraUpdateFactory
                    .newCameraPosition(cameraPosition), animationDuration, null);
        } else {
            markerViewModel.animateCameraWithMarker(zoom, 0f, 0f);
        }

        setLocationStatus(MapLocationStatus.DEFAULT_HIGHLIGHT);
    }

    @Override
    public void requestLocation(String travelType, int index) {

    }

    /**
     * Takes effect only when this object observes a lifecycle and initLocationObserver has created
     * the view model. During navigation updates keep running and no new request starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (markerViewModel == null) {
            LogM.logWarning(TAG, "start location request when foreground failed. Marker viewModel is null.");
            return;
        }
        if (NaviStateManager.isNaviStarted()) {
            LogM.logWarning(TAG, "restart nav location request when background.");
            return;
        }
        LogM.logWarning(TAG, "start location request when foreground.");
        startLocationRequest();
    }

    /**
     * Cruise navigation and regular navigation both keep updates running in the background;
     * otherwise updates stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (markerViewModel == null) {
            return;
        }

        // Cruise navigation does not stop the location service
        if (LocationSourceHandler.isCruiseNav()) {
            LogM.logWarning(TAG, "restart cruise nav location request when background.");
            return;
        }
        if (NaviStateManager.isNaviStarted()) {
            LogM.logWarning(TAG, "restart nav location request when background.");
            return;
        }
        LogM.logWarning(TAG, "stop location request when background.");
        LocationSourceHandler.stopLocationUpdates();
    }

    public void refreshMarkerIcon() {
        if (markerViewModel == null) {
            return;
        }
        if (NaviStateManager.isNaviStarted()) {
            return;
        }
        markerViewModel.refreshMarkerIcon();
    }

    /**
     * Both provider names mark cached fixes, which handleLocationStatus uses to avoid moving the
     * camera.
     */
    private boolean isFromLocationCache() {
        Location location = LocationSourceHandler.getLastLocation();
        if (TextUtils.equals(location.getProvider(), "from_location_kit_current")
                || TextUtils.equals(location.getProvider(), "from_app_db")) {
            LogM.logWarning(TAG, "isFromKitCurrentOrDb: return");
            return true;
        }
        return false;
    }

    public void setActivityViewModel(ActivityViewModel model) {
        this.activityViewModel = model;
    }

    /**
     * Reads the handler's last location rather than the marker's position.
     */
    public LatLng getCurrentLatLng() {
        Location currentLocation = LocationSourceHandler.getLastLocation();
        return new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    /**
     * The provider is only logged; every provider yields 17.
     */
    public int getDefaultZoom() {
        Location currentLocation = LocationSourceHandler.getLastLocation();
        LogM.logDebug(TAG, "getZoomByLocationProvider, location.getProvider = " + currentLocation.getProvider());
        // Every provider uses the same zoom level
        switch (currentLocation.getProvider()) {
            default:
                return 17;
        }
    }

    /**
     * Does nothing until the view model exists. The start time is stamped for the delay report,
     * and the marker is set up only on the first request.
     */
    public void startLocationRequest() {
        if (markerViewModel == null) {
            return;
        }
        requestStartTime = System.currentTimeMillis();

        if (LocationSourceHandler.isFirstLocationRequest()) {
            markerViewModel.initLocationMarker();
        }

        LocationSourceHandler.startLocationUpdates(locationListener);
    }

    public void stopNavLocation() {
        LogM.logWarning(TAG, "stop nav location Request.");
        LocationSourceHandler.stopNavLocationUpdates();
    }

    /**
     * Clearing the shown flag lets the next fix recentre the camera and set the marker bitmap
     * again.
     */
    public void stopLocationRequest() {
        LocationSourceHandler.setLocationShown(false);
        if (markerViewModel != null) {
            markerViewModel.removeLocationMarker();
        }
        setLocationStatus(MapLocationStatus.ERROR);
    }

    /**
     * The sensor is disabled before the field is nulled, because disableOrientationSensor checks
     * that field. Clearing locationAuthorized lets onLocationChanged act once more.
     */
    @Override
    public void reset() {
        lastErrorCode = 0;
        if (markerViewModel != null) {
            markerViewModel.removeLocationMarker();
            disableOrientationSensor();
            markerViewModel = null;
        }
        activityViewModel = null;
        locationAuthorized = false;

        if (updateLogHelper != null) {
            updateLogHelper.cancelTimer();
            updateLogHelper = null;
        }

        LocationSourceHandler.release();
    }

    public void disableOrientationSensor() {
        if (markerViewModel != null) {
            markerViewModel.disableOrientationSensor();
        }
    }

    public void enableOrientationSensor() {
        if (markerViewModel != null) {
            markerViewModel.enableOrientationSensor();
        }
    }

    /**
     * Accuracy above 40 counts as low, above 20 as middle, and the rest as high. The compound +=
     * truncates to int each time, so fixes at 12.7 add up to 12, then 24. The sum is divided by
     * the count, for example 50.
     */
    private void recordLocationAccuracy(Location location) {
        recentLocations.add(location);
        int lowAccCount = 0;
        int middleAccCount = 0;
        int highAccCount = 0;
        int averageAcc = 0;
        if (!ValidateUtil.isEmptyCollection(recentLocations) && recentLocations.size() >= 50) {
            for (Location loc : recentLocations) {
                averageAcc += loc.getAccuracy();
                if (40 < loc.getAccuracy()) {
                    lowAccCount++;
                } else if (20 < loc.getAccuracy()) {
                    middleAccCount++;
                } else {
                    highAccCount++;
                }
            }
            averageAcc /= recentLocations.size();
            recentLocations.clear();
            MapDevOpsReport.newBuilder("app_location_acc")
                    .setLowAccCount(String.valueOf(lowAccCount))
                    .setMiddleAccCount(String.valueOf(middleAccCount))
                    .setHighAccCount(String.valueOf(highAccCount))
                    .setAverageAcc(String.valueOf(averageAcc))
                    .build().dispatchReport();
        }
    }

    /**
     * onCameraMoveStarted: start
     * onMapZoomChanged: end
     */
    public void registerCameraListener() {
        MapHelper.getInstance().addMapListener(0, new IMapListener() {
            @Override
            public void onCameraMove() {
                getInstance4().onCameraChange();
                LogoUtil.getInstance().hideLogo();
                LogoUtil.getInstance().cancelTimer();
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraMoveStarted(int reason) {
                // Camera moved by a user gesture
                if (1 == reason) {
                    cameraUserMoved = true;
                    setCameraMoving();
                }

                if (3 == reason) {
                    return;
                }

                LogM.logWarning(TAG, "REASON_DEVELOPER_ANIMATION");
                LogoUtil.getInstance().hideLogo();
            }

            @Override
            public void onMapZoomChanged(LatLng latLng, float zoom) {
                onUserCameraMove();
                LogoUtil.getInstance().scheduleLogoShow();
                cameraUserMoved = false;
            }
        });
    }

    /**
     * During navigation nothing is forwarded. Following resumes only after a user gesture, with a
     * status other than ERROR and a camera target different from the marker's last point; the
     * status then drops to DEFAULT.
     */
    private void onCameraChange() {
        if (NaviStateManager.isNaviStarted()) {
            return;
        }
        MapUIController.getInstance().onCameraChanged(MapHelper.getInstance().getCameraPosition());
        if (autoFollowCamera) {
            return;
        }
        if (markerViewModel == null) {
            return;
        }
        if (markerViewModel.getLastLatLng() == null) {
            return;
        }
        if (markerViewModel.getLocationStatus() != MapLocationStatus.ERROR && cameraUserMoved) {
            if (!markerViewModel.getLastLatLng().equals(MapHelper.getInstance().getCameraPosition().target)) {
                autoFollowCamera = true;
                setLocationStatus(MapLocationStatus.DEFAULT);
            }
        }
    }

    /**
     * A highlighted or compass status drops back to DEFAULT; DEFAULT and ERROR stay.
     */
    @Override
    public void cancelLocationMode() {
        if (markerViewModel == null) {
            return;
        }
        MapLocationStatus status = markerViewModel.getLocationStatus();
        if (status != MapLocationStatus.DEFAULT && status != MapLocationStatus.ERROR) {
            setLocationStatus(MapLocationStatus.DEFAULT);
        }
    }

    /**
     * Marks the camera as moved, so the marker updates no longer take the camera along.
     */
    @Override
    public void stopCameraAnimation() {
        setCameraMoving();
    }

    public void setCameraMoving() {
        if (markerViewModel == null) {
            return;
        }
        markerViewModel.setCameraMoveStatus(true);
    }

    /**
     * The marker stops following the camera, and onCameraChange later decides whether to resume
     * it.
     */
    private void onUserCameraMove() {
        if (markerViewModel == null) {
            return;
        }
        markerViewModel.setCameraMoveStatus(false);
        autoFollowCamera = false;
    }

    /**
     * An available location restarts on the thread-pool thread rather than the caller's; an
     * unavailable one removes the marker and shows ERROR.
     */
    public void restartLocationRequest() {
        needsRestart = false;
        if (!isLocationAvailable()) {
            stopLocationRequest();
        } else {
            ThreadPoolManager.getInstance().execute(this::startLocationRequest);
        }
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener added or removed during a
     * callback does not disturb this loop.
     */
    private void notifyLocationResultListeners(Location location) {
        for (LocationResultListener listener : resultListeners) {
            listener.onLocationResult(location);
        }
    }
}
