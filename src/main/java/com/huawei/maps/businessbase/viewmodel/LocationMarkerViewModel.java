/*
 * Keeps the user's location marker and its accuracy circle on the map in step with the latest fix,
 * heading and display mode. An accelerometer and magnetic-field listener writes a heading into the
 * shared marker options. Callers push location, status and the detail flag through setters, then
 * call refreshLocationMarker. That method picks a handler by status; the handlers throttle
 * themselves with timestamps and rotate or move the marker, resize the circle, or step the camera
 * over several posted runs. Icons come from drawables, skin files or a Glide-loaded avatar and are
 * cached in two maps keyed by the BITMAP_ constants. Most calls do nothing until
 * initLocationMarker or setLocationMarkerVisibility(true) has created the marker.
 */
package com.huawei.maps.businessbase.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.Circle;
import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.animation.Animation;
import com.huawei.map.mapapi.model.animation.AnimationSet;
import com.huawei.map.mapapi.model.animation.RotateAnimation;
import com.huawei.map.mapapi.model.animation.ScaleAnimation;
import com.huawei.map.mapapi.model.animation.TranslateAnimation;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.location.LocationUtil;
import com.huawei.maps.businessbase.model.location.MapLocationMarkerOptions;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.siteservice.bean.ReverseCityRequester;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.LocationSkinUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Registers the orientation sensors in its constructor, so a new instance starts receiving heading
 * updates at once, until disableOrientationSensor is called.
 */
public class LocationMarkerViewModel extends ViewModel {
    private static final String TAG = "LocationMarkerViewModel";

    /**
     * The BITMAP_ values are both switch selectors in getMarkerBitmapDescriptor and cache keys.
     * Values 0 to 5 and 8 key mMarkerBitmapDescriptors; 6 and 7 key the background cache
     * mLocationClickIconBackground.
     */
    private final static int BITMAP_CACHE = 0;

    private final static int BITMAP_DEFAULT = 1;

    private final static int BITMAP_DEFAULT_DARK = 2;

    private final static int BITMAP_COMPASS = 3;

    private final static int BITMAP_COMPASS_DARK = 4;

    private final static int BITMAP_CACHE_DARK = 5;

    private final static int BITMAP_LOCATION_DEFAULT = 6;

    private final static int BITMAP_LOCATION_COMPASS = 7;

    private final static int BITMAP_LOCATION_INDOOR = 8;

    /**
     * Edge length in dp of the plain marker icon; it is converted to pixels before scaling, so the
     * icon keeps the same visual size across screen densities.
     */
    private final static int LOCATION_MARKER_SIZE = 40;

    private final static long LOCATION_INVALID_TIME = 10000L;

    /**
     * Minimum gap in milliseconds between compass-highlight refreshes. It matches one full camera
     * chain of MAP_COMPASS_ROTATE_TIME x MAP_COMPASS_ROTATE_DURATION = 5 x 200 = 1000 ms.
     */
    private final static int MARKER_COMPASS_MIN_INTERVAL = 1000;

    /**
     * Minimum gap in milliseconds between refreshes in the two default statuses.
     */
    private final static int MARKER_ROTATE_MIN_INTERVAL = 300;

    /**
     * Minimum gap in milliseconds between two moves of the marker or camera. It is longer than
     * MAP_MOVE_DURATION (950 ms), so a move animation has ended before the next one may start.
     */
    private final static int MARKER_MOVE_MIN_INTERVAL = 980;

    private final static int MAP_MOVE_DURATION = 950;

    private final static int MAP_DEFAULT_ROTATE_DURATION = 250;

    /**
     * Number of posted camera steps in one compass-highlight chain; the step helpers divide the
     * remaining gap by what is left of this count.
     */
    private final static int MAP_COMPASS_ROTATE_TIME = 5;

    private final static int MAP_COMPASS_ROTATE_DURATION = 200;

    /**
     * Logging in setRotation happens at most once per this many milliseconds.
     */
    private final static int ROTATION_LOG_INTERVAL = 10000;

    private final static float MARKER_ANCHOR_X = 0.5f;
    /**
     * Used as the vertical anchor while the location is valid; cached-location icons use the
     * centred MARKER_ANCHOR_Y_DEFAULT instead.
     */
    private final static float MARKER_ANCHOR_Y = 0.6f;
    private final static float MARKER_ANCHOR_Y_DEFAULT = 0.5f;

    /**
     * The marker's z-index is above the circle's, so the icon is drawn over its accuracy circle.
     */
    private final static float MARKER_ZINDEX = 14.0f;
    private final static float CIRCLE_ZINDEX = 10.0f;

    /**
     * Tolerance in degrees applied separately to latitude and longitude by isDifferentLatLng.
     */
    private final static double LOCATION_MIN_TOLERANCE = 0.00001;

    private static final int MARKER_ROTATE_MIN_ANGLE = 10;

    /**
     * In compass-highlight mode the camera bearing is changed only while the angle lies strictly
     * between these two bounds, 2 and 358.
     */
    private final static int MARKER_ROTATE_MIN_ANGLE_COMPASS = 2;

    private final static int MARKER_ROTATE_MAX_ANGLE_COMPASS = 358;

    private final static int MARKER_COMPASS_HIGHLIGHT_ROTATE_MAX_ANGLE = 350;

    /**
     * Sentinel for "no heading yet". While the options still hold it, initLocationMarker does not
     * create the marker.
     */
    public final static float LOCATION_DEGREES_DEF = -99999f;

    /**
     * Null until addLocationMarker runs and again after removeLocationMarker; almost every public
     * method returns early while it is null.
     */
    private Marker mLocationMarker;

    private Circle mAccuracyCircle;

    /**
     * Static, so it is shared by every instance and serialises marker creation across them.
     */
    private final static Object LOCK = new Object();

    /**
     * Time of the last accepted refresh; the status handlers compare it with the current time to
     * throttle themselves.
     */
    private long lastRefreshLocationMarkerTime;

    /**
     * Time of the last move; the default handlers use it to keep moves at least
     * MARKER_MOVE_MIN_INTERVAL apart.
     */
    private long lastMoveLocationMarkerTime;

    /**
     * One-shot flag. setLocationIconForDetailShow runs the pulse animation when it is set and then
     * clears it.
     */
    private boolean isNeedAnimation;

    private Map<Integer, BitmapDescriptor> mMarkerBitmapDescriptors = new HashMap<>();

    /**
     * Scaled background bitmaps for composed icons, keyed by BITMAP_LOCATION_DEFAULT or
     * BITMAP_LOCATION_COMPASS. Backgrounds read from skin files are decoded on each call and are
     * not stored here.
     */
    private Map<Integer, Bitmap> mLocationClickIconBackground = new HashMap<>();

    /**
     * Shared state for the whole class: the sensor listener writes the heading here, the setters
     * write location, status and detail flag, and observers read it through
     * getMapLocationMarkerOptions.
     */
    public MapLocationMarkerOptions mMapLocationMarkerOptions = new MapLocationMarkerOptions();

    public ReverseCityRequester mReverseCityRequester = new ReverseCityRequester();

    /**
     * Counts the steps already taken in the current compass-highlight chain. It is reset when a
     * chain starts and read and advanced by the posted runnable.
     */
    private int compassRotateTime = 0;

    /**
     * Camera target captured when the camera starts moving, exposed through getLastLatLng.
     */
    private LatLng lastLatLng;

    /**
     * While true, refreshLocationMarker skips the status handlers but still refreshes the icon.
     */
    private boolean isCameraMoved;

    private double mLastChangeRotationTime = 0f;
    public boolean orientationSensorIsEnabled = false;
    /**
     * A single reused runnable, so that setRotation can cancel the pending final-rotation snap
     * before posting the new one.
     */
    private final LocationMarkerRotateRunnable mLocationMarkerRotateRunnable = new LocationMarkerRotateRunnable();
    private OrientationSensorListener mOrientationSensorListener;

    public LocationMarkerViewModel() {
        enableSensor();
    }

    private void enableSensor() {
        enableOrientationSensor();
    }

    /**
     * Does nothing if the sensors are already registered. Otherwise it creates the listener on
     * first use and registers that one listener for both sensors at normal delay, using the
     * context from CommonUtil. Each event then reaches onSensorChanged, which needs both readings.
     */
    public void enableOrientationSensor() {
        if (orientationSensorIsEnabled) {
            return;
        }
        LogM.logDebug(TAG, "enable sensor");
        if (mOrientationSensorListener == null) {
            mOrientationSensorListener = new OrientationSensorListener();
        }
        // 加速度传感器
        SensorManager sensorManager = (SensorManager) CommonUtil.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(mOrientationSensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // 地磁场传感器
        Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(mOrientationSensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Set only after both registrations, so a second call returns early instead of registering
        // the listener twice.
        orientationSensorIsEnabled = true;
    }

    /**
     * Keeps the latest accelerometer and magnetic readings. Every event from either sensor
     * recomputes orientation from the pair.
     */
    public class OrientationSensorListener implements SensorEventListener {
        /**
         * Both arrays start as zeros and are later replaced by the event's own values array, not
         * copied into.
         */
        public float[] accelerometerValues = new float[3];
        public float[] magneticValues = new float[3];

        private OrientationSensorListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
                accelerometerValues = sensorEvent.values;
            }
            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
                magneticValues = sensorEvent.values;
            }
            float values[] = new float[3];
            float R[] = new float[9];
            // Builds a rotation matrix from the gravity and geomagnetic vectors; getOrientation
            // then gives azimuth, pitch and roll in radians in values[0], values[1] and values[2].
            SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues);
            SensorManager.getOrientation(R, values);
            // getOrientation reports pitch within -90 to 90 degrees, so this test passes whenever
            // the pitch is above -80. For example, -30 passes and the heading is applied, while
            // -85 skips the whole update.
            if (((float) Math.toDegrees(values[1])) > -80f
                || ((float) Math.toDegrees(values[1])) < -120f) {
                long curT = System.currentTimeMillis();
               // A GPS heading takes priority. The sensor azimuth is written only when the heading
               // is not from GPS, or when the last fix is more than 10000 ms old; for example, a
               // fix 4 s old keeps the GPS heading.
               if (!mMapLocationMarkerOptions.isFromGps() || (curT -  LocationSourceHandler.getLastLocationTime()) > 10000 ){
                   mMapLocationMarkerOptions.setLocationDegrees((float) Math.toDegrees(values[0]));
               }
                // The azimuth reaches setMapTilt whether or not it was written to the options
                // above.
                AbstractMapUIController.getInstance().setMapTilt((float) Math.toDegrees(values[0]));
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
    /**
     * Unregisters the listener from every sensor and drops it, so the next enable builds a fresh
     * one. If no sensor manager is returned, the flag stays true.
     */
    public void disableOrientationSensor() {
        if (!orientationSensorIsEnabled) {
            return;
        }
        LogM.logWarning(TAG, "disable sensor");
        SensorManager sensorManager = (SensorManager) CommonUtil.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null && mOrientationSensorListener != null) {
            sensorManager.unregisterListener(mOrientationSensorListener);
            mOrientationSensorListener = null;
            orientationSensorIsEnabled = false;
        }
    }
    /**
     * Returns the cached descriptor for the type if there is one. Otherwise it decodes the
     * matching drawable, scales it to a LOCATION_MARKER_SIZE square in pixels and caches it.
     * Several types share a drawable but are cached under separate keys; unknown types fall back
     * to the normal default drawable.
     */
    public BitmapDescriptor getMarkerBitmapDescriptor(int type) {
        if (mMarkerBitmapDescriptors != null && mMarkerBitmapDescriptors.containsKey(type)) {
            return mMarkerBitmapDescriptors.get(type);
        }
        // dpToPxFloat returns an int pixel size, which is used for both width and height.
        int markSize = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), LOCATION_MARKER_SIZE);
        int resId;
        switch (type) {
            case BITMAP_COMPASS_DARK:
            case BITMAP_DEFAULT_DARK:
                resId = R.drawable.hwmap_location_default_dark;
                break;
            case BITMAP_CACHE_DARK:
                resId = R.drawable.hwmap_location_cache_dark;
                break;
            case BITMAP_LOCATION_INDOOR:
                resId = R.drawable.hwmap_location_in_door;
                break;
            case BITMAP_CACHE:
                resId = R.drawable.hwmap_location_cache;
                break;
            case BITMAP_COMPASS:
            case BITMAP_DEFAULT:
            default:
                resId = R.drawable.hwmap_location_default_normal;
        }
        Bitmap iconBitmap = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(),
            resId), markSize, markSize, true);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(iconBitmap);
        mMarkerBitmapDescriptors.put(type, descriptor);
        return descriptor;
    }

    /**
     * Builds a composed icon: a 46 dp background, compass or default by status, with a 24 dp head
     * drawn at offset (11, 16) dp. On the avatar path the head here is null, and the Glide
     * callback sets the finished icon on the marker later. The result is not cached.
     */
    public BitmapDescriptor getMarkerBitmapDescriptorForSkin() {
        boolean useCompass = false;
        boolean isSkin = LocationSkinUtil.isLocationSkinAvailable() && !TracelessModeHelper.getInstance().isEnabled();
        MapLocationStatus status = mMapLocationMarkerOptions.getMapLocationStatus();
        if (status == MapLocationStatus.COMPASS || status == MapLocationStatus.COMPASS_HIGHLIGHT) {
            useCompass = true;
        }
        Bitmap background = createBackgroundForMarkerSkin(useCompass, isSkin);

        // These offsets place the 24 dp head inside the 46 dp background: horizontally 11 + 24 +
        // 11 = 46, so it is centred; vertically 16 + 24 = 40, which leaves 6 dp below.
        int offsetX = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 11);
        int offsetY = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16);

        Bitmap foreground = createForegroundForMarkerSkin(background, isSkin, offsetX, offsetY);
        return BitmapDescriptorFactory.fromBitmap(BitmapUtil.composeBitmapWithDensity(background, foreground, offsetX,
            offsetY, true));
    }

    /**
     * Picks the compass or default background. With a skin it decodes the skin file and scales it
     * on every call; without a skin it uses the drawable, cached in mLocationClickIconBackground
     * under cache_id.
     */
    private Bitmap createBackgroundForMarkerSkin(boolean useCompass, boolean isSkin) {
        String path;
        int id;
        int cache_id;

        if (useCompass) {
            path = LocationSkinUtil.getCompassIconPath();
            cache_id = BITMAP_LOCATION_COMPASS;
            id = R.drawable.ic_position_account_compass;
        } else {
            path = LocationSkinUtil.getDefaultIconPath();
            cache_id = BITMAP_LOCATION_DEFAULT;
            id = R.drawable.ic_position_account_default;
        }

        int backgroundWidth = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 46);
        int backgroundHeight = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 46);
        Bitmap background;
        if (isSkin) {
            background = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromPath(path), backgroundWidth,
                backgroundHeight, true);
        } else {
            // The null check keeps this path working without a cache map; the bitmap is then
            // decoded on each call.
            boolean notCache = mLocationClickIconBackground == null || !mLocationClickIconBackground.containsKey(
                cache_id);
            if (notCache) {
                background = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(),
                    id), backgroundWidth, backgroundHeight, true);
                if (mLocationClickIconBackground != null) {
                    mLocationClickIconBackground.put(cache_id, background);
                }
            } else {
                background = mLocationClickIconBackground.get(cache_id);
            }
        }
        return background;
    }

    /**
     * Chooses the head bitmap in this order: the incognito drawable when traceless mode is on,
     * then the skin head file, then the account avatar when a URI is set, then the default contact
     * drawable. For the avatar it starts an asynchronous Glide load and returns null.
     */
    private Bitmap createForegroundForMarkerSkin(Bitmap background, boolean isSkin, int offsetX, int offsetY) {
        Bitmap contact;
        int width = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24);
        int height = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24);

        // The incognito drawable is drawn into an ARGB_8888 bitmap at its intrinsic size and then
        // scaled to the 24 dp head size.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            Drawable drawable = ContextCompat.getDrawable(CommonUtil.getContext(), R.drawable.hos_ic_incognito_pic);
            if (drawable != null) {
                int widthO = drawable.getIntrinsicWidth();
                int heightO = drawable.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(widthO, heightO, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                contact = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } else {
                contact = null;
            }
        } else if (isSkin) {
            String headPath = LocationSkinUtil.getHeadIconPath();
            contact = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromPath(headPath), width, height, true);
        } else {
            // The user counts as logged in when the avatar URI is not blank.
            boolean isLogin = !ValidateUtil.isBlank(AccountFactory.getAccountApi().getAvatarUri());
            if (isLogin) {
                // The avatar is applied to the marker once it has been loaded
                Glide.with(CommonUtil.getContext()).asBitmap().load(AccountFactory.getAccountApi().getAvatarUri())
                    .circleCrop().into(new SimpleTarget<Bitmap>() {
                    // Runs when Glide delivers the circle-cropped avatar, after the caller has
                    // returned. It composes the avatar onto the captured background and sets the
                    // icon only if a marker still exists at that moment. Its parameter shadows the
                    // outer contact variable.
                    @Override
                    public void onResourceReady(@NonNull Bitmap contact,
                                                @Nullable Transition<? super Bitmap> transition) {
                        contact = Bitmap.createScaledBitmap(contact, width, height, true);
                        BitmapDescriptor marker = BitmapDescriptorFactory.fromBitmap(
                            BitmapUtil.composeBitmap(background, contact, offsetX, offsetY));
                        Optional.ofNullable(mLocationMarker)
                            .ifPresent(locationMarker -> locationMarker.setIcon(marker));
                    }
                });
                // The caller composes the background with this null head until the callback
                // replaces the icon.
                contact = null;
            } else {
                contact = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(),
                    R.drawable.ic_position_contact), width, height, true);
            }
        }
        return contact;
    }

    /**
     * Creates the marker only when all of these hold: not navigating, location enabled, no marker
     * yet, and a heading other than the sentinel. It then also needs a last location and location
     * permission. The marker is tagged with the current LatLng.
     */
    public void initLocationMarker() {
        boolean isLocationDegreesShow =
            mMapLocationMarkerOptions != null && mMapLocationMarkerOptions.getLocationDegrees() != LOCATION_DEGREES_DEF;
        boolean isLocationShowBtn = LocationSourceHandler.isLocationEnabled();
        boolean doInit = !NaviStateManager.isNaviStarted() && isLocationShowBtn && mLocationMarker == null;
        if (doInit && isLocationDegreesShow) {
            if (LocationSourceHandler.isLastLocationEmpty()) {
                LogM.logWarning(TAG, "init location marker failed : last location is empty!");
                return;
            }
            if (!LocationUtil.hasLocationPermission()) {
                LogM.logWarning(TAG, "init location marker failed : no Location Permission!");
                return;
            }
            addLocationMarker();
            if (mLocationMarker != null) {
                mLocationMarker.setTag(getMyLocation());
            }
        }
    }

    /**
     * Creates the circle on first need when the location is valid and navigation is off. It hides
     * the circle when the accuracy truncates to 0 (for example 0.7 m) and shows it only while the
     * marker is visible. Either way, the radius is updated below.
     */
    private void handleAccuracyCircle() {
        if (mAccuracyCircle == null && LocationSourceHandler.isLocationValid() && !NaviStateManager.isNaviStarted()) {
            initAccuracyCircle();
        }
        if (mAccuracyCircle == null) {
            return;
        }

        if ((int) mMapLocationMarkerOptions.getAccuracy() <= 0) {
            mAccuracyCircle.setVisible(false);
        } else if (mLocationMarker != null && mLocationMarker.isVisible()) {
            mAccuracyCircle.setVisible(true);
        }

        // Update the circle radius when the accuracy changes
        if ((int) mMapLocationMarkerOptions.getAccuracy() != (int) mAccuracyCircle.getRadius()) {
            mAccuracyCircle.setRadius(mMapLocationMarkerOptions.getAccuracy());
        }
    }

    private void handleMarkerChange() {
        refreshMarkerIcon();
    }

    /**
     * In compass-highlight mode, at most once per 1000 ms, compares the heading with the camera
     * bearing. If the camera target has left the location, or the angle lies between 10 and 350,
     * it starts a five-step chain. Each step moves the camera toward the location and turns its
     * bearing toward the heading, 200 ms apart. Does nothing without a camera position.
     */
    private void handleCompassHighlightStatus(long curT) {
        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
        if (cameraPosition == null) {
            return;
        }

        boolean needRefreshMarker = (curT - lastRefreshLocationMarkerTime) > MARKER_COMPASS_MIN_INTERVAL;
        if (!needRefreshMarker) {
            return;
        }

        float rotation = mMapLocationMarkerOptions.getLocationDegrees();
        float bearing = cameraPosition.bearing;
        // Example: heading 90 and bearing 0 give |270 - 0| = 270, which lies in (10, 350), so the
        // camera turns. Heading 30 and bearing 320 give |330 - 320| = 10, which is not above 10,
        // so the camera does not turn.
        float angle = Math.abs(Math.abs(360f - rotation) - bearing) % 360f;

        handleAccuracyCircle();
        boolean isLatLngChange =
            isDifferentLatLng(cameraPosition.target, mMapLocationMarkerOptions.getLatLng());
        boolean isAngleChange =
            angle > MARKER_ROTATE_MIN_ANGLE && angle < MARKER_COMPASS_HIGHLIGHT_ROTATE_MAX_ANGLE;
        if (isLatLngChange || isAngleChange) {
            // Resets the counter so the new chain starts at step 0 with remainingSteps 5.
            compassRotateTime = 0;
            ExecutorUtils.post(new Runnable() {
                @Override
                public void run() {
                    // Each run checks again, because the traffic layer, navigation or status may
                    // have changed since the runnable was posted; any of them ends the chain.
                    if (AbstractMapUIController.getInstance().isTrafficEnabled() && !NaviStateManager
                        .isNaviStarted()) {
                        return;
                    }
                    if (mMapLocationMarkerOptions == null || mMapLocationMarkerOptions.getLatLng() == null
                        || mMapLocationMarkerOptions.getMapLocationStatus() != MapLocationStatus.COMPASS_HIGHLIGHT) {
                        return;
                    }

                    CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
                    if (cameraPosition == null) {
                        return;
                    }

                    CameraPosition.Builder builder = CameraPosition.builder(cameraPosition);

                    LatLng latLng;
                    // With no camera target, the camera jumps straight to the location. Setting
                    // the counter to 5 makes it 6 after the increment, so no further step is
                    // posted.
                    if (cameraPosition.target == null) {
                        latLng = mMapLocationMarkerOptions.getLatLng();
                        compassRotateTime = MAP_COMPASS_ROTATE_TIME;
                    } else {
                        // The remaining step count is 5 minus the counter. The first run covers
                        // 1/5 of the gap, the next 1/4 of what is left, and so on; the fifth run
                        // uses 1, which returns the exact target.
                        latLng = getStepLatLng(mMapLocationMarkerOptions.getLatLng(), cameraPosition.target,
                            (MAP_COMPASS_ROTATE_TIME - compassRotateTime));
                    }
                    builder.target(latLng);

                    // angle was computed when the chain was posted and is not recalculated for
                    // later steps.
                    if (angle > MARKER_ROTATE_MIN_ANGLE_COMPASS && angle < MARKER_ROTATE_MAX_ANGLE_COMPASS) {
                        // The map bearing is the negated heading; getStepBearing wraps a negative
                        // value into 0 to 360.
                        float mapBearing = -mMapLocationMarkerOptions.getLocationDegrees();
                        float curBearing = cameraPosition.bearing;
                        float stepMapBearing = getStepBearing(mapBearing, curBearing,
                            (MAP_COMPASS_ROTATE_TIME - compassRotateTime));
                        builder.bearing(stepMapBearing);
                    }
                    builder.tilt(60f);
                    // Each camera animation lasts as long as the delay before the next post, so
                    // the five steps run back to back.
                    MapHelper.getInstance().animateCameraToMarker(CameraUpdateFactory.newCameraPosition(
                        builder.build()), MAP_COMPASS_ROTATE_DURATION, mLocationMarker);
                    moveCircleByStep(latLng, MAP_COMPASS_ROTATE_DURATION);
                    compassRotateTime++;
                    if (compassRotateTime < MAP_COMPASS_ROTATE_TIME) {
                        ExecutorUtils.postDelayed(this, MAP_COMPASS_ROTATE_DURATION);
                    }
                }
            });
            // Updated only when a chain starts. If nothing changed, the next call repeats the
            // check without waiting another interval.
            lastRefreshLocationMarkerTime = curT;
        }
        // Recorded here for the default handlers, which use it to space their moves.
        if (isLatLngChange) {
            lastMoveLocationMarkerTime = curT;
        }
    }

    /**
     * In default-highlight mode the camera follows the location instead of the marker being
     * translated. Called only from refreshLocationMarker, which has already checked that the
     * marker is non-null, as the dereference below requires.
     */
    private void handleDefaultHighlightStatus(long curT) {
        boolean needRefreshMarker = (curT - lastRefreshLocationMarkerTime) > MARKER_ROTATE_MIN_INTERVAL;
        if (!needRefreshMarker) {
            return;
        }

        boolean isShowBtn = LocationSourceHandler.isLocationValid();
        if (!isShowBtn) {
            return;
        }

        // Rotation and the circle are updated on every accepted refresh, even when no move
        // happens.
        setMarkerRotation();
        handleAccuracyCircle();

        CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
        boolean isLatLngChange = isDifferentLatLng(mLocationMarker.getPosition(), mMapLocationMarkerOptions.getLatLng());
        // A move needs a position change beyond the tolerance and more than 980 ms since the last
        // move.
        if (isLatLngChange && (curT - lastMoveLocationMarkerTime) > MARKER_MOVE_MIN_INTERVAL) {
            MapHelper.getInstance().animateCameraToMarker(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder(cameraPosition)
                    .target(mMapLocationMarkerOptions.getLatLng())
                    .build()), MAP_MOVE_DURATION, mLocationMarker);
            // The circle is then moved with its own 950 ms translate, because no marker animation
            // exists on this path.
            lastMoveLocationMarkerTime = curT;

            // move map and move accuracy circle
            moveAccuracyCircle(null);
        }
        // Stamped on every refresh that passes the validity check, whether or not a move happened.
        lastRefreshLocationMarkerTime = curT;
    }

    /**
     * In default mode the marker itself is translated to the new position. The circle is given the
     * same TranslateAnimation object, so both move together while the camera stays where it is.
     */
    private void handleDefaultStatus(long curT) {
        boolean needRefreshMarker = (curT - lastRefreshLocationMarkerTime) > MARKER_ROTATE_MIN_INTERVAL;
        if (!needRefreshMarker) {
            return;
        }

        // Rotation is applied before the position check, so a heading still takes effect when no
        // LatLng is known.
        setMarkerRotation();
        if (mMapLocationMarkerOptions.getLatLng() == null) {
            return;
        }

        handleAccuracyCircle();

        // The null check here is needed because setMarkerRotation may have returned without
        // touching a null marker.
        boolean isLatLngChange = mLocationMarker != null
            && isDifferentLatLng(mLocationMarker.getPosition(), mMapLocationMarkerOptions.getLatLng());
        if (isLatLngChange && (curT - lastMoveLocationMarkerTime) > MARKER_MOVE_MIN_INTERVAL) {
            TranslateAnimation animation =
                new TranslateAnimation(mMapLocationMarkerOptions.getLatLng());
            animation.setDuration(MAP_MOVE_DURATION);
            mLocationMarker.setAnimation(animation);
            mLocationMarker.startAnimation();

            // move map and move accuracy circle
            moveAccuracyCircle(animation);
            lastMoveLocationMarkerTime = curT;
        }
        lastRefreshLocationMarkerTime = curT;
    }

    /**
     * Rotates only when the raw difference between heading and marker rotation exceeds 10 degrees.
     * The values are not wrapped, so heading 355 against rotation 5 gives 350 and rotates.
     * setRotation then chooses the short way.
     */
    private void setMarkerRotation() {
        if (mMapLocationMarkerOptions == null || mLocationMarker == null) {
            LogM.logWarning(TAG, "mMapLocationMarkerOptions, is null true , mLocationMarker is null true ");
            return;
        }
        if (Math.abs(mMapLocationMarkerOptions.getLocationDegrees() - mLocationMarker.getRotation())
            > MARKER_ROTATE_MIN_ANGLE) {
            setRotation(mMapLocationMarkerOptions.getLocationDegrees());
        }
    }

    /**
     * The setters below only write into the shared options; the marker reflects them on the next
     * refreshLocationMarker or refreshMarkerIcon call.
     */
    public void setLocation(Location location) {
        mMapLocationMarkerOptions.setLocation(location);
    }

    public void setLocationDegrees(float rotation) {
        mMapLocationMarkerOptions.setLocationDegrees(rotation);
    }

    public void setLocationDetailShow(boolean isLastPlaceDetailShow) {
        mMapLocationMarkerOptions.setLocationDetailShow(isLastPlaceDetailShow);
    }

    public void setLocationStatus(MapLocationStatus mapLocationStatus) {
        mMapLocationMarkerOptions.setMapLocationStatus(mapLocationStatus);
    }

    /**
     * Sets the marker's rotation to 360 minus the camera bearing; for example, a bearing of 30
     * gives 330.
     */
    public void setCurrentRotation() {
        if (mLocationMarker != null) {
            CameraPosition cameraPosition = MapHelper.getInstance().getCameraPosition();
            mLocationMarker.setRotation(360f - cameraPosition.bearing);
        }
    }

    /**
     * Synchronised on the static lock, with the null check inside it, so concurrent calls add one
     * marker. Without a skin, the icon is the default type when the location is valid and a cache
     * type otherwise, each in a dark variant for dark mode. With a skin, a valid location gets the
     * composed skin icon. The anchor is 0.6 for a valid location and 0.5 otherwise.
     */
    private void addLocationMarker() {
        synchronized (LOCK) {
            LogM.logWarning(TAG, "addLocationMarker start");
            if (mLocationMarker != null) {
                LogM.logWarning(TAG, "addLocationMarker return");
                return;
            }
            MarkerOptions markerOptions = new MarkerOptions().position(getMyLocation()).zIndex(MARKER_ZINDEX);
            if (!LocationSkinUtil.isLocationSkinAvailable()) {
                int bitmapType = BITMAP_DEFAULT;
                if (LocationSourceHandler.isLocationValid()) {
                    if (UIModeUtil.isDarkMode()) {
                        bitmapType = BITMAP_DEFAULT_DARK;
                    }
                } else {
                    if (UIModeUtil.isDarkMode()) {
                        bitmapType = BITMAP_CACHE_DARK;
                    } else {
                        bitmapType = BITMAP_CACHE;
                    }
                }
                markerOptions.icon(getMarkerBitmapDescriptor(bitmapType));
            } else {
                markerOptions.icon(!LocationSourceHandler.isLocationValid() ? getMarkerBitmapDescriptor(
                    UIModeUtil.isDarkMode() ? BITMAP_CACHE_DARK : BITMAP_CACHE) : getMarkerBitmapDescriptorForSkin());
            }
            boolean isMapLoc = LocationSourceHandler.isLocationValid();
            markerOptions.anchor(MARKER_ANCHOR_X, isMapLoc ? MARKER_ANCHOR_Y : MARKER_ANCHOR_Y_DEFAULT);
            markerOptions.flat(true);
            markerOptions.clickable(true);
            mLocationMarker = MapHelper.getInstance().addMarker(markerOptions);
            if (mMapLocationMarkerOptions != null) {
                // Both angles are brought into 0 to 360. Example: marker rotation 350 and heading
                // 10 differ by 340 and actual > target, so the target becomes 370. Heading -30
                // becomes 330.
                float actual = (mLocationMarker.getRotation() + 360) % 360;
                float target = (mMapLocationMarkerOptions.getLocationDegrees() + 360) % 360;
                if (Math.abs(actual - target) > 180 && actual > target) {
                    target = target + 360;
                }
                mLocationMarker.setRotation(target);
            }
            LogM.logWarning(TAG, "addLocationMarker end");
        }
    }

    /**
     * Removes both map objects and clears the references, so initLocationMarker can create them
     * again.
     */
    public void removeLocationMarker() {
        if (mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
        }
        if (mAccuracyCircle != null) {
            mAccuracyCircle.remove();
            mAccuracyCircle = null;
        }
    }

    /**
     * Animates over 250 ms from the current rotation to the target along the shorter way, then
     * posts the shared runnable to set the final value. Example: actual 350 and target 10 animate
     * 350 to 370; actual 10 and target 350 animate 370 to 350.
     */
    private void setRotation(float rotation) {
        // mLastChangeRotationTime is only used to limit this log to once per
        // ROTATION_LOG_INTERVAL.
        if (System.currentTimeMillis() - mLastChangeRotationTime > ROTATION_LOG_INTERVAL) {
            mLastChangeRotationTime = System.currentTimeMillis();
            LogM.logWarning(TAG, "setRotation, rotation = " + rotation + ", mLocationMarker is null ? " + (mLocationMarker == null) + "isFromGps = " + mMapLocationMarkerOptions.isFromGps());
        }
        if (mLocationMarker != null) {
            float actual = (mLocationMarker.getRotation() + 360) % 360;
            float target = (rotation + 360) % 360;
            if (Math.abs(actual - target) > 180f) {
                if (actual > target) {
                    target = target + 360f;
                } else {
                    actual = actual + 360f;
                }
            }
            RotateAnimation rotateAnimation = new RotateAnimation(actual, target);
            rotateAnimation.setDuration(MAP_DEFAULT_ROTATE_DURATION);
            mLocationMarker.setAnimation(rotateAnimation);
            mLocationMarker.startAnimation();

            if (mLocationMarkerRotateRunnable != null) {
                // Cancels the previous pending snap, so only the newest target is applied once the
                // animation time has passed.
                ExecutorUtils.removeCallbacks(mLocationMarkerRotateRunnable);
                mLocationMarkerRotateRunnable.setRotation(target);
                ExecutorUtils.postDelayed(mLocationMarkerRotateRunnable,
                    MAP_DEFAULT_ROTATE_DURATION);
            }
        }
    }

    /**
     * Builds the detail-view icon: the compass background when the argument is true, the default
     * background otherwise, with the head chosen as in createForegroundForMarkerSkin. The pulse
     * animation runs if the one-shot flag is set. For the avatar, the icon arrives asynchronously,
     * while the pulse runs at once on the current icon.
     */
    public void setLocationIconForDetailShow(boolean isLocationDetailShow) {
        if (mLocationMarker == null) {
            return;
        }
        boolean isSkin = LocationSkinUtil.isLocationSkinAvailable() && !TracelessModeHelper.getInstance().isEnabled();
        Bitmap originBitmap;
        Bitmap headBitmap;
        // A single-element array, so the anonymous Glide callback can write a bitmap from inside.
        Bitmap[] defaultBitmap = new Bitmap[1];
        int markBackgroundSize =
            HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 46);
        int width = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24);
        int height = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24);
        int offsetX = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 11);
        int offsetY = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16);
        // The background is a skin file decoded each time or a cached drawable, built the same way
        // as createBackgroundForMarkerSkin.
        if (isLocationDetailShow) {
            if (isSkin) {
                String backgroundIconPath = LocationSkinUtil.getCompassIconPath();
                originBitmap =
                    Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromPath(backgroundIconPath), markBackgroundSize,
                        markBackgroundSize, true);
            } else {
                boolean notCache = mLocationClickIconBackground == null
                    || !mLocationClickIconBackground.containsKey(BITMAP_LOCATION_COMPASS);
                if (notCache) {
                    originBitmap = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(),
                        R.drawable.ic_position_account_compass), markBackgroundSize, markBackgroundSize, true);
                    if (mLocationClickIconBackground != null) {
                        mLocationClickIconBackground.put(BITMAP_LOCATION_COMPASS, originBitmap);
                    }
                } else {
                    originBitmap = mLocationClickIconBackground.get(BITMAP_LOCATION_COMPASS);
                }
            }
        } else {
            if (isSkin) {
                String backgroundIconPath = LocationSkinUtil.getDefaultIconPath();
                originBitmap =
                    Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromPath(backgroundIconPath), markBackgroundSize,
                        markBackgroundSize, true);
            } else {
                boolean notCache = mLocationClickIconBackground == null
                    || !mLocationClickIconBackground.containsKey(BITMAP_LOCATION_DEFAULT);
                if (notCache) {
                    originBitmap = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(),
                        R.drawable.ic_position_account_default), markBackgroundSize, markBackgroundSize, true);
                    if (mLocationClickIconBackground != null) {
                        mLocationClickIconBackground.put(BITMAP_LOCATION_DEFAULT, originBitmap);
                    }
                } else {
                    originBitmap = mLocationClickIconBackground.get(BITMAP_LOCATION_DEFAULT);
                }
            }
        }

        if (TracelessModeHelper.getInstance().isEnabled()) {
            Drawable drawable =
                ContextCompat.getDrawable(CommonUtil.getContext(), R.drawable.hos_ic_incognito_pic);
            // If the incognito drawable cannot be loaded, the icon is left as it was.
            if (drawable != null) {
                int widthO = drawable.getIntrinsicWidth();
                int heightO = drawable.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(widthO, heightO, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                headBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                BitmapDescriptor markers = BitmapDescriptorFactory.fromBitmap(
                    BitmapUtil.composeBitmap(originBitmap, headBitmap, offsetX, offsetY));
                mLocationMarker.setIcon(markers);
            }
        } else if (isSkin) {
            String headIconPath = LocationSkinUtil.getHeadIconPath();
            headBitmap = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromPath(headIconPath), width, height, true);
            BitmapDescriptor markers = BitmapDescriptorFactory.fromBitmap(
                BitmapUtil.composeBitmapWithDensity(originBitmap, headBitmap, offsetX, offsetY, true));
            mLocationMarker.setIcon(markers);
            if (isNeedAnimation()) {
                setLocationIconAnimation();
                setNeedAnimation(false);
            }
            // This return skips the shared animation block below, because that check was already
            // done just above.
            return;
        } else {
            boolean isLogin = !ValidateUtil.isBlank(AccountFactory.getAccountApi().getAvatarUri());
            if (isLogin) {
                Glide.with(CommonUtil.getContext())
                    .asBitmap()
                    .load(AccountFactory.getAccountApi().getAvatarUri())
                    .circleCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap avatar,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            defaultBitmap[0] = Bitmap.createScaledBitmap(avatar, width, height, true);
                            BitmapDescriptor markers = BitmapDescriptorFactory.fromBitmap(
                                BitmapUtil.composeBitmap(originBitmap, defaultBitmap[0], offsetX, offsetY));
                            Optional.ofNullable(mLocationMarker)
                                .ifPresent(
                                    locationMarker -> locationMarker.setIcon(markers)
                                );
                        }
                    });
            } else {
                defaultBitmap[0] = Bitmap.createScaledBitmap(BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(),
                    R.drawable.ic_position_contact), width, height, true);
                BitmapDescriptor markers = BitmapDescriptorFactory.fromBitmap(
                    BitmapUtil.composeBitmap(originBitmap, defaultBitmap[0], offsetX, offsetY));
                mLocationMarker.setIcon(markers);
            }
        }
        if (isNeedAnimation()) {
            setLocationIconAnimation();
            setNeedAnimation(false);
        }
    }

    /**
     * When showing, first makes sure the marker exists. The marker is moved to the latest location
     * even when it is being hidden. The circle is re-centred on the marker only when showing.
     */
    public void setLocationMarkerVisibility(boolean isShow) {
        if (isShow) {
            initLocationMarker();
        }
        if (mLocationMarker != null) {
            mLocationMarker.setVisible(isShow);
            // Reset marker location to current location
            mLocationMarker.setPosition(getMyLocation());
        }
        if (mAccuracyCircle != null) {
            mAccuracyCircle.setVisible(isShow);
            if (mLocationMarker != null && isShow) {
                mAccuracyCircle.setCenter(mLocationMarker.getPosition());
            }
        }
    }

    /**
     * Only rebuilds the icon; position and rotation are not touched.
     */
    public void setLocationMarkerBitmapDescriptor() {
        if (mLocationMarker == null) {
            return;
        }
        handleMarkerChange();
    }

    /**
     * Returns true only when both points are non-null and the latitude or the longitude differs by
     * more than 0.00001. A null on either side counts as no change. For example, 0.000008 apart is
     * the same point, 0.00002 apart is different.
     */
    private boolean isDifferentLatLng(LatLng firstLatlng, LatLng secondLatlng) {
        boolean isDifferent = false;
        if (firstLatlng != null && secondLatlng != null) {
            isDifferent = ((Math.abs(firstLatlng.latitude - secondLatlng.latitude) > LOCATION_MIN_TOLERANCE)
                || (Math.abs(firstLatlng.longitude - secondLatlng.longitude) > LOCATION_MIN_TOLERANCE));
        }
        return isDifferent;
    }

    /**
     * Main update entry. Status handlers are skipped while the camera has been moved, and COMPASS
     * has no handler. The icon is refreshed every time a marker exists.
     */
    public void refreshLocationMarker() {
        if (mLocationMarker == null) {
            return;
        }
        if (!isCameraMoved) {
            long curT = System.currentTimeMillis();
            switch (mMapLocationMarkerOptions.getMapLocationStatus()) {
                case COMPASS:
                    break;
                case COMPASS_HIGHLIGHT:
                    handleCompassHighlightStatus(curT);
                    break;
                case DEFAULT:
                    handleDefaultStatus(curT);
                    break;
                case DEFAULT_HIGHLIGHT:
                    handleDefaultHighlightStatus(curT);
                    break;
                default:
            }
        }
        handleMarkerChange();
    }

    /**
     * Snaps the circle to the options' location when it has no center. Otherwise, if it differs
     * from the last fix, it reuses the marker's translate so both move in step, or builds its own
     * 950 ms translate toward the options' location.
     */
    private void moveAccuracyCircle(TranslateAnimation animation) {
        if (mAccuracyCircle == null) {
            return;
        }

        if (mAccuracyCircle.getCenter() == null) {
            mAccuracyCircle.setCenter(mMapLocationMarkerOptions.getLatLng());
        } else if (isDifferentLatLng(mAccuracyCircle.getCenter(), getMyLocation())) {
            if (animation != null) {
                mAccuracyCircle.setAnimation(animation);
            } else {
                TranslateAnimation translateAnimation =
                    new TranslateAnimation(mMapLocationMarkerOptions.getLatLng());
                translateAnimation.setDuration(MAP_MOVE_DURATION);
                mAccuracyCircle.setAnimation(translateAnimation);
            }
            mAccuracyCircle.startAnimation();
        }
    }

    /**
     * Places the circle at the last location with the current accuracy as radius, under the marker
     * by z-index and without a stroke.
     */
    private void initAccuracyCircle() {
        CircleOptions accuracyCircleOptions = new CircleOptions().center(getMyLocation())
                .zIndex(CIRCLE_ZINDEX)
                .radius(mMapLocationMarkerOptions.getAccuracy())
                .fillColor(Color.argb(51, 46, 136, 230))
                .strokeWidth(0f);
        mAccuracyCircle = MapHelper.getInstance().addCircle(accuracyCircleOptions);
    }

    /**
     * Builds a LatLng from the last fix, or uses the handler's default point when there is none.
     */
    private LatLng getMyLocation() {
        LatLng myLocation;
        if (LocationSourceHandler.getLastLocation() != null) {
            myLocation = new LatLng(LocationSourceHandler.getLastLocation().getLatitude(),
                LocationSourceHandler.getLastLocation().getLongitude());
        } else {
            myLocation = LocationSourceHandler.DEFAULT_LAT_LNG;
        }
        return myLocation;
    }

    /**
     * Pulses the marker: it scales up from 1 to 1.2 over 200 ms, and the end listener then scales
     * it back from 1.2 to 1 over 100 ms.
     */
    public void setLocationIconAnimation() {
        if (mLocationMarker == null) {
            return;
        }
        float beforeScale = 1f;
        float afterScale = 1.2f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(beforeScale, afterScale, beforeScale, afterScale);

        // set animation time
        int animationTime = 200;
        scaleAnimation.setDuration(animationTime);
        // fast start, and slow end
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        int fillBefore = 0;
        scaleAnimation.setFillMode(fillBefore);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                if (mLocationMarker == null) {
                    return;
                }

                float beforeScale = 1.2f;
                float afterScale = 1f;
                ScaleAnimation scaleAnimation = new ScaleAnimation(beforeScale, afterScale, beforeScale, afterScale);

                // set animation time
                int animationTime = 100;
                scaleAnimation.setDuration(animationTime);
                // fast start, and slow end
                scaleAnimation.setInterpolator(new DecelerateInterpolator());
                int fillBefore = 0;
                scaleAnimation.setFillMode(fillBefore);
                mLocationMarker.setAnimation(scaleAnimation);
                mLocationMarker.startAnimation();
            }
        });
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        mLocationMarker.setAnimation(animationSet);
        mLocationMarker.startAnimation();
    }

    /**
     * Only brings the circle and the move timestamp up to date when the last fix differs from the
     * marker's position; the camera is not moved here.
     */
    public void animateCameraWithMarker(float tilt, float bearing, float zoom) {
        if (mLocationMarker != null) {
            handleAccuracyCircle();
            boolean isLatLngChange = isDifferentLatLng(getMyLocation(), mLocationMarker.getPosition());
            if (isLatLngChange) {
                moveAccuracyCircle(null);
                setLastMoveLocationMarkerTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * When the marker is made non-flat, its animation is cleared and the rotation reset to 0. The
     * pending rotate runnable acts only on flat markers, so it will not rotate it back.
     */
    public void setMarkerFlat(boolean isFlat) {
        if (mLocationMarker != null) {
            mLocationMarker.setFlat(isFlat);
            if (!isFlat) {
                mLocationMarker.clearAnimation();
                mLocationMarker.setRotation(0f);
            }
        }
    }

    /**
     * Reports true when there is no marker.
     */
    public boolean getMarkerFlat() {
        return mLocationMarker != null ? mLocationMarker.isFlat() : true;
    }

    /**
     * Without a valid location, shows the cache icon with the centred anchor and stops there.
     * Otherwise the icon follows the status: compass statuses get the compass icon, default
     * statuses the default icon, and the detail flag switches to a composed icon. Each call in
     * detail mode rebuilds the composed bitmaps and, for an avatar, starts a new Glide load.
     */
    public void refreshMarkerIcon() {
        if (mLocationMarker == null) {
            return;
        }
        if (!LocationSourceHandler.isLocationValid()) {
            mLocationMarker.setAnchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y_DEFAULT);
            mLocationMarker.setIcon(getMarkerBitmapDescriptor(
                UIModeUtil.isDarkMode() ? BITMAP_CACHE_DARK : BITMAP_CACHE));
            return;
        }
        mLocationMarker.setAnchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y);
        switch (mMapLocationMarkerOptions.getMapLocationStatus()) {
            case COMPASS_HIGHLIGHT:
            case COMPASS:
                if (mMapLocationMarkerOptions.getLocationDetailShow()) {
                    setLocationIconForDetailShow(true);
                } else {
                    mLocationMarker.setIcon(
                        getMarkerBitmapDescriptor(UIModeUtil.isDarkMode() ? BITMAP_COMPASS_DARK
                            : BITMAP_COMPASS));
                }
                break;
            case DEFAULT_HIGHLIGHT:
            case DEFAULT:
                if (mMapLocationMarkerOptions.getLocationDetailShow()) {
                    setLocationIconForDetailShow(false);
                } else {
                    mLocationMarker.setIcon(
                        getMarkerBitmapDescriptor(UIModeUtil.isDarkMode() ? BITMAP_DEFAULT_DARK
                            : BITMAP_DEFAULT));
                }
                break;
            default:
                break;
        }
    }

    /**
     * When a move starts, records the camera target at that moment.
     */
    public void setCameraMoveStatus(boolean isMoved) {
        isCameraMoved = isMoved;
        if (isCameraMoved && MapHelper.getInstance().getCameraPosition() != null) {
            lastLatLng = MapHelper.getInstance().getCameraPosition().target;
        }
    }

    public void setIsLocationDegreesFromGps(boolean isFromGps) {
        LogM.logDebug(TAG, "set location degrees from gps is :" + isFromGps);
        mMapLocationMarkerOptions.setFromGps(isFromGps);
    }

    /**
     * Returns the next bearing on the short way toward mapBearing, covering 1/remainingSteps of
     * the remaining gap. Negative targets are wrapped first. Example: map -30 becomes 330; with
     * current 10 the diff 320 becomes -40, and remainingSteps = 5 gives 10 - 8 = 2.
     */
    private float getStepBearing(float mapBearing, float curBearing, int remainingSteps) {
        if (mapBearing < 0) {
            mapBearing += 360;
        }
        float diff = mapBearing - curBearing;
        if (Math.abs(diff) > 180f) {
            if (diff > 0) {
                diff = diff - 360;
            } else {
                diff = diff + 360;
            }
        }
        float stepMapBearing;
        // At the last step (remainingSteps == 1) the exact target is returned, so rounding from
        // the earlier steps cannot leave a gap.
        if (remainingSteps != 1) {
            stepMapBearing = curBearing + diff / remainingSteps;
        } else {
            stepMapBearing = mapBearing;
        }
        return stepMapBearing;
    }

    /**
     * Like moveAccuracyCircle, but toward the given point with the given duration; used so the
     * circle follows each compass-highlight camera step.
     */
    private void moveCircleByStep(LatLng latLng, int duration) {
        if (mAccuracyCircle == null) {
            return;
        }
        if (mAccuracyCircle.getCenter() == null) {
            mAccuracyCircle.setCenter(latLng);
        } else if (isDifferentLatLng(mAccuracyCircle.getCenter(), latLng)) {
            TranslateAnimation translateAnimation = new TranslateAnimation(latLng);
            translateAnimation.setDuration(duration);
            mAccuracyCircle.setAnimation(translateAnimation);
            mAccuracyCircle.startAnimation();
        }
    }

    /**
     * Sets the indoor icon only while the location is valid. The next refreshMarkerIcon call
     * replaces it with the status icon.
     */
    public void refreshInDoorMarkerIcon() {
        if (mLocationMarker == null) {
            return;
        }
        if (LocationSourceHandler.isLocationValid()) {
            mLocationMarker.setIcon(getMarkerBitmapDescriptor(BITMAP_LOCATION_INDOOR));
        }
    }

    /**
     * Returns the point 1/step of the way from start to end. Example: start latitude 10, end 20,
     * step 5 gives 12; step 1 returns end exactly.
     */
    private LatLng getStepLatLng(LatLng endPos, LatLng startPos, int step) {
        double endLatitude = endPos.latitude;
        double startLatitude = startPos.latitude;
        double endLongitude = endPos.longitude;
        double startLongitude = startPos.longitude;
        LatLng stepLatLng;
        if (step != 1) {
            stepLatLng = new LatLng((endLatitude - startLatitude) / step + startLatitude,
                (endLongitude - startLongitude) / step + startLongitude);
        } else {
            stepLatLng = endPos;
        }
        return stepLatLng;
    }

    private void setLastMoveLocationMarkerTime(long lastMoveLocationMarkerTime) {
        this.lastMoveLocationMarkerTime = lastMoveLocationMarkerTime;
    }

    /**
     * Lets callers move the throttle point, which delays or allows the next status refresh.
     */
    public void setLastRefreshLocationMarkerTime(long lastRefreshLocationMarkerTime) {
        this.lastRefreshLocationMarkerTime = lastRefreshLocationMarkerTime;
    }

    public boolean isNeedAnimation() {
        return isNeedAnimation;
    }

    public MapLocationStatus getLocationStatus() {
        return mMapLocationMarkerOptions.getMapLocationStatus();
    }

    /**
     * The options object is itself the LiveData, so observers see the same instance that the
     * setters and the sensor listener change.
     */
    public LiveData<MapLocationMarkerOptions> getMapLocationMarkerOptions() {
        return mMapLocationMarkerOptions;
    }

    public void setNeedAnimation(boolean needAnimation) {
        isNeedAnimation = needAnimation;
    }

    public LatLng getLastLatLng() {
        return lastLatLng;
    }

    /**
     * Applies the final rotation after setRotation's animation, but only if a marker exists and is
     * still flat at that moment.
     */
    public class LocationMarkerRotateRunnable implements Runnable {
        public float rotation;

        private LocationMarkerRotateRunnable() {
        }

        @Override
        public void run() {
            if (mLocationMarker != null && mLocationMarker.isFlat()) {
                mLocationMarker.setRotation(rotation);
            }
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }
    }
}
