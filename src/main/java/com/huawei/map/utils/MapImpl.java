/*
 * Implements IMap. It keeps the map's Java-side state and passes almost every call on to a
 * MapController. That controller is null until bindController supplies it and again after destroy,
 * so most methods check it and then do nothing or return a neutral value. Overlays are kept in
 * per-type OverlayRegistry instances keyed by native id. Listeners are stored so the picking, drag
 * and gesture responders can read them back through the getters. Camera requests become a
 * CameraCommand through CameraUpdateConverter, which is then applied, animated or flown against
 * this map.
 */
package com.huawei.map.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;

import com.huawei.map.MapController;
import com.huawei.map.database.DataStoreImpl;
import com.huawei.map.mapapi.CameraUpdate;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.DataOptions;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.HWMapOptions;
import com.huawei.map.mapapi.LocationSource;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapapi.model.CompassMarkerOptions;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.DPoint3D;
import com.huawei.map.mapapi.model.FreeCameraPosition;
import com.huawei.map.mapapi.model.GroundOverlayOptions;
import com.huawei.map.mapapi.model.GuideArrowOptions;
import com.huawei.map.mapapi.model.HeatMapOptions;
import com.huawei.map.mapapi.model.LaneGuide;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.map.mapapi.model.MapStyleOptions;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.NavigateArrowOptions;
import com.huawei.map.mapapi.model.Naviline;
import com.huawei.map.mapapi.model.NavilineOptions;
import com.huawei.map.mapapi.model.PolygonOptions;
import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapapi.model.TileId;
import com.huawei.map.mapapi.model.TileOverlayOptions;
import com.huawei.map.mapcore.CameraCommand;
import com.huawei.map.mapcore.CoordinateConverter;
import com.huawei.map.mapcore.Point2D;
import com.huawei.map.mapcore.interfaces.ICameraGestureController;
import com.huawei.map.mapcore.interfaces.ICircle;
import com.huawei.map.mapcore.interfaces.ICustomLayer;
import com.huawei.map.mapcore.interfaces.ICustomPoi;
import com.huawei.map.mapcore.interfaces.IGroundOverlay;
import com.huawei.map.mapcore.interfaces.IHeatMap;
import com.huawei.map.mapcore.interfaces.ILaneGuide;
import com.huawei.map.mapcore.interfaces.ILayer;
import com.huawei.map.mapcore.interfaces.IMap;
import com.huawei.map.mapcore.interfaces.IMarker;
import com.huawei.map.mapcore.interfaces.INavigateArrow;
import com.huawei.map.mapcore.interfaces.INaviline;
import com.huawei.map.mapcore.interfaces.IPolygon;
import com.huawei.map.mapcore.interfaces.IPolyline;
import com.huawei.map.mapcore.interfaces.IProjection;
import com.huawei.map.mapcore.interfaces.ITileOverlay;
import com.huawei.map.mapcore.interfaces.MapListeners;
import com.huawei.map.maplayer.LayerCache;
import com.huawei.map.maplayer.LayerOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lifecycle: build it with the view host, call bindController to attach the controller and create
 * responders and registries, and call destroy to tear them down. Calls made before binding are
 * mostly dropped. Setters such as setMapType, setLanguage, setViewType and setShowIndoorState
 * still record their value, and getters return that stored value.
 */
public class MapImpl implements IMap {
    private static final Object lock = new Object();
    /**
     * Set to true only when setMapType switches a bound controller. Once true,
     * switchToCurrentMapType does nothing, and nothing in this class sets it back to false.
     */
    private boolean typeChanged = false;
    /**
     * Fixes from this source arrive through gpsListener. They are cached in gpsLocation only while
     * sourceActive is true.
     */
    private LocationSource primarySource;
    /**
     * Fixes from this source arrive through networkListener. They are used only while sourceActive
     * is false.
     */
    private LocationSource secondarySource;
    /**
     * setPrimarySource sets this to true, and it goes back to false only when that method receives
     * null while location is off. While true, network fixes are ignored and getLocation prefers
     * the cached GPS fix.
     */
    private boolean sourceActive;
    private boolean indoorEnabled = false;
    /**
     * 1 is both the starting type and the value releaseResponder restores; setMapType accepts only
     * 0 to 7.
     */
    private int mapType = 1;
    private int naviStyle = 0;
    private int mapStyle = 0;
    private String language = "en";
    private String viewType = "CN";
    private boolean locationEnabled = false;
    private boolean liteMode = false;
    private boolean buildingsEnabled = true;
    private boolean laneEnabled = false;
    /**
     * Created lazily by getTileHelper and shared by every tile overlay; releaseTileHelper drops
     * it.
     */
    private TileOverlayHelper tileOverlayHelper = null;
    /**
     * The index last accepted by the controller in setLaneEnabled, exposed through getLaneIndex.
     */
    private int laneIndex;
    /**
     * Makes the first camera move after a lane guide is bound jump instead of animate; reset
     * whenever the bound guide id changes.
     */
    private boolean firstLaneBind = true;
    /**
     * Id of the lane guide moveLaneCamera last bound. The empty start value never equals a real
     * id, so the first call always counts as a change.
     */
    private String laneGuideId = "";
    /**
     * Target of the last lane camera move, used to skip repeat calls with the same position.
     */
    private LatLng lastLaneTarget = null;
    /**
     * Zoom limits kept in step with the controller by setMinZoom and setMaxZoom, and restored to
     * 3..20 by resetZoomLevel.
     */
    private float maxZoom = 20;
    private float minZoom = 3;
    /**
     * Auto-zoom range. It changes only when setAutoZoomRange gets the controller's approval.
     */
    private float maxAutoZoom = 17.5f;
    private float minAutoZoom = 15f;
    private CameraGestureController cameraController;
    /**
     * Each registry maps a native id to the overlay that owns it. Markers and compass markers
     * share the item type but live in separate registries.
     */
    private OverlayRegistry<MarkerOverlayItem> markers;
    private OverlayRegistry<MarkerOverlayItem> compassMarkers;
    private OverlayRegistry<CustomPoi2> customPois;
    private OverlayRegistry<IPolyline> polylines;
    private OverlayRegistry<IPolygon> polygons;
    private OverlayRegistry<NaviArrow> naviArrows;
    private OverlayRegistry<INaviline> navilines;
    private OverlayRegistry<ICircle> circles;
    private OverlayRegistry<GroundOverlay> groundOverlays;
    /**
     * Tile overlays keyed by their id. Each is destroyed one by one in clear before the map is
     * emptied.
     */
    private Map<Integer, TileOverlay> tileOverlayMap;
    private Map<String, HeatMapLayer> heatMapMap;
    private Map<String, ICustomLayer> customLayerMap;
    /**
     * Created on the first successful addLayer. Its hasListener result is one of the triggers for
     * picking in touchCallback.
     */
    private LayerCache layerCache;
    private MapGestureResponder touchResponder;
    private HWMap.OnMapLongClickListener longClickListener;
    private HWMap.OnMapClickListener clickListener;
    private HWMap.OnMarkerClickListener markerClickListener;
    private HWMap.OnCustomPoiClickListener customPoiListener;
    private HWMap.InfoWindowAdapter infoWindowAdapter;
    /**
     * Written only by setLongPressEnabled, which also attaches or detaches the long-press
     * responder on the controller.
     */
    public boolean longPressEnabled;
    private MapListeners.FeatureClickListener featureListener;
    private MapListeners.FeaturePickCallback featureCallback;
    private HWMap.OnMyLocationChangeListener myLocationChangeListener;
    private HWMap.OnMyLocationClickListener myLocationClickListener;
    private HWMap.OnPolylineClickListener polylineClickListener;
    private HWMap.OnPolygonClickListener polygonClickListener;
    private HWMap.OnGroundOverlayClickListener groundOverlayClickListener;
    private HWMap.OnCircleClickListener circleClickListener;
    private HWMap.OnMarkerDragListener markerDragListener;
    private MapListeners.MarkerEventCallback markerEventCallback;
    private MapListeners.MarkerStateCallback markerStateCallback;
    private MapListeners.MarkerCallback markerCallback;
    private HWMap.UrlRequestListener urlRequestListener;
    private HWMap.UrlCancelListener urlCancelListener;
    private HWMap.VmpChangedListener vmpChangedListener;
    private HWMap.TrafficDataListener trafficDataListener;
    private MapImpl.DataStore dataStore = null;
    private MapController controller;
    /**
     * Every projection snapshot handed out by getProjection, kept so clear can release them
     * together.
     */
    private ArrayList<VisibleRegionSnapshot> tileRecords = new ArrayList<>();
    private HWMapOptions mapOptions;
    private Location gpsLocation;
    private Location networkLocation;
    private HWMap.OnNavilineClickListener naviLineClickListener;
    /**
     * Exposed as the live list through getRouteList; this class never adds to it.
     */
    private List<RouteRecord> routeList = new LinkedList<RouteRecord>();
    /**
     * Handles fixes from the primary source. A fix is accepted only when it is non-null, location
     * is enabled and it differs from the last cached GPS fix.
     */
    private final LocationSource.OnLocationChangedListener gpsListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean result = (location != null && locationEnabled)
                    && (!LocationUtils2.isSameLocation(gpsLocation, location));
            if (result) {
                // Copying the fix keeps the cache from changing if the caller reuses its Location
                // object. Without sourceActive, the fix is still reported and drawn but not
                // cached, so getLocation cannot return it.
                if (sourceActive) {
                    gpsLocation = new Location(location);
                }
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
                // The app listener is called before this check, so listeners still hear fixes
                // while the map is unbound.
                if (controller == null) {
                    Logger2.debug("IMap", "地图未初始化完成。");
                    return;
                }
                // Turns the location display back on, since activateLocation or setPrimarySource
                // may have switched it off while no fix existed.
                controller.setStatus(true, true, true);
                controller.setCurrentLocation(location.getLongitude(), location.getLatitude(),
                        location.getAccuracy(), location.getBearing());
            }
        }
    };

    /**
     * Handles fixes from the secondary source the same way as gpsListener. The difference is that
     * it acts only while sourceActive is false and always caches the accepted fix.
     */
    private final LocationSource.OnLocationChangedListener networkListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean result = location != null && locationEnabled &&
                    (!LocationUtils2.isSameLocation(networkLocation, location));
            if (result && !sourceActive) {
                networkLocation = new Location(location);
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
                if (controller == null) {
                    Logger2.debug("IMap", "地图未初始化完成。");
                    return;
                }
                controller.setStatus(true, true, true);
                controller.setCurrentLocation(location.getLongitude(), location.getLatitude(),
                        location.getAccuracy(), location.getBearing());
            }
        }
    };

    private MapViewHost viewHost;

    /**
     * The responder is built here without a controller; bindController attaches the controller
     * later. The camera gesture controller shares this same responder.
     */
    public MapImpl(MapViewHost viewHost) {
        // 创建手势响应器与控制器
        this.touchResponder = new MapGestureResponder(touchCallback);
        this.viewHost = viewHost;
        this.cameraController = new CameraGestureController(touchResponder, viewHost);
    }

    /**
     * Turns the location display on and activates the secondary source before the primary one,
     * each with its own listener.
     */
    private void activateLocation() {
        controller.setStatus(true, true, true);
        cameraController.setMyLocationEnabled(true);
        if (secondarySource != null) {
            secondarySource.activate(networkListener);
        }
        if (primarySource != null) {
            primarySource.activate(gpsListener);
        }
        // Neither source has delivered a fix yet, so the display goes back off until a listener
        // accepts a fix and calls setStatus again.
        if (gpsLocation == null && networkLocation == null) {
            disableMapStatus();
        }
    }

    /**
     * Also clears both cached fixes. The first fix after reactivation is then never rejected as a
     * repeat, and getLocation falls back to its placeholder meanwhile.
     */
    private void deactivateLocation() {
        disableMapStatus();
        cameraController.setMyLocationEnabled(false);
        if (secondarySource != null) {
            secondarySource.deactivate();
        }
        if (primarySource != null) {
            primarySource.deactivate();
        }
        gpsLocation = null;
        networkLocation = null;
    }

    /**
     * Guarded because it is reached from setPrimarySource and activateLocation paths that do not
     * check the controller themselves.
     */
    private void disableMapStatus() {
        if (controller != null) {
            controller.setStatus(false, false, false);
        }
    }

    /**
     * Restyles the scale, logo and compass widgets together; callers pair this with
     * setWidgetColor(Color.WHITE).
     */
    private void applyWhiteWidgetStyle() {
        viewHost.getScaleView().useWhiteStyle();
        viewHost.getLogoView().useWhiteStyle();
        viewHost.getCompassView().useWhiteStyle();
    }

    private void applyBlackWidgetStyle() {
        viewHost.getScaleView().useBlackStyle();
        viewHost.getLogoView().useBlackStyle();
        viewHost.getCompassView().useBlackStyle();
    }

    /**
     * Creates the data store once, but re-registers it with the controller on every call. A store
     * created before binding is therefore attached on the next call once a controller exists.
     */
    public void ensureDataStore() {
        if (dataStore == null) {
            dataStore = new DataStoreImpl();
        }
        if (controller != null) {
            controller.setDataBaseChangedListener(dataStore);
        }
    }

    private void applyTrafficListener() {
        if (trafficDataListener != null) {
            controller.setOnTrafficDataListener(trafficDataListener);
        }
    }

    private void applyUrlCancelListener() {
        if (urlCancelListener != null) {
            controller.setUrlCancelListener(urlCancelListener);
        }
    }

    /**
     * Registers the listener, then positions the camera from mapOptions. It uses the options'
     * camera if given, otherwise latitude 0, longitude 0 at zoom 3, and applies the camera-target
     * bounds if set. With no listener it does nothing, including no camera move.
     */
    private void applyUrlRequestListener() {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3);
        if (urlRequestListener != null) {
            controller.setUrlRequestListener(urlRequestListener);
            if (mapOptions != null) {
                if (mapOptions.getCamera() != null) {
                    moveCamera(CameraUpdateFactory.newCameraPosition(mapOptions.getCamera()));
                } else {
                    moveCamera(cameraUpdate);
                }
                if (mapOptions.getLatLngBoundsForCameraTarget() != null) {
                    setBoundsForCamera(mapOptions.getLatLngBoundsForCameraTarget());
                }
            } else {
                moveCamera(cameraUpdate);
            }
        }
    }

    private void applyVmpListener() {
        if (vmpChangedListener != null) {
            controller.setVmpChangedRequestListener(vmpChangedListener);
        }
    }

    /**
     * Creates the heat map registry if absent and always empties it. It is reached only from
     * addHeatMap when the map is null, so nothing stored is lost there.
     */
    private void ensureHeatMapMap() {
        if (heatMapMap == null) {
            heatMapMap = new HashMap<>();
        }
        heatMapMap.clear();
    }

    /**
     * Each call starts a new, empty registry. Rebinding through bindController therefore drops
     * earlier circle references while the other registries are kept.
     */
    private void ensureCircleRegistry() {
        circles = new OverlayRegistry<>();
    }

    private void ensureGroundOverlayRegistry() {
        if (groundOverlays == null) {
            groundOverlays = new OverlayRegistry<>();
        }
    }

    /**
     * On first use the helper is created and registered with the controller as tile listener, so a
     * bound controller is required then. Every call also refreshes the helper with the current
     * camera position.
     */
    private TileOverlayHelper getTileHelper() {
        if (tileOverlayHelper == null) {
            tileOverlayHelper = new TileOverlayHelper(this);
            controller.addTileOverlayListener(tileOverlayHelper);
        }
        tileOverlayHelper.updateCameraPosition(this.getCameraPosition());
        return tileOverlayHelper;
    }

    private void ensureTileOverlayMap() {
        if (tileOverlayMap == null) {
            tileOverlayMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * An update counts only if it is non-null and the converter yields a command. Callers then
     * convert it a second time to dispatch it.
     */
    private static boolean isUpdateApplicable(CameraUpdate update) {
        return update != null && convertUpdate(update) != null;
    }

    private static CameraCommand convertUpdate(CameraUpdate update) {
        return CameraUpdateConverter.convert(update);
    }


    /**
     * Turns a free camera (eye position, altitude, target, up vector) into target, zoom, tilt and
     * bearing. It works in projected coordinates and places the target on the ground at height 0.
     */
    private CameraPosition toCameraPosition(FreeCameraPosition cameraPosition) {
        LatLng location = cameraPosition.location;
        float altitude = cameraPosition.altitude;
        LatLng target = cameraPosition.target;
        DPoint3D up = cameraPosition.up;
        // 1. 以投影坐标系表示摄影机位置
        Point2D spopLocation = CoordinateConverter.toProjected(location.longitude, location.latitude);
        // d is the eye in projected x and y, with the altitude as z.
        DPoint3D d = new DPoint3D(spopLocation.x, spopLocation.y, altitude);

        // 2. 计算视线向量，单位向量
        Point2D spopTarget = CoordinateConverter.toProjected(target.longitude, target.latitude);
        double targetHeight = 0.0F;
        DPoint3D c = new DPoint3D(spopTarget.x, spopTarget.y, targetHeight);
        // s points from the eye to the target, and its length is the eye-to-target distance used
        // for zoom.
        DPoint3D s = c.minus(d);
        DPoint3D STARVE = new DPoint3D(0.0, 0.0, 1.0);
        DPoint3D sres = new DPoint3D(-s.xValue, -s.yValue, -s.zValue); // 摄影机视线方向
        // After normalizing, sres points from the target back toward the eye. For example, an eye
        // straight above the target gives (0, 0, 1): the dot with Z is 1, so tilt is 0. An eye
        // level with the target gives a dot of 0 and a tilt of 90.
        sres.normalize(); // 标准化为单位向量

        // 3. 计算tilt, tilt为视线方向与Z轴的夹角,即视线向量与STARVE之间的夹角
        double tilt = (float) Math.toDegrees(Math.acos(sres.dot(STARVE)));

        // 4. 计算rotation, 0 <= rotation < 360
        // 视线方向在平面上的投影为零时，依次使用up方向和(0,1)
        Point2D cameraVerticalDirOnSurface = new Point2D(sres.xValue, sres.yValue);
        // A straight-down view has no horizontal part, so the bearing comes from the up vector's
        // horizontal part instead.
        if (cameraVerticalDirOnSurface.length() == 0) {
            cameraVerticalDirOnSurface = new Point2D(up.xValue, up.yValue);
        }
        // Last fallback when the up vector is vertical too, so the division below never uses a
        // zero length.
        if (cameraVerticalDirOnSurface.length() == 0) {
            cameraVerticalDirOnSurface = new Point2D(0, 1);
        }
        Point2D referenceLine = new Point2D(0, -1);
        // 二维外积的符号决定旋转方向
        double cross = referenceLine.cross(cameraVerticalDirOnSurface);
        // referenceLine has length 1, so dividing by the direction's length alone gives the cosine
        // of the angle between them.
        double cos = cameraVerticalDirOnSurface.dot(referenceLine) / cameraVerticalDirOnSurface.length();
        // For a horizontal direction of (0, 1), the cosine is -1 and acos gives 180. Both branches
        // then give 180, because 360 - 180 = 180.
        double rotation = cross > 0 ? Math.toDegrees(Math.acos(cos))
                : 360.0 - Math.toDegrees(Math.acos(cos));

        // 5. 计算缩放级别
        double distance = s.length() + targetHeight;
        // The controller maps the eye-to-target distance to a zoom level. targetHeight adds 0
        // here.
        float zoomLevel = (float) controller.getZoomByDistanceToCenter(distance);

        // 6. 返回CameraPosition
        return new CameraPosition(target, zoomLevel, (float) tilt, (float) rotation);
    }

    /**
     * These ensure helpers create their registry only when missing, so existing overlays survive
     * repeated binds.
     */
    private void ensureMarkerRegistry() {
        if (markers == null) {
            markers = new OverlayRegistry<>();
        }
    }

    private void ensureNaviArrowRegistry() {
        if (naviArrows == null) {
            naviArrows = new OverlayRegistry<>();
        }
    }

    private void ensurePolygonRegistry() {
        if (polygons == null) {
            polygons = new OverlayRegistry<>();
        }
    }

    private void ensurePolylineRegistry() {
        if (polylines == null) {
            polylines = new OverlayRegistry<>();
        }
    }

    private void ensureCustomPoiRegistry() {
        if (customPois == null) {
            customPois = new OverlayRegistry<>();
        }
    }

    private void ensureCompassRegistry() {
        if (compassMarkers == null) {
            compassMarkers = new OverlayRegistry<>();
        }
    }

    private void ensureNaviLineRegistry() {
        if (navilines == null) {
            navilines = new OverlayRegistry<>();
        }
    }

    /**
     * Recreates the responder only after releaseResponder has dropped it. The stored long-click
     * listener is reapplied, and controller callbacks are wired through bindListeners.
     */
    private void initTouchResponder() {
        if (touchResponder == null) {
            touchResponder = new MapGestureResponder(controller, touchCallback);
        }
        touchResponder.setOnMapLongClickListener(longClickListener);
        bindListeners();
    }

    /**
     * Also runs applyUrlRequestListener, so binding with a URL listener already set moves the
     * camera to its start position.
     */
    private void bindListeners() {
        if (this.controller == null) {
            return;
        }
        applyUrlRequestListener();
        controller.setFeaturePickListener(new FeaturePickResponder(this, liteMode));
        controller.setTapResponder(touchResponder);
        controller.setLongPressResponder(touchResponder);
        // In lite mode only feature picking, tap and long press are wired. Pan, scale, rotate,
        // shove, double tap and marker drag are never attached.
        if (liteMode) {
            Logger2.info("IMap", "setCoreListener: liteMode enable.");
            return;
        }
        controller.setTouchResponder();
        controller.setDoubleTapResponder();
        controller.setPanResponder(touchResponder);
        controller.setScaleResponder(touchResponder);
        controller.setRotateResponder();
        controller.setShoveResponder();
        controller.setTapScrollResponder();
        controller.setMultPointerTapResponder();
        controller.setMarkerDragListener(new MarkerDragResponder(this));
    }

    /**
     * Nulls the stored listeners so picks and drags find no targets. trafficDataListener,
     * urlCancelListener, naviLineClickListener and infoWindowAdapter keep their values.
     */
    private void clearListeners() {
        longClickListener = null;
        clickListener = null;
        markerClickListener = null;
        customPoiListener = null;
        featureListener = null;
        featureCallback = null;
        myLocationChangeListener = null;
        myLocationClickListener = null;
        polylineClickListener = null;
        polygonClickListener = null;
        groundOverlayClickListener = null;
        circleClickListener = null;
        markerDragListener = null;
        markerEventCallback = null;
        markerStateCallback = null;
        markerCallback = null;
        urlRequestListener = null;
        vmpChangedListener = null;
    }

    /**
     * Besides freeing the responder, this resets mapType to 1 but leaves typeChanged as it was.
     */
    private void releaseResponder() {
        if (touchResponder != null) {
            touchResponder.release();
            touchResponder = null;
        }
        mapType = 1;
    }

    private void releaseTileHelper() {
        if (tileOverlayHelper != null) {
            tileOverlayHelper.release();
            tileOverlayHelper = null;
        }
    }

    /**
     * Unlike deactivateLocation, this keeps the cached fixes and camera state and only clears
     * locationEnabled.
     */
    private void deactivateSources() {
        if (secondarySource != null) {
            secondarySource.deactivate();
        }
        if (primarySource != null) {
            primarySource.deactivate();
        }
        locationEnabled = false;
    }

    /**
     * The controller holds a single pending callback; passing null removes any earlier one.
     */
    private void applyCancelableCallback(HWMap.CancelableCallback callback) {
        if (this.controller != null) {
            controller.setCancelableCallback(callback);
        }
    }

    /**
     * These dispatch helpers choose which CameraCommand entry point runs: fly, path, naviline,
     * marker, timed animation or instant apply. Each passes this map as the target.
     */
    private void dispatchFlyCommand(CameraCommand command, int duration) {
        command.fly(this, duration);
    }

    private void logDebug(String message) {
        Logger2.debug("IMap", message);
    }

    /**
     * Negative edges become 0 before reaching the controller. For example, top -5, left 10, right
     * 0, bottom 3 is sent as 0, 10, 0, 3.
     */
    @Override
    public boolean cutTileRenderArea(int top, int left, int right, int bottom) {
        if (controller == null) {
            return false;
        }
        return this.controller.cutTileRenderArea(Math.max(top, 0), Math.max(left, 0), Math.max(right, 0), Math.max(bottom, 0));
    }

    @Override
    public boolean deleteOfflineFile(String path) {
        return this.controller != null ? this.controller.offlineFileDelete(path) : false;
    }

    @Override
    public void offlineFileReady(String path) {
        if (this.controller != null) {
            this.controller.offlineFileReady(path);
        }
    }

    @Override
    public void updateMapStyle() {
        if (this.controller != null) {
            this.controller.updateMapStyle();
        }
    }


    @Override
    public void hideFence() {
        if (controller != null) {
            controller.hideFence();
        }
    }

    @Override
    public void deleteDataBase() {
        if (this.controller != null) {
            this.controller.delDataBase();
        }
    }

    /**
     * The zoom is truncated to an int, so 17.9 counts as 17 and still yields "CLOSE". Indoor
     * display off or an unbound map also yields "CLOSE".
     */
    @Override
    public String getCurrentFloor() {
        if (!indoorEnabled || this.controller == null ||
                (int) this.controller.getZoom() < 18) {
            return "CLOSE";
        }
        return this.controller.getCurrFloorName();
    }

    public void resumeMap() {
        if (this.controller != null) {
            this.controller.onAppResume();
        }
    }

    public void cancelGesture() {
        if (touchResponder != null) {
            touchResponder.cancelGesture();
        }
    }

    /**
     * Order matters: disableMapStatus and clear still reach the controller, so controller must be
     * nulled only after them. After this, getCameraGestureController builds a new controller
     * around the null responder.
     */
    public void destroy() {
        releaseResponder();
        clearListeners();
        deactivateSources();
        disableMapStatus();
        clear();
        controller = null;
        cameraController = null;
    }

    /**
     * Empty rather than null when unbound, so callers can iterate the result without a check.
     */
    @Override
    public int[] getTrafficStateDisplay() {
        if (this.controller != null) {
            return this.controller.getTrafficStateDisplay();
        }
        return new int[]{};
    }

    @Override
    public void getFileLock() {
        if (this.controller != null) {
            this.controller.getFileLock();
        }
    }

    @Override
    public void releaseFileLock() {
        if (this.controller != null) {
            this.controller.releaseFileLock();
        }
    }

    /**
     * Empties every overlay registry that exists and destroys the tile overlays. Compass markers,
     * heat maps, custom layers and layerCache are left as they are.
     */
    @Override
    public void clear() {
        if (markers != null) {
            markers.clear();
        }
        if (customPois != null) {
            customPois.clear();
        }
        if (polylines != null) {
            polylines.clear();
        }
        if (polygons != null) {
            polygons.clear();
        }
        if (naviArrows != null) {
            naviArrows.clear();
        }
        if (navilines != null) {
            navilines.clear();
        }
        if (circles != null) {
            circles.clear();
        }
        if (groundOverlays != null) {
            groundOverlays.clear();
        }
        if (tileOverlayMap != null) {
            for (TileOverlay tileOverlay : tileOverlayMap.values()) {
                if (tileOverlay != null) {
                    tileOverlay.destroy();
                }
            }
            tileOverlayMap.clear();
        }
        // The snapshots recorded by getProjection are handed to LocationUtils2.releaseSnapshots.
        LocationUtils2.releaseSnapshots(tileRecords);
        releaseTileHelper();
    }

    /**
     * Each call captures the controller's camera and records a new snapshot in tileRecords. When
     * unbound, it returns a snapshot built from null and 0 and records nothing.
     */
    @Override
    public IProjection getProjection() {
        if (this.controller == null) {
            Logger2.debug("IMap", "地图未初始化完成。");
            return new VisibleRegionSnapshot(null, 0L, null);
        }
        long cameraAddress = this.controller.captureCamera();
        VisibleRegionSnapshot region = new VisibleRegionSnapshot(
                this.controller.getVisibleRegion(), cameraAddress, this.controller);
        // Past 50000 entries the oldest snapshot is dropped before the new one is added.
        // ArrayList.remove(0) shifts every remaining element.
        if (tileRecords.size() > 50000) {
            tileRecords.remove(0);
        }
        tileRecords.add(region);
        return region;
    }

    @Override
    public int getFrameTime() {
        if (this.controller != null) {
            return this.controller.getFrameTime();
        }
        return 0;
    }

    @Override
    public void setFrameTime(int frameTime) {
        if (this.controller != null) {
            this.controller.setFrameTime(frameTime);
        }
    }

    @Override
    public List<TileId> getCurrentScreenTileIds() {
        if (this.controller == null) {
            return null;
        }
        return this.controller.getCurrentScreenTileIds();
    }

    @Override
    public int getWidth() {
        return this.controller == null ? 0 : this.controller.getWidth();
    }

    /**
     * Rebuilt on demand after destroy has nulled it.
     */
    @Override
    public ICameraGestureController getCameraGestureController() {
        if (cameraController == null) {
            cameraController = new CameraGestureController(touchResponder, viewHost);
        }
        return cameraController;
    }

    /**
     * Lite mode and an unbound map both report false without asking the controller.
     */
    @Override
    public boolean setViewPoint(int viewPoint) {
        return controller != null && !liteMode ? controller.setViewPoint(viewPoint) : false;
    }

    /**
     * An unbound map, or a NullPointerException while reading it, produces a position whose fields
     * are all NaN. Comparisons against it, such as in setMinZoom, are then false.
     */
    @Override
    public final CameraPosition getCameraPosition() {
        if (this.controller == null) {
            Logger2.debug("IMap", "地图未初始化完成。");
            return new CameraPosition(new LatLng(Double.NaN, Double.NaN),
                    Float.NaN, Float.NaN, Float.NaN);
        }
        try {
            LatLng position = this.controller.getPosition();
            float zoom =
                    Double.valueOf(this.controller.getZoom()).floatValue();
            float tilt =
                    Double.valueOf(this.controller.getTilt()).floatValue();
            float bearing =
                    Double.valueOf(this.controller.getRotation()).floatValue();
            return new CameraPosition(position, zoom, tilt,
                    bearing);
        } catch (NullPointerException e) {
            Logger2.debug("IMap", "地图未初始化完成。");
            return new CameraPosition(new LatLng(Double.NaN, Double.NaN),
                    Float.NaN,
                    Float.NaN, Float.NaN);
        }
    }

    /**
     * Stored even when unbound, so getViewType returns the last requested value, or "CN" at first.
     */
    @Override
    public void setViewType(String viewType) {
        if (this.controller != null) {
            this.controller.setViewType(viewType);
        }
        this.viewType = viewType;
    }

    public CustomPoi2 getCustomPoi(int customPoiId) {
        return customPois.get(customPoiId);
    }

    /**
     * Lite mode skips traffic entirely, so isTrafficEnabled then reflects whatever the controller
     * already had.
     */
    @Override
    public void setTrafficEnabled(boolean trafficEnabled) {
        if (liteMode) {
            Logger2.info("IMap", "Skip setTrafficEnabled in LiteMode.");
            return;
        }
        if (this.controller != null) {
            if (trafficEnabled) {
                this.controller.setTrafficEnabled();
            } else {
                this.controller.setTrafficDisabled();
            }
        }
    }

    @Override
    public boolean isTrafficEnabled() {
        return this.controller != null && this.controller.isTrafficEnabled();
    }

    @Override
    public String getViewType() {
        return viewType;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    /**
     * When unbound the flag itself is not stored, so an early call has no effect at all.
     */
    @Override
    public void setLocationEnabled(boolean enabled) {
        if (controller == null) {
            Logger2.debug("IMap", "地图未初始化完成。");
            return;
        }
        this.locationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }

    @Override
    public void setCommonDir(int versionValue, String versionName) {
        if (this.controller != null) {
            this.controller.setCommonDir(versionValue, versionName);
        }
    }

    @Override
    public void stopAnimation() {
        if (this.controller != null) {
            this.controller.stopAnimation();
        }
    }

    @Override
    public void setSkyImage(String skyImagePath) {
        if (this.controller != null) {
            this.controller.setSkyImage(skyImagePath);
        }
    }

    @Override
    public int getNaviStyle() {
        return naviStyle;
    }

    @Override
    public void setTrafficIncidentDisplay(int[] show, boolean enable) {
        if (this.controller != null) {
            this.controller.setTrafficIncidentDisplay(show, enable);
        }
    }

    @Override
    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
        if (this.controller != null) {
            this.controller.setBuildingsEnabled(enabled);
        }
    }

    @Override
    public int getHeight() {
        return controller == null ? 0 : controller.getHeight();
    }

    /**
     * Negative insets are clamped to 0. The camera gesture controller is told only when the
     * controller accepts the new padding.
     */
    @Override
    public boolean setPadding(int left, int top, int right, int bottom) {
        if (controller == null) {
            return false;
        }
        left = left < 0 ? 0 : left;
        top = top < 0 ? 0 : top;
        right = right < 0 ? 0 : right;
        bottom = bottom < 0 ? 0 : bottom;
        boolean result = controller.setPadding(left, top, right, bottom);
        if (result) {
            cameraController.onPaddingChanged();
        }
        return result;
    }

    /**
     * Reapplies the stored mapType only while typeChanged is false. This covers a type recorded by
     * setMapType before binding.
     */
    public void switchToCurrentMapType() {
        if (typeChanged) {
            return;
        }
        if (this.controller != null) {
            this.controller.switchMapType(mapType);
        }
    }

    /**
     * Values outside 0..7 are ignored. With a controller, the type switches at once and the
     * widgets turn black; without one, only mapType is recorded.
     */
    @Override
    public void setMapType(int type) {
        if (type >= 0 && type <= 7) {
            if (this.controller != null) {
                this.controller.switchMapType(type);
                applyBlackWidgetStyle();
                viewHost.setWidgetColor(Color.BLACK);
                typeChanged = true;
            }
            mapType = type;
        }
    }

    @Override
    public int getMapType() {
        return mapType;
    }

    public void removeCustomPoi(CustomPoi2 customPoi) {
        customPois.remove(customPoi);
    }

    /**
     * The old source is deactivated only if location is on, matching the activation rule below. A
     * null source returns before the view host is flagged.
     */
    @Override
    public void setSecondarySource(LocationSource source) {
        if (locationEnabled && secondarySource != null) {
            secondarySource.deactivate();
        }
        secondarySource = source;
        if (source == null) {
            return;
        }
        if (locationEnabled) {
            source.activate(networkListener);
        }

        viewHost.setLocationSourceEnabled(true);
    }

    @Override
    public void setTerrain3DScale(float scale) {
        if (this.controller != null) {
            this.controller.terrain3DScale(scale);
        }
    }

    @Override
    public boolean render3DTerrain(boolean enabled) {
        if (this.controller != null) {
            return this.controller.render3DTerrain(enabled);
        }
        return false;
    }

    @Override
    public String getDirByType(int type) {
        if (this.controller != null) {
            return this.controller.getDirbyType(type);
        }
        return "";
    }

    @Override
    public void setLanguage(String language) {
        if (this.controller != null) {
            this.controller.setLangType(language);
        }
        this.language = language;
    }

    @Override
    public void setDisasterRecoveryEnabled(boolean enabled) {
        if (this.controller != null) {
            this.controller.disasterRecoveryEnable(enabled);
        }
    }

    /**
     * The data store is created only when enabling. Disabling passes the state on without touching
     * the store.
     */
    @Override
    public void setDataBaseState(boolean state) {
        if (this.controller != null) {
            if (state) {
                ensureDataStore();
            }
            this.controller.setDataBaseState(state);
        }
    }

    @Override
    public void setOfflineMapEnabled(boolean state) {
        if (this.controller != null) {
            if (state) { // 若为true，创建DataStore
                ensureDataStore();
            }
            this.controller.offlineMapEnabled(state);
        }
    }

    /**
     * The same value goes to both debug flag ids, then a render is requested so the change shows
     * at once.
     */
    @Override
    public void setDebugFlag(boolean enableDebug) {
        if (this.controller != null) {
            this.controller.setDebugFlag(1, enableDebug);
            this.controller.setDebugFlag(2, enableDebug);
            this.controller.requestRender();
        }
    }

    /**
     * After loading, widget colours follow the controller's style. They turn white when the map
     * style is 1, 3 or 5 or the navi style is 2, and black otherwise.
     */
    @Override
    public boolean loadMapStyle(MapStyleOptions style) {
        if (this.controller != null) {
            boolean result = this.controller.loadRawResourceStyle(style);
            int mapStyle = this.controller.getCurrentMapStyle();
            int currNaviStyle = this.controller.getCurrentNaviStyle();
            if (mapStyle == 1 || mapStyle == 3 || mapStyle == 5 || currNaviStyle == 2) {
                applyWhiteWidgetStyle();
                viewHost.setWidgetColor(Color.WHITE);
            } else {
                applyBlackWidgetStyle();
                viewHost.setWidgetColor(Color.BLACK);
            }
            this.controller.requestRender();
            return result;
        }
        return false;
    }

    @Override
    public void printRenderDebugLog(boolean isPrint) {
        if (this.controller != null) {
            this.controller.printRenderDebugLog(isPrint);
        }
    }

    public void setDeveloperMode(boolean enable) {
        if (this.controller != null) {
            this.controller.setDeveloper(enable);
        }
    }

    public MapController getMapController() {
        return controller;
    }

    /**
     * Order matters: the controller and lite flag are set before the responder is wired, because
     * bindListeners reads both. Registries are created last, and only marker, custom POI,
     * polyline, polygon, circle and ground overlay ones are created here.
     */
    public void bindController(MapController controller, boolean liteMode) {
        this.controller = controller;
        this.liteMode = liteMode;
        if (this.cameraController != null) {
            this.cameraController.setLiteMode(liteMode);
        }
        MapGestureResponder.setController(touchResponder, controller);
        initTouchResponder();
        ensureMarkerRegistry();
        ensureCustomPoiRegistry();
        ensurePolylineRegistry();
        ensurePolygonRegistry();
        ensureCircleRegistry();
        ensureGroundOverlayRegistry();
    }

    /**
     * Accepts 0..6 and records naviStyle only after the controller succeeds. Styles 2, 4 and 6 get
     * white widgets, the rest black.
     */
    @Override
    public boolean switchNaviStyle(int naviStyle) {
        if (naviStyle < 0 || naviStyle > 6) {
            Logger2.error("IMap", "Invalid parameter!");
            return false;
        }
        if (this.controller == null) {
            Logger2.error("IMap", "mController pointer is null!");
            return false;
        }
        if (!this.controller.switchNaviStyle(naviStyle)) {
            Logger2.error("IMap", "switchNaviStyle failed!");
            return false;
        }
        this.naviStyle = naviStyle;
        if (naviStyle == 2 || naviStyle == 4 || naviStyle == 6) {
            applyWhiteWidgetStyle();
            viewHost.setWidgetColor(Color.WHITE);
        } else {
            applyBlackWidgetStyle();
            viewHost.setWidgetColor(Color.BLACK);
        }
        this.controller.requestRender();
        return true;
    }

    @Override
    public void setNaviType(int naviType) {
        if (this.controller == null) {
            return;
        }
        this.controller.setNaviType(naviType);
    }

    @Override
    public void set3DBuildingEnabled(boolean enable) {
        if (controller == null) {
            Log.e("IMap", "setLaneEnabled: mController is null!");
            return;
        }
        if (!controller.set3dBuildingEnabled(enable)) {
            Log.e("IMap", "set3DBuildingEnabled: failed!");
        }
    }

    /**
     * On success the controller's maximum zoom is raised to min(maxZoom, 22) when enabling. When
     * disabling, naviStyle returns to 0 and the cap is min(maxZoom, 20). The maxZoom field itself
     * is not changed.
     */
    @Override
    public void setLaneEnabled(boolean enable, int index) {
        if (controller == null) {
            Log.e("IMap", "setLaneEnabled: mController is null!");
            return;
        }
        if (controller.setLaneEnabled(enable, index)) {
            laneEnabled = enable;
            laneIndex = index;
            float max = Math.min(maxZoom, 22.0F);
            if (!enable) {
                naviStyle = 0;
                max = Math.min(maxZoom, 20.0F);
                // For example, disabling lanes at zoom 21 with maxZoom 22 gives a cap of 20, so
                // the camera is zoomed to 20 first.
                if (getCameraPosition().zoom > max) {
                    moveCamera(CameraUpdateFactory.zoomTo(max));
                }
            }
            controller.setMaxZoomLevel(max);
            return;
        }
        Log.i("IMap", "setLaneEnabled: failed!");
    }

    /**
     * controller is used without a null check, so this must run after bindController.
     */
    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
        controller.setLongPressResponder(enabled ? touchResponder : null);
    }

    /**
     * The requested style (0..5) is recorded. The widget colour is chosen from the style the
     * controller reports afterwards: white for 1, 3 or 5.
     */
    @Override
    public boolean switchMapStyle(int style) {
        if (style < 0 || style > 5) {
            Logger2.error("IMap", "Invalid parameter!");
            return false;
        }
        if (this.controller == null) {
            Logger2.error("IMap", "mController pointer is null!");
            return false;
        }
        try {
            if (!this.controller.switchMapStyle(style)) {
                Logger2.error("IMap", "switchNormalMapStyle failed!");
                return false;
            }
            this.mapStyle = style;

            int mapStyle = this.controller.getCurrentMapStyle();
            if (mapStyle == 1 || mapStyle == 3 || mapStyle == 5) {
                applyWhiteWidgetStyle();
                viewHost.setWidgetColor(Color.WHITE);
            } else {
                applyBlackWidgetStyle();
                viewHost.setWidgetColor(Color.BLACK);
            }
            this.controller.requestRender();
            return true;
        } catch (NullPointerException e) {
            Logger2.error("IMap", "mController pointer is null!");
            return false;
        }
    }

    @Override
    public int getMapStyle() {
        return mapStyle;
    }

    /**
     * Only the zoom limits are reset; the auto-zoom range stays as it was.
     */
    @Override
    public void resetZoomLevel() {
        if (this.controller != null) {
            this.controller.resetZoomLevel();
        }

        this.minZoom = 3;
        this.maxZoom = 20;
    }

    @Override
    public void setStyleChangeAnimationEnable(boolean enable) {
        if (controller == null) {
            Log.e("IMap", "setStyleChangeAnimationEnable: mController is null!");
            return;
        }
        if (!controller.setStyleChangeAnimationEnable(enable)) {
            Log.e("IMap", "setStyleChangeAnimationEnable: failed!");
        }
    }

    /**
     * Stored before the controller check, so getCurrentFloor honours it even if the call came
     * before binding.
     */
    @Override
    public void setShowIndoorState(boolean showIndoor) {
        this.indoorEnabled = showIndoor;
        if (this.controller == null) {
            return;
        }
        this.controller.setShowIndoorState(showIndoor);
    }

    @Override
    public void setIndoorViewListener(HWMap.IndoorViewListener listener) {
        if (this.controller != null) {
            this.controller.setIndoorViewListener(listener);
        }
    }

    @Override
    public void switchIndoorFloor(String buildingId, String floorName) {
        if (this.controller != null) {
            this.controller.switchIndoorFloor(buildingId, floorName);
        }
    }

    @Override
    public void setTiltUpdate(boolean enabled) {
        if (this.controller == null) {
            return;
        }
        this.controller.setTiltUpdate(enabled);
    }

    /**
     * controller is used directly, so this requires a bound map.
     */
    @Override
    public void setFeatureCompleteListener(HWMap.OnFeatureCompleteListener listener, int type, int subType) {
        this.controller.setFeatureCompleteListener(listener, type, subType);
    }

    /**
     * The request is capped at 20, or 18 in lite mode, and then raised to at least 3. For example,
     * 1 becomes 3 and 25 becomes 20.
     */
    @Override
    public void setMinZoom(float pmin) {
        float min = Math.min(this.isLiteModeOn() ? 18 : 20, pmin);
        float absoluteMin = Math.max(min, 3);
        // If the new minimum is above the maximum, the maximum is raised to match first. Calling
        // setMaxZoom cannot recurse back here, because the old minimum is still at most the old
        // maximum. For example, with maxZoom 10, setMinZoom(15) leaves both limits at 15.
        if (this.maxZoom < absoluteMin) {
            this.maxZoom = absoluteMin;
            setMaxZoom(absoluteMin);
        }
        this.minZoom = absoluteMin;

        // The current camera is pulled up into range before the limits are pushed to the
        // controller.
        float currentZoom = getCameraPosition().zoom;
        if (currentZoom < absoluteMin) {
            moveCamera(CameraUpdateFactory.zoomTo(absoluteMin));
        }

        if (controller != null) {
            controller.setMinZoomLevel(minZoom);
            controller.setMaxZoomLevel(maxZoom);
        }
    }

    /**
     * Keeps the current lower bound and sends the pair through the same validation as
     * setAutoZoomRange.
     */
    @Override
    public void setMaxAutoZoom(float maxZoom) {
        setAutoZoomRange(minAutoZoom, maxZoom);
    }

    @Override
    public void setMinAutoZoom(float minZoom) {
        setAutoZoomRange(minZoom, maxAutoZoom);
    }

    public void addCameraMoveListener(HWMap.OnCameraMoveListener listener) {
        if (this.controller != null) {
            this.controller.addCameraMoveListenerByController(listener);
        }
    }

    public void removeCameraMoveListener(HWMap.OnCameraMoveListener listener) {
        if (this.controller != null) {
            this.controller.removeCameraMoveListenerByController(listener);
        }
    }

    /**
     * Also stored, so initTouchResponder can reapply it to a recreated responder.
     */
    @Override
    public void setOnMapLongClickListener(HWMap.OnMapLongClickListener listener) {
        if (touchResponder != null) {
            touchResponder.setOnMapLongClickListener(listener);
        }
        longClickListener = listener;
    }

    @Override
    public void setOnMapTouchCallback(MapListeners.MapTouchCallback callback) {
        if (touchResponder != null) {
            touchResponder.setMapTouchCallback(callback);
        }
    }

    /**
     * Only stored; touchCallback reads it to decide whether a tap should trigger a feature pick.
     */
    @Override
    public void setOnMapClickListener(HWMap.OnMapClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setOnMapTouchListener(HWMap.OnMapTouchListener listener) {
        if (this.controller != null) {
            this.controller.setOnMapTouchListener(listener);
        }
    }

    @Override
    public void setOnFeatureDataListener(MapListeners.FeatureDataListener listener) {
        viewHost.setFeatureDataListener(listener);
    }

    @Override
    public void setContentDescription(String description) {
        if (viewHost != null) {
            viewHost.setContentDescription(description);
        }
    }

    @Override
    public void setRequestRenderEnabled(boolean enabled) {
        if (this.controller != null) {
            this.controller.setRequestRenderEnabled(enabled);
        }
    }

    /**
     * A null list is refused with false, like an unbound map.
     */
    @Override
    public boolean setDataReuse(int type, List<Integer> list) {
        if (this.controller == null || list == null) {
            return false;
        }
        return this.controller.setDataReuse(type, list);
    }

    @Override
    public void setOnCameraIdleListener(HWMap.OnCameraIdleListener listener) {
        if (this.controller != null) {
            this.controller.setOnCameraIdleListener(listener);
        }
    }

    @Override
    public void setOnCameraMoveStartedListener(HWMap.OnCameraMoveStartedListener listener) {
        if (this.controller != null) {
            this.controller.setOnCameraMoveStartedListener(listener);
        }
    }

    @Override
    public void setOnCameraMoveListener(HWMap.OnCameraMoveListener listener) {
        if (this.controller != null) {
            this.controller.setOnCameraMoveListener(listener);
        }
    }

    /**
     * These click setters only store the listener. The pick gate in touchCallback and the getters
     * below read them back.
     */
    @Override
    public void setOnMarkerClickListener(HWMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void setOnPolylineClickListener(HWMap.OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    @Override
    public void setOnPolygonClickListener(HWMap.OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    @Override
    public void setOnCircleClickListener(HWMap.OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    @Override
    public void setOnGroundOverlayClickListener(HWMap.OnGroundOverlayClickListener listener) {
        groundOverlayClickListener = listener;
    }

    @Override
    public void setOnCustomPoiClickListener(HWMap.OnCustomPoiClickListener listener) {
        customPoiListener = listener;
    }

    @Override
    public void setOnNavilineClickListener(HWMap.OnNavilineClickListener listener) {
        naviLineClickListener = listener;
    }

    @Override
    public void setFeatureListener(MapListeners.FeatureClickListener listener) {
        featureListener = listener;
    }

    @Override
    public void setFeatureCallback(MapListeners.FeaturePickCallback callback) {
        featureCallback = callback;
    }

    @Override
    public void setOnCameraMoveCanceledListener(HWMap.OnCameraMoveCanceledListener listener) {
        if (this.controller != null) {
            this.controller.setOnCameraMoveCanceledListener(listener);
        }
    }

    /**
     * The cap is 20, 18 in lite mode, or 22 while lanes are on, and the floor is 3. For example,
     * 21 becomes 20 without lanes and stays 21 with them.
     */
    @Override
    public void setMaxZoom(float pmax) {
        float max = this.isLiteModeOn() ? 18 : 20;
        if (this.isLaneEnabled()) {
            max = 22;
        }
        float maximal = Math.min(max, pmax);
        float absoluteMax = Math.max(maximal, 3);
        // A maximum below the current minimum pulls the minimum down with it. Because the minimum
        // is lowered first, the nested setMinZoom finds maxZoom not below it and does not recurse.
        if (this.minZoom > absoluteMax) {
            this.minZoom = absoluteMax;
            setMinZoom(absoluteMax);
        }

        this.maxZoom = absoluteMax;

        float currentZoom = getCameraPosition().zoom;
        if (currentZoom > absoluteMax) {
            moveCamera(CameraUpdateFactory.zoomTo(absoluteMax));
        }

        if (controller != null) {
            controller.setMinZoomLevel(minZoom);
            controller.setMaxZoomLevel(maxZoom);
        }
    }

    @Override
    public void setZoomByFixedPoint(boolean isZoomIn, float screenX, float screenY) {
        if (this.controller != null) {
            if (!liteMode) {
                this.controller.setZoomByFixedPoint(isZoomIn, screenX, screenY);
            }
        }
    }

    /**
     * Applies the update instantly. Any pending cancelable callback is cleared first, so an
     * earlier animation's callback is not reported.
     */
    @Override
    public void moveCamera(CameraUpdate update) {
        if (!isUpdateApplicable(update)) {
            return;
        }
        applyCancelableCallback(null);
        dispatchCommand(convertUpdate(update));
    }

    private void dispatchCommandWithPath(CameraCommand command, int duration, int markerId,
                                         List<Point2D> path) {
        command.animateAlongPath(this, duration, markerId, path);
    }

    private void dispatchCommandWith4Ints(CameraCommand command, int value1, int value2, int value3,
                                          int value4) {
        command.animateWithNaviline(this, value1, value2, value3, value4);
    }

    private void dispatchCommandWith2Ints(CameraCommand command, int value1, int value2) {
        command.animateWithMarker(this, value1, value2);
    }

    private void dispatchCommandWithInt(CameraCommand command, int value) {
        command.animate(this, value);
    }

    private void dispatchCommand(CameraCommand command) {
        command.apply(this);
    }

    /**
     * Also requires the controller to report a successful init.
     */
    @Override
    public void setBoundsCenter(LatLngBounds bound, LatLng center, int mapWidth) {
        if (controller != null && controller.isInitSuccess()) {
            this.controller.setLatLngBoundsCenter(bound, center, mapWidth);
        }
    }

    /**
     * controller is used directly, so this requires a bound map.
     */
    @Override
    public TileId getTileIdFromLonLat(double lon, double lat, int zoom) {
        return this.controller.getTileIdFromLonLat(lon, lat, zoom);
    }

    /**
     * Converts the free camera with toCameraPosition, then applies it instantly like moveCamera.
     */
    @Override
    public void moveCameraFree(FreeCameraPosition freeCameraPosition) {
        if (this.controller == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(toCameraPosition(freeCameraPosition));

        if (!isUpdateApplicable(cameraUpdate)) {
            return;
        }
        applyCancelableCallback(null);
        dispatchCommand(convertUpdate(cameraUpdate));
    }

    /**
     * The marker id has a six-character prefix. The rest must parse as an int, or Integer.parseInt
     * throws NumberFormatException. Lite mode ignores the marker and moves instantly.
     */
    @Override
    public void moveCameraWithMarker(CameraUpdate cameraUpdate, long duration, Marker marker) {
        if (marker == null) {
            return;
        }
        if (marker.getId().isEmpty()) {
            logDebug("marker ID empty!");
            return;
        }
        if (liteMode) {
            moveCamera(cameraUpdate);
            return;
        }

        if (!isUpdateApplicable(cameraUpdate)) {
            return;
        }
        // 去掉ID前缀，取得数字ID
        dispatchCommandWith2Ints(convertUpdate(cameraUpdate), (int) duration,
                Integer.parseInt(marker.getId().substring(6)));
        // 对于带有marker的，不触发onfinish
        applyCancelableCallback(null);
    }

    /**
     * Like moveCameraWithMarker, but it also takes the naviline id after its first eight
     * characters and forwards the caller's tag.
     */
    @Override
    public void moveCameraWithNaviLine(CameraUpdate cameraUpdate, long duration, Marker marker, Naviline naviLine,
                                       int tag) {
        if (marker == null || naviLine == null) {
            return;
        }
        if (marker.getId().isEmpty()) {
            logDebug("marker ID empty!");
            return;
        }
        if (naviLine.getId().isEmpty()) {
            logDebug("naviline ID empty!");
            return;
        }
        if (liteMode) {
            moveCamera(cameraUpdate);
            return;
        }

        if (!isUpdateApplicable(cameraUpdate)) {
            return;
        }
        dispatchCommandWith4Ints(convertUpdate(cameraUpdate), (int) duration,
                Integer.parseInt(marker.getId().substring(6)), Integer.parseInt(naviLine.getId().substring(8)), tag);
        // 对于带有marker的，不触发onfinish
        applyCancelableCallback(null);
    }

    /**
     * Returns -1 for missing arguments and 0 in lite mode or when the target has not moved.
     * Otherwise it returns the controller's lane animation state for the guide.
     */
    @Override
    public int moveLaneCamera(CameraPosition cameraPosition, long duration, Marker marker,
                              LaneGuide laneGuide) {
        if (cameraPosition == null || laneGuide == null ||
                marker == null || marker.getId().isEmpty()) {
            Log.e("BindLaneGuide()-", "parameter exception!");
            return -1;
        }

        if (liteMode) {
            moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            lastLaneTarget = cameraPosition.target;
            return 0;
        }

        // 绑定的车道引导变化时重置状态
        if (!laneGuideId.equals(laneGuide.getId())) {
            // A new guide id restarts the sequence: the next move jumps, and the repeat check is
            // cleared.
            firstLaneBind = true;
            laneGuideId = laneGuide.getId();
            lastLaneTarget = null;
            Log.i("BindLaneGuide()-", "bind id is changed:" + laneGuideId);
        }
        // A target equal to the last one is skipped without asking the controller.
        if (cameraPosition.target.equals(lastLaneTarget)) {
            Log.i("BindLaneGuide()-", "location is not changed!");
            return 0;
        }

        // The guide index is the part of the id after its first nine characters.
        int index = Integer.parseInt(laneGuide.getId().substring(9));
        // The controller returns a path in projected coordinates. An empty path means no move and
        // no update to lastLaneTarget.
        List<Point2D> path = controller.animateBindPositions(cameraPosition.target, index);
        if (!path.isEmpty()) {
            // The camera ends at the last path point, converted back to geographic coordinates,
            // with y as latitude and x as longitude.
            Point2D point = CoordinateConverter.fromProjected(path.get(path.size() - 1).x,
                    path.get(path.size() - 1).y);
            CameraPosition camera = new CameraPosition(new LatLng(point.y, point.x), cameraPosition.zoom,
                    cameraPosition.tilt, cameraPosition.bearing);
            // The first move after a bind uses duration 0, so the camera jumps onto the path
            // instead of animating from elsewhere.
            if (firstLaneBind) {
                duration = 0;
                firstLaneBind = false;
            }
            dispatchCommandWithPath(convertUpdate(CameraUpdateFactory.newCameraPosition(camera)), (int) duration,
                    Integer.parseInt(marker.getId().substring(6)), path);
            // Recorded only after a move was dispatched, so a failed path lets the same target be
            // retried.
            lastLaneTarget = cameraPosition.target;
        }
        return controller.getLaneAnimateState(index);
    }


    /**
     * Animates over a fixed 250 ms. The callback is cleared afterwards, so nothing is notified
     * when it finishes.
     */
    @Override
    public void moveCameraDefault(CameraUpdate update) {
        if (liteMode) {
            moveCamera(update);
            return;
        }
        if (!isUpdateApplicable(update)) {
            return;
        }
        dispatchCommandWithInt(convertUpdate(update), 250);
        applyCancelableCallback(null);
    }

    /**
     * Uses the same 250 ms duration as moveCameraDefault, but keeps the caller's callback.
     */
    @Override
    public void moveCameraWithCallback(CameraUpdate cameraUpdate, HWMap.CancelableCallback callback) {
        moveCameraWithDuration(cameraUpdate, 250L, callback);
    }


    /**
     * Lite mode moves instantly and never registers the callback. Otherwise a duration of 0 moves
     * instantly. In every non-lite case the callback is registered after the dispatch, even when
     * the update could not be converted.
     */
    @Override
    public void moveCameraWithDuration(CameraUpdate cameraUpdate, long duration, HWMap.CancelableCallback callback) {
        if (liteMode) {
            moveCamera(cameraUpdate);
        } else {
            if (duration == 0) {
                moveCamera(cameraUpdate);
            } else if (isUpdateApplicable(cameraUpdate)) {
                dispatchCommandWithInt(convertUpdate(cameraUpdate), (int) duration);
            }
            applyCancelableCallback(callback);
        }
    }

    /**
     * The fly parameters reach the controller before any mode check, so they are sent even in lite
     * mode. The move itself follows the same rules as moveCameraWithDuration, but uses the fly
     * command.
     */
    @Override
    public void animateCameraFly(CameraPosition position, long duration, float speed, HWMap.CancelableCallback callback) {
        if (this.controller == null || position == null) {
            return;
        }
        this.controller.setFlyAnimate(position.target, position.zoom, position.bearing,
                position.tilt, speed);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
        if (liteMode) {
            moveCamera(cameraUpdate);
        } else {
            if (duration == 0) {
                moveCamera(cameraUpdate);
            } else if (isUpdateApplicable(cameraUpdate)) {
                dispatchFlyCommand(convertUpdate(cameraUpdate), (int) duration);
            }
            applyCancelableCallback(callback);
        }
    }

    /**
     * A tag already in use gets null and leaves the existing heat map in place.
     */
    @Override
    public IHeatMap addHeatMap(String heatMapTag, HeatMapOptions options) {
        if (heatMapMap == null) {
            ensureHeatMapMap();
        }
        if (heatMapMap.containsKey(heatMapTag)) {
            Log.e("IMap", "addHeatMap: map already exxist" + heatMapTag);
            return null;
        }
        HeatMapLayer heatLayer = new HeatMapLayer(this,
                heatMapTag, options);
        heatMapMap.put(heatMapTag, heatLayer);
        return heatLayer;
    }

    /**
     * Type 0 places one arrow at the given position and angle. Type 1 builds a fence from the
     * options, and any other type returns false.
     */
    @Override
    public boolean addGuideArrow(GuideArrowOptions guidArrowOptions) {
        if (controller == null || guidArrowOptions == null) {
            return false;
        }
        int type = guidArrowOptions.getArrowType();
        if (type == 0) {
            return controller.addGuideArrow(guidArrowOptions.getPos().longitude,
                    guidArrowOptions.getPos().latitude, guidArrowOptions.getAngle());
        }
        if (type == 1) {
            return controller.buildFence(guidArrowOptions.getFencePos(),
                    -1, guidArrowOptions.getHeight(), guidArrowOptions.getFenceGap(), guidArrowOptions.getFenceType(),
                    guidArrowOptions.getMultiple());
        }

        return false;
    }

    @Override
    public void setAutoZoomMarkerScreenPosition(int screenPosX, int screenPosY) {
        if (this.controller == null) {
            return;
        }
        this.controller.setAutoZoomMarkerScreenPosition(screenPosX, screenPosY);
    }

    @Override
    public void setInfoWindowAdapter(HWMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void snapshot(MapListeners.SnapshotReadyCallback callback, Bitmap
            bitmap) {
        if (touchResponder != null) {
            touchResponder.snapshot(callback, bitmap);
        }
    }

    @Override
    public void setAutoZoomCrossingPoints(int type, LatLng point) {
        if (this.controller == null) {
            return;
        }
        this.controller.setAutoZoomCrossingPoints(type, point);
    }

    @Override
    public void setAutoZoomCrossingPointsWithType(int type, LatLng point, int crossingType) {
        if (this.controller == null) {
            return;
        }
        this.controller.setAutoZoomCrossingPointsWithType(type, point, crossingType);
    }

    /**
     * A request equal to the stored range within 1e-6 is ignored before any clamping. Otherwise
     * the range is clamped to 3..20 and refused if inverted; it is stored only if the controller
     * accepts it. For example, (2, 25) becomes (3, 20).
     */
    @Override
    public void setAutoZoomRange(float minZoom, float maxZoom) {
        if (Math.abs(minZoom - minAutoZoom) < 1.e-6 && Math.abs(maxZoom - maxAutoZoom) < 1.e-6) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        if (minZoom < 3) {
            minZoom = 3;
        }
        if (maxZoom > 20) {
            maxZoom = 20;
        }
        if (minZoom > maxZoom) {
            return;
        }
        if (this.controller.setAutoZoomLevel(minZoom, maxZoom)) {
            minAutoZoom = minZoom;
            maxAutoZoom = maxZoom;
        }
    }

    /**
     * Negative edges are sent as 0, the same clamping as setPadding.
     */
    @Override
    public void setAutoZoomControlArea(int left, int top, int right, int bottom) {
        if (this.controller == null) {
            return;
        }
        this.controller.setAutoZoomControlArea(left < 0 ? 0 : left, top < 0 ? 0 : top,
                right < 0 ? 0 : right, bottom < 0 ? 0 : bottom);
    }

    @Override
    public void setBubbleViewArea(int left, int top, int right, int bottom) {
        if (this.controller == null) {
            return;
        }
        left = left < 0 ? 0 : left;
        top = top < 0 ? 0 : top;
        right = right < 0 ? 0 : right;
        bottom = bottom < 0 ? 0 : bottom;
        this.controller.setBubbleViewArea(left, top, right, bottom);
    }

    /**
     * The rectangle list is passed as given, with no clamping.
     */
    @Override
    public void setBubbleViewAreaRects(List<List<Integer>> list) {
        if (this.controller == null) {
            return;
        }
        this.controller.setBubbleViewAreaRects(list);
    }

    /**
     * The callback is stored for markers added later and pushed to every marker already
     * registered. The two methods below follow the same pattern.
     */
    @Override
    public void setMarkerEventCallback(MapListeners.MarkerEventCallback callback) {
        markerEventCallback = callback;
        ensureMarkerRegistry();
        for (MarkerOverlayItem item : markers.values()) {
            item.setMarkerEventCallback(callback);
        }
    }

    @Override
    public void setMarkerStateCallback(MapListeners.MarkerStateCallback callback) {
        markerStateCallback = callback;
        ensureMarkerRegistry();
        for (MarkerOverlayItem item : markers.values()) {
            item.setMarkerStateCallback(callback);
        }
    }

    @Override
    public void setMarkerCallback(MapListeners.MarkerCallback callback) {
        this.markerCallback = callback;
        ensureMarkerRegistry();
        for (MarkerOverlayItem item : markers.values()) {
            item.setMarkerCallback(callback);
        }
    }

    @Override
    public void setOnMyLocationChangeListener(HWMap.OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    @Override
    public void setOnMyLocationClickListener(HWMap.OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    @Override
    public void setOnMarkerDragListener(HWMap.OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /**
     * Storing happens even when unbound. bindListeners applies it later, and with a controller it
     * also repositions the camera now.
     */
    @Override
    public void setUrlRequestListener(HWMap.UrlRequestListener listener) {
        urlRequestListener = listener;
        if (this.controller != null) {
            applyUrlRequestListener();
        }
    }

    @Override
    public void setUrlCancelListener(HWMap.UrlCancelListener listener) {
        urlCancelListener = listener;
        if (this.controller != null) {
            applyUrlCancelListener();
        }
    }


    @Override
    public void setErrorReportListener(HWMap.ErrorReportListener listener) {
        if (this.controller != null) {
            this.controller.setErrorReportListener(listener);
        }
    }

    @Override
    public void setVmpChangedListener(HWMap.VmpChangedListener listener) {
        vmpChangedListener = listener;
        if (this.controller != null) {
            applyVmpListener();
        }
    }

    @Override
    public void setTrafficDataListener(HWMap.TrafficDataListener listener) {
        trafficDataListener = listener;
        if (this.controller != null) {
            applyTrafficListener();
        }
    }

    /**
     * Prefers the cached GPS fix while the primary source is in charge, then the network fix while
     * it is not. Otherwise it returns a new Location with provider "Error" rather than null.
     */
    @Override
    public Location getLocation() {
        if (primarySource != null && locationEnabled && sourceActive && gpsLocation != null) {
            return gpsLocation;
        }
        if (networkLocation != null && locationEnabled && !sourceActive) {
            return networkLocation;
        }
        return new Location("Error");
    }

    /**
     * sourceActive becomes true before any check, so network fixes stop being used from here on.
     * With location on, a null source returns early, and the previous primary source stays active.
     */
    @Override
    public void setPrimarySource(LocationSource primarySource) {
        if (gpsLocation == null) {
            disableMapStatus();
        }
        this.sourceActive = true;

        if (locationEnabled) {
            if (primarySource == null) {
                return;
            }
            if (this.primarySource != null) {
                this.primarySource.deactivate();
            }
            this.primarySource = primarySource;

            primarySource.activate(gpsListener);
        } else {
            // Only a null source with location off hands control back to the network source.
            if (primarySource == null) {
                sourceActive = false;
            }

            this.primarySource = primarySource;
        }
        viewHost.setLocationSourceEnabled(true);
    }

    /**
     * The marker is returned even when invalid, but only a valid one is registered. The stored
     * marker callbacks are copied onto it at creation.
     */
    @Override
    public IMarker addMarker(MarkerOptions options) {
        if (markers == null) {
            ensureMarkerRegistry();
        }
        MarkerLayer marker = new MarkerLayer(this, viewHost);
        marker.setOptions(options);
        if (marker.isValid()) {
            markers.put(marker.getNativeId(), marker);
            marker.setMarkerCallback(markerCallback);
            marker.setMarkerEventCallback(markerEventCallback);
            marker.setMarkerStateCallback(markerStateCallback);
        }
        return marker;
    }

    /**
     * An invalid compass marker is logged and returned but not registered, so clear and the
     * getters never see it.
     */
    @Override
    public IMarker addCompassMarker(CompassMarkerOptions compassmarkerOption) {
        if (compassMarkers == null) {
            ensureCompassRegistry();
        }
        CompassMarker2 compassMarker = new CompassMarker2(
                this, viewHost);
        compassMarker.setOptions(compassmarkerOption);

        if (compassMarker.isValid()) {
            compassMarkers.put(compassMarker.getNativeId(), compassMarker);
        } else {
            Logger2.error("IMap", "cannot draw CompassMarker !");
        }
        return compassMarker;
    }

    @Override
    public ICustomPoi addCustomPoi(CustomPoiOptions customPoiOption) {
        if (customPois == null) {
            ensureCustomPoiRegistry();
        }

        CustomPoi2 customPoi = new CustomPoi2(this);
        boolean success = customPoi.init(customPoiOption);
        if (success) {
            customPois.put(customPoi.getNativeId(), customPoi);
        } else {
            Logger2.error("IMap", "cannot draw custompoi !");
        }
        return customPoi;
    }

    /**
     * A failed init returns null and leaves layerCache untouched.
     */
    @Override
    public ILayer addLayer(LayerOption options) {
        LayerItem layerItem = new LayerItem(this);
        boolean ret = layerItem.init(options);
        if (!ret) {
            return null;
        }
        if (layerCache == null) {
            layerCache = new LayerCache();
        }
        layerCache.add(layerItem);

        return layerItem;
    }

    /**
     * A null options object, a duplicate dataKey or a failed init all return null. Only successful
     * layers are stored.
     */
    @Override
    public ICustomLayer addCustomLayer(DataOptions dataOptions, String path) {
        if (dataOptions == null) {
            return null;
        }
        if (customLayerMap == null) {
            customLayerMap = new HashMap<>();
        }
        if (customLayerMap.containsKey(dataOptions.dataKey)) {
            Log.e("IMap", "addCustomLayer: map already exxist" + dataOptions.dataKey);
            return null;
        }
        ICustomLayer customLayer = new CustomDataLayer(this);
        boolean success = customLayer.init(dataOptions, path);
        if (success) {
            customLayerMap.put(dataOptions.dataKey, customLayer);
        } else {
            return null;
        }
        return customLayer;
    }

    public void removeCustomLayer(ICustomLayer layer) {
        if (customLayerMap != null) {
            customLayerMap.remove(layer.getKey());
        }
    }

    /**
     * Removes the layer from the cache and from the controller by the same id; each step runs only
     * if its target exists.
     */
    public void removeLayer(LayerItem layerItem) {
        if (layerCache != null) {
            layerCache.remove(layerItem.getId());
        }
        if (this.controller != null) {
            this.controller.removeLayer(layerItem.getId());
        }
    }

    /**
     * An empty key is ignored. A render is requested only when the controller reports that tiles
     * were deleted.
     */
    @Override
    public void deleteTiles(String key, int type) {
        if (controller == null) {
            return;
        }
        if (key.isEmpty()) {
            return;
        }
        if (controller.deleteTiles(key, type)) {
            controller.requestRender();
        }
    }

    /**
     * Like the other add methods below, this returns the overlay even when invalid but registers
     * only a valid one under its native id.
     */
    @Override
    public IPolyline addPolyline(PolylineOptions polylinesOption) {
        if (polylines == null) {
            ensurePolylineRegistry();
        }
        PolylineOverlay polyline = new PolylineOverlay(this, polylinesOption);
        if (polyline.isValid()) {
            polylines.put(polyline.getNativeId(), polyline);
        } else {
            Logger2.error("IMap", "cannot draw polyline !");
        }
        return polyline;
    }

    public void setMapOptions(HWMapOptions mapOptions) {
        this.mapOptions = mapOptions;
    }

    @Override
    public INaviline addNaviLine(NavilineOptions options) {
        if (navilines == null) {
            ensureNaviLineRegistry();
        }

        NaviLine naviLine = new NaviLine(this, options);
        if (naviLine.isValid()) {
            navilines.put(naviLine.getNativeId(), naviLine);
        } else {
            Logger2.error("IMap", "cannot draw NaviLine !");
        }
        return naviLine;
    }

    @Override
    public INavigateArrow addNaviArrow(NavigateArrowOptions naviArrowOption) {
        if (naviArrows == null) {
            ensureNaviArrowRegistry();
        }

        NaviArrow naviArrow = new NaviArrow(this, naviArrowOption);
        if (naviArrow.isValid()) {
            naviArrows.put(naviArrow.getNativeId(), naviArrow);
        } else {
            Logger2.error("IMap", "cannot draw NaviArrow !");
        }
        return naviArrow;
    }

    @Override
    public IPolygon addPolygon(PolygonOptions polygonOption) {
        if (polygons == null) {
            ensurePolygonRegistry();
        }

        PolygonOverlay polygon = new PolygonOverlay(this, polygonOption);
        if (polygon.isValid()) {
            polygons.put(polygon.getNativeId(), polygon);
        } else {
            Logger2.error("IMap", "cannot draw polygon !");
        }
        return polygon;
    }

    @Override
    public IGroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        if (groundOverlays == null) {
            ensureGroundOverlayRegistry();
        }
        GroundOverlay groundOverlay = new GroundOverlay(this,
                groundOverlayOptions);
        if (groundOverlay.isValid()) {
            groundOverlays.put(groundOverlay.getNativeId(), groundOverlay);
        } else {
            Logger2.error("IMap", "cannot draw groundOverlay!");
        }
        return groundOverlay;
    }

    @Override
    public ICircle addCircle(CircleOptions circleOption) {
        if (circles == null) {
            ensureCircleRegistry();
        }

        CircleOverlay circle = new CircleOverlay(this, circleOption);
        if (circle.isValid()) {
            circles.put(circle.getNativeId(), circle);
        } else {
            Logger2.error("IMap", "cannot draw circle !");
        }
        return circle;
    }

    @Override
    public void clearGuideArrow() {
        if (controller != null) {
            controller.clearGuideArrow();
        }
    }

    /**
     * Lane guides are not kept in any registry here; an invalid one is logged and still returned.
     */
    @Override
    public ILaneGuide addLaneGuide(LaneGuideOptions laneGuideOption) {
        LaneGuideImpl laneGuide = new LaneGuideImpl(this, laneGuideOption);
        if (!laneGuide.isValid()) {
            logDebug("cannot draw lane guide!");
        }
        return laneGuide;
    }

    /**
     * Only a valid overlay is stored and linked to the shared helper, which needs a bound
     * controller the first time. An invalid one is returned without either step.
     */
    @Override
    public ITileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions) {
        TileOverlay bmpTileProvider = new TileOverlay(this, tileOverlayOptions);
        if (bmpTileProvider.isValid()) {
            if (tileOverlayMap == null) {
                ensureTileOverlayMap();
            }
            tileOverlayMap.put(bmpTileProvider.getId(), bmpTileProvider);
            bmpTileProvider.setTileOverlayHelper(getTileHelper());
            return bmpTileProvider;
        }
        logDebug("cannot draw TileOverlay !");
        return bmpTileProvider;
    }

    @Override
    public void setBoundsForCamera(LatLngBounds boundsForCamera) {
        if (this.controller == null) {
            return;
        }
        this.controller.setBoundsForCamera(boundsForCamera);
    }

    @Override
    public boolean isConstructBuilding() {
        return this.controller != null ? this.controller.isConstructBuilding() : false;
    }

    /**
     * Delegates to moveLaneCamera and drops its status code.
     */
    @Override
    public void applyLaneGuide(CameraPosition cameraPosition, long duration, Marker marker,
                               LaneGuide laneGuide) {
        moveLaneCamera(cameraPosition, duration, marker, laneGuide);
    }

    @Override
    public void setNaviDynamicFPS(boolean dynamicFPSFlag, int targetFPS) {
        if (this.controller == null) {
            return;
        }
        this.controller.setNaviDynamicFPS(dynamicFPSFlag, targetFPS);
    }

    @Override
    public void setTrafficIncidentDisplayByEventCode(int eventCode, int[] displayTypes, boolean enable) {
        if (this.controller != null) {
            this.controller.setTrafficIncidentDisplayByEventCode(eventCode, displayTypes,
                    enable);
        }
    }

    @Override
    public void setStyleDir(String dirPath) {
        if (this.controller != null) {
            this.controller.setStyleDir(dirPath);
        }
    }

    @Override
    public int[] getTrafficIncidentDisplay() {
        if (this.controller != null) {
            return this.controller.getTrafficIncidentDisplay();
        }
        return new int[]{};
    }

    @Override
    public void setTrafficStateDisplay(int[] show, boolean enable) {
        if (this.controller != null) {
            this.controller.setTrafficStateDisplay(show, enable);
        }
    }

    @Override
    public void setAutoZoomSpeed(double speed) {
        if (this.controller == null) {
            return;
        }
        this.controller.setAutoZoomSpeed(speed);
    }

    @Override
    public float getMinZoom() {
        return this.minZoom;
    }

    @Override
    public float getMaxZoom() {
        return this.maxZoom;
    }

    @Override
    public float getMinAutoZoom() {
        return this.minAutoZoom;
    }

    @Override
    public float getMaxAutoZoom() {
        return this.maxAutoZoom;
    }

    @Override
    public void setOnCameraChangeListener(HWMap.OnCameraChangeListener listener) {
        if (this.controller != null) {
            this.controller.setOnCameraChangeListener(listener);
        }
    }

    /**
     * Flies at a fixed speed of 1.42 through animateCameraFly.
     */
    @Override
    public void animateCamera(CameraPosition position, long duration,
                              HWMap.CancelableCallback callback) {
        animateCameraFly(position, duration, 1.42f, callback);
    }

    @Override
    public void setCommonRootDir(String rootDir) {
        if (this.controller != null) {
            this.controller.setCommonRootDir(rootDir);
        }
    }

    /**
     * A null version name is ignored along with the unbound case.
     */
    @Override
    public void setHybridDbVersion(int dbVersionValue, String dbVersionName) {
        if (this.controller != null && dbVersionName != null) {
            this.controller.setHybricDbVersion(dbVersionValue, dbVersionName);
        }
    }

    @Override
    public void setHybridDataBaseState(int versionValue, boolean state) {
        if (this.controller != null) {
            if (state) { // 若为true，创建DataStore
                ensureDataStore();
            }
            this.controller.setHybricDataBaseState(versionValue, state);
        }
    }

    @Override
    public void setAutoZoom(boolean autoZoomFlag) {
        if (this.controller == null) {
            return;
        }
        this.controller.setAutoZoom(autoZoomFlag);
    }

    @Override
    public boolean setLodinNavi(boolean enable, double lon, double lat, int roadClass) {
        if (controller == null) {
            return false;
        }
        return controller.setLodinNavi(enable, lon, lat, roadClass);
    }

    public List<RouteRecord> getRouteList() {
        return routeList;
    }

    public boolean isLiteModeEnabled() {
        return liteMode;
    }

    public HWMap.OnPolylineClickListener getPolylineClickListenerInstance() {
        return polylineClickListener;
    }

    @Override
    public boolean isLocationEnabledFlag() {
        return locationEnabled;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    /**
     * These getters return the live registries, so callers see and change the same collections
     * this class clears.
     */
    public OverlayRegistry<MarkerOverlayItem> getMarkers() {
        return markers;
    }

    public OverlayRegistry<ICircle> getCircles() {
        return circles;
    }

    public OverlayRegistry<NaviArrow> getNaviArrows() {
        return naviArrows;
    }

    public OverlayRegistry<MarkerOverlayItem> getCompassMarkers() {
        return compassMarkers;
    }

    public OverlayRegistry<IPolyline> getPolylines() {
        return polylines;
    }

    public OverlayRegistry<IPolygon> getPolygons() {
        return polygons;
    }

    public OverlayRegistry<INaviline> getNavilines() {
        return navilines;
    }

    public Map<Integer, TileOverlay> getTileOverlayMap() {
        return tileOverlayMap;
    }

    public Map<String, HeatMapLayer> getHeatMaps() {
        return heatMapMap;
    }

    public boolean isLaneEnabled() {
        return laneEnabled;
    }

    public boolean isLiteModeOn() {
        return liteMode;
    }

    public LayerCache getLayerCacheInstance() {
        return layerCache;
    }

    public HWMap.OnMapClickListener getMapClickListener() {
        return clickListener;
    }

    public HWMap.OnMarkerClickListener getMarkerClickListenerInstance() {
        return markerClickListener;
    }

    public HWMap.OnCustomPoiClickListener getCustomPoiClickListenerInstance() {
        return customPoiListener;
    }

    public HWMap.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public MapListeners.FeatureClickListener getFeatureListenerInstance() {
        return featureListener;
    }

    public MapListeners.FeaturePickCallback getFeatureCallbackInstance() {
        return featureCallback;
    }

    public HWMap.OnMyLocationClickListener
    getMyLocationClickListenerInstance() {
        return myLocationClickListener;
    }

    public HWMap.OnNavilineClickListener getNaviLineClickListenerInstance() {
        return naviLineClickListener;
    }

    public HWMap.OnPolygonClickListener getPolygonClickListenerInstance() {
        return polygonClickListener;
    }

    public HWMap.OnCircleClickListener
    getCircleClickListenerInstance() {
        return circleClickListener;
    }

    public HWMap.OnGroundOverlayClickListener
    getGroundOverlayClickListenerInstance() {
        return groundOverlayClickListener;
    }

    public HWMap.OnMarkerDragListener getMarkerDragListener() {
        return markerDragListener;
    }

    public OverlayRegistry<GroundOverlay> getGroundOverlays() {
        return groundOverlays;
    }

    public MapController getControllerInstance() {
        return controller;
    }

    /**
     * Storage contract implemented by DataStoreImpl, which ensureDataStore creates and registers
     * with the controller. Inserts and counts return ints, while the callback and listener
     * variants of query and delete return booleans.
     */
    public interface DataStore {
        int insert(String key, String value);

        int insert(String key, String policy, String value);

        int insert(String key, String policy, String subPolicy, String value);

        int insert(String key, String policy, String subPolicy, byte[] value);

        int count(String policy);

        String query(String key);

        boolean query(String key, String policy, DataStoreCallback callback);

        boolean query(String key, String policy, String subPolicy, DataStoreCallback callback);

        boolean query(String policy, DataStoreResultListener listener);

        int delete(String key);

        boolean delete(String key, String policy, String subPolicy);

        boolean delete(String key, String policy, String subPolicy, DataStoreCallback callback);

        void clear();

        void close(String policy);
    }

    public interface DataStoreResultListener {
        void onResult(String key, String value);
    }

    public interface DataStoreCallback {
        void onData(String key, String value);

        void onBytes(byte[] bytes);

        void onStart();
    }

    /**
     * Called by the gesture responder on a tap to decide whether to ask the controller for a
     * feature pick at the screen point.
     */
    private final TouchCallback touchCallback = new TouchCallback() {
        @Override
        public boolean onPick(float screenX, float screenY) {
            boolean result = false;
            if (controller == null) {
                return false;
            }

            // 只有存在点击监听时才拾取要素
            if (markerClickListener != null || naviLineClickListener != null
                    || featureListener != null || featureCallback != null || clickListener != null
                    || polylineClickListener != null || polygonClickListener != null
                    || circleClickListener != null || groundOverlayClickListener != null
                    || myLocationClickListener != null || customPoiListener != null
                    || (layerCache != null && layerCache.hasListener())) {
                // A pick is requested only if at least one click listener or feature callback is
                // set, or a cached layer has a listener. A tap with none of these picks nothing.
                controller.pickFeature(screenX, screenY);
            }
            // Any bound map reports true, whether or not a pick was requested; only an unbound map
            // returns false.
            result = true;
            return result;
        }
    };
}
