// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the native map that
// MapImpl drives. It draws nothing; it keeps the camera (position, zoom, tilt, rotation within the zoom
// limits), the styles and switches that read back, and the overlays added through it by id, and tells the
// camera listeners when the camera moves.
package com.huawei.map;

import android.util.Pair;

import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.map.mapapi.model.MapStyleOptions;
import com.huawei.map.mapapi.model.TileId;
import com.huawei.map.mapapi.model.VisibleRegion;
import com.huawei.map.mapcore.Point2D;
import com.huawei.map.utils.FeaturePickResponder;
import com.huawei.map.utils.MapGestureResponder;
import com.huawei.map.utils.MarkerDragResponder;
import com.huawei.map.utils.MapImpl;
import com.huawei.map.utils.TileOverlayHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a map's camera and settings in memory and draws nothing. moveCamera skips a null camera or
 * target, clamps zoom to the current limits, and leaves zoom, tilt or bearing unchanged when NaN.
 * It then calls the started, move, controller-added move (over a copy, so they may unregister),
 * change and idle listeners in turn, and last clears the pending cancelable callback before
 * finishing it. Overlay ids come from one counter starting at 1, shared with lane guides, which
 * get an id but are not kept. Changing one zoom limit re-clamps the zoom; resetZoomLevel does not.
 * Most other calls do nothing or return fixed values.
 */
public class MapController {
    private static final float DEFAULT_MIN_ZOOM = 3f;

    private static final float DEFAULT_MAX_ZOOM = 20f;

    private static final double EYE_DISTANCE_AT_ZOOM_0 = 4.0e7;

    private LatLng position = new LatLng(0, 0);

    private double zoom = DEFAULT_MIN_ZOOM;

    private double tilt;

    private double rotation;

    private float minZoom = DEFAULT_MIN_ZOOM;

    private float maxZoom = DEFAULT_MAX_ZOOM;

    private int width;

    private int height;

    private int[] padding = new int[4];

    private int mapType = 1;

    private int mapStyle;

    private int naviStyle;

    private int frameTime;

    private String langType;

    private String viewType;

    private boolean trafficEnabled;

    private boolean buildingsEnabled = true;

    private boolean buildings3dEnabled;

    private boolean laneEnabled;

    private LatLng myLocation;

    private long cameraCaptures;

    private int[] laneTraffic;

    private String laneGuideAttr;

    private int lastOverlayId;

    private final Map<Integer, Object> overlays = new LinkedHashMap<>();

    private HWMap.OnCameraMoveListener cameraMoveListener;

    private HWMap.OnCameraIdleListener cameraIdleListener;

    private HWMap.OnCameraMoveStartedListener cameraMoveStartedListener;

    private HWMap.OnCameraChangeListener cameraChangeListener;

    private final List<HWMap.OnCameraMoveListener> extraMoveListeners = new ArrayList<>();

    private HWMap.CancelableCallback cancelableCallback;

    /**
     * The size of the view the map is drawn in.
     */
    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Moves the camera (zoom kept within the limits) and tells the camera listeners: started, move,
     * change, idle; a pending cancelable callback finishes.
     */
    public void moveCamera(CameraPosition camera) {
        if (camera == null || camera.target == null) {
            return;
        }
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(1);
        }
        position = camera.target;
        if (!Float.isNaN(camera.zoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, camera.zoom));
        }
        if (!Float.isNaN(camera.tilt)) {
            tilt = camera.tilt;
        }
        if (!Float.isNaN(camera.bearing)) {
            rotation = camera.bearing;
        }
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        for (HWMap.OnCameraMoveListener listener : new ArrayList<>(extraMoveListeners)) {
            listener.onCameraMove();
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(new CameraPosition(position, (float) zoom, (float) tilt,
                (float) rotation));
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
        HWMap.CancelableCallback callback = cancelableCallback;
        cancelableCallback = null;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Keeps an overlay (its options) and answers its native id, starting at 1.
     */
    public int addOverlay(Object options) {
        int id = nextOverlayId();
        overlays.put(id, options);
        return id;
    }

    public void removeOverlay(int id) {
        overlays.remove(id);
    }

    /**
     * The options of the overlays drawn now, by native id, in the order they were added.
     */
    public Map<Integer, Object> getOverlays() {
        return overlays;
    }

    private int nextOverlayId() {
        return ++lastOverlayId;
    }

    public int getMapType() {
        return mapType;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public int[] getPadding() {
        return padding.clone();
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    public String getLangType() {
        return langType;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isLaneEnabled() {
        return laneEnabled;
    }

    public void addCameraMoveListenerByController(HWMap.OnCameraMoveListener arg0) {
        if (arg0 != null && !extraMoveListeners.contains(arg0)) {
            extraMoveListeners.add(arg0);
        }
    }

    public int addLaneGuide(LaneGuideOptions arg0) {
        return nextOverlayId();
    }

    public void addTileOverlayListener(TileOverlayHelper arg0) {
    }

    public List<Point2D> animateBindPositions(LatLng arg0, int arg1) {
        return new ArrayList<>();
    }

    public void appendLaneSegment(int arg0, LaneGuideOptions arg1) {
    }

    public long captureCamera() {
        return ++cameraCaptures;
    }

    public void clearGuideArrow() {
    }

    public boolean cutTileRenderArea(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }

    public void delDataBase() {
    }

    public boolean deleteTiles(String arg0, int arg1) {
        return false;
    }

    public void disasterRecoveryEnable(boolean arg0) {
    }

    public String getCurrFloorName() {
        return "";
    }

    public int getCurrentMapStyle() {
        return mapStyle;
    }

    public int getCurrentNaviStyle() {
        return naviStyle;
    }

    public List<TileId> getCurrentScreenTileIds() {
        return new ArrayList<>();
    }

    public String getDirbyType(int arg0) {
        return "";
    }

    public void getFileLock() {
    }

    public int getFrameTime() {
        return frameTime;
    }

    public int getHeight() {
        return height;
    }

    public int getLaneAnimateState(int arg0) {
        return 0;
    }

    public LatLng getLaneBubblePosition(int arg0, float arg1, int arg2) {
        return null;
    }

    public List<Pair<LatLng, Float>> getLaneDynArrowsInfo(int arg0) {
        return new ArrayList<>();
    }

    public double getLaneEntranceAngle(int arg0) {
        return 0;
    }

    public LatLng getLaneEntrancePosition(int arg0) {
        return null;
    }

    public List<List<LatLng>> getLaneFenceLines(int arg0) {
        return new ArrayList<>();
    }

    public List<List<LatLng>> getLaneTurningPoints(int arg0) {
        return new ArrayList<>();
    }

    public LatLng getPosition() {
        return position;
    }

    public double getRotation() {
        return rotation;
    }

    public TileId getTileIdFromLonLat(double arg0, double arg1, int arg2) {
        // web-mercator tile that holds the point at this zoom
        int count = 1 << arg2;
        int x = (int) Math.floor((arg0 + 180.0) / 360.0 * count);
        double latRad = Math.toRadians(arg1);
        int y = (int) Math.floor((1 - Math.log(Math.tan(latRad) + 1 / Math.cos(latRad)) / Math.PI) / 2 * count);
        return new TileId(Math.max(0, Math.min(count - 1, x)), Math.max(0, Math.min(count - 1, y)), arg2);
    }

    public double getTilt() {
        return tilt;
    }

    public int[] getTrafficIncidentDisplay() {
        return new int[0];
    }

    public int[] getTrafficStateDisplay() {
        return new int[0];
    }

    public VisibleRegion getVisibleRegion() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public double getZoom() {
        return zoom;
    }

    public double getZoomByDistanceToCenter(double arg0) {
        // the zoom at which the eye is this far (projected units) above the target; one zoom step halves it
        return arg0 <= 0 ? maxZoom : Math.max(minZoom, Math.min(maxZoom, Math.log(EYE_DISTANCE_AT_ZOOM_0 / arg0) / Math.log(2)));
    }

    public void hideFence() {
    }

    public boolean isConstructBuilding() {
        return false;
    }

    public boolean isInitSuccess() {
        return true;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean loadRawResourceStyle(MapStyleOptions arg0) {
        return true;
    }

    public boolean offlineFileDelete(String arg0) {
        return false;
    }

    public void offlineFileReady(String arg0) {
    }

    public void offlineMapEnabled(boolean arg0) {
    }

    public void onAppResume() {
    }

    public void pickFeature(float arg0, float arg1) {
    }

    public void printRenderDebugLog(boolean arg0) {
    }

    public void releaseFileLock() {
    }

    public void removeCameraMoveListenerByController(HWMap.OnCameraMoveListener arg0) {
        extraMoveListeners.remove(arg0);
    }

    public void removePolygon(int arg0) {
        overlays.remove(arg0);
    }

    public boolean render3DTerrain(boolean arg0) {
        return true;
    }

    public void requestRender() {
    }

    public void resetZoomLevel() {
        minZoom = DEFAULT_MIN_ZOOM;
        maxZoom = DEFAULT_MAX_ZOOM;
    }

    public boolean set3dBuildingEnabled(boolean arg0) {
        buildings3dEnabled = arg0;
        return true;
    }

    public void setAutoZoom(boolean arg0) {
    }

    public void setAutoZoomControlArea(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setAutoZoomCrossingPoints(int arg0, LatLng arg1) {
    }

    public void setAutoZoomCrossingPointsWithType(int arg0, LatLng arg1, int arg2) {
    }

    public boolean setAutoZoomLevel(float arg0, float arg1) {
        return true;
    }

    public void setAutoZoomMarkerScreenPosition(int arg0, int arg1) {
    }

    public void setAutoZoomSpeed(double arg0) {
    }

    public void setBoundsForCamera(LatLngBounds arg0) {
    }

    public void setBubbleViewArea(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setBubbleViewAreaRects(List<List<Integer>> arg0) {
    }

    public void setBuildingsEnabled(boolean arg0) {
        buildingsEnabled = arg0;
    }

    public void setCancelableCallback(HWMap.CancelableCallback arg0) {
        cancelableCallback = arg0;
    }

    public void setCommonDir(int arg0, String arg1) {
    }

    public void setCommonRootDir(String arg0) {
    }

    public void setCurrentLocation(double arg0, double arg1, float arg2, float arg3) {
        myLocation = new LatLng(arg1, arg0);
    }

    public void setDataBaseChangedListener(MapImpl.DataStore arg0) {
    }

    public void setDataBaseState(boolean arg0) {
    }

    public boolean setDataReuse(int arg0, List<Integer> arg1) {
        return true;
    }

    public void setDebugFlag(int arg0, boolean arg1) {
    }

    public void setDeveloper(boolean arg0) {
    }

    public void setDoubleTapResponder() {
    }

    public void setErrorReportListener(HWMap.ErrorReportListener arg0) {
    }

    public void setFlyAnimate(LatLng arg0, float arg1, float arg2, float arg3, float arg4) {
    }

    public void setFrameTime(int arg0) {
        frameTime = arg0;
    }

    public void setHybricDataBaseState(int arg0, boolean arg1) {
    }

    public void setHybricDbVersion(int arg0, String arg1) {
    }

    public void setIndoorViewListener(HWMap.IndoorViewListener arg0) {
    }

    public boolean setLaneEnabled(boolean arg0, int arg1) {
        laneEnabled = arg0;
        return true;
    }

    public void setLangType(String arg0) {
        langType = arg0;
    }

    public void setLatLngBoundsCenter(LatLngBounds arg0, LatLng arg1, int arg2) {
    }

    public boolean setLodinNavi(boolean arg0, double arg1, double arg2, int arg3) {
        return true;
    }

    public void setLongPressResponder(MapGestureResponder arg0) {
    }

    public void setMaxZoomLevel(float arg0) {
        maxZoom = arg0;
        zoom = Math.min(zoom, maxZoom);
    }

    public void setMinZoomLevel(float arg0) {
        minZoom = arg0;
        zoom = Math.max(zoom, minZoom);
    }

    public void setMultPointerTapResponder() {
    }

    public void setNaviDynamicFPS(boolean arg0, int arg1) {
    }

    public void setNaviType(int arg0) {
    }

    public void setOnCameraChangeListener(HWMap.OnCameraChangeListener arg0) {
        cameraChangeListener = arg0;
    }

    public void setOnCameraIdleListener(HWMap.OnCameraIdleListener arg0) {
        cameraIdleListener = arg0;
    }

    public void setOnCameraMoveListener(HWMap.OnCameraMoveListener arg0) {
        cameraMoveListener = arg0;
    }

    public void setOnCameraMoveStartedListener(HWMap.OnCameraMoveStartedListener arg0) {
        cameraMoveStartedListener = arg0;
    }

    public void setOnTrafficDataListener(HWMap.TrafficDataListener arg0) {
    }

    public void setOverlayClickable(int arg0, boolean arg1, int arg2) {
    }

    public boolean setPadding(int arg0, int arg1, int arg2, int arg3) {
        padding = new int[] {arg0, arg1, arg2, arg3};
        return true;
    }

    public void setPanResponder(MapGestureResponder arg0) {
    }

    public boolean setPolygonVisible(int arg0, boolean arg1) {
        return overlays.containsKey(arg0);
    }

    public void setRequestRenderEnabled(boolean arg0) {
    }

    public void setRotateResponder() {
    }

    public void setScaleResponder(MapGestureResponder arg0) {
    }

    public void setShoveResponder() {
    }

    public void setShowIndoorState(boolean arg0) {
    }

    public void setSkyImage(String arg0) {
    }

    public void setStatus(boolean arg0, boolean arg1, boolean arg2) {
    }

    public boolean setStyleChangeAnimationEnable(boolean arg0) {
        return true;
    }

    public void setStyleDir(String arg0) {
    }

    public void setTapResponder(MapGestureResponder arg0) {
    }

    public void setTapScrollResponder() {
    }

    public void setTiltUpdate(boolean arg0) {
    }

    public void setTouchResponder() {
    }

    public void setTrafficDisabled() {
        trafficEnabled = false;
    }

    public void setTrafficEnabled() {
        trafficEnabled = true;
    }

    public void setTrafficIncidentDisplay(int[] arg0, boolean arg1) {
    }

    public void setTrafficIncidentDisplayByEventCode(int arg0, int[] arg1, boolean arg2) {
    }

    public void setTrafficStateDisplay(int[] arg0, boolean arg1) {
    }

    public void setUrlCancelListener(HWMap.UrlCancelListener arg0) {
    }

    public void setUrlRequestListener(HWMap.UrlRequestListener arg0) {
    }

    public boolean setViewPoint(int arg0) {
        return true;
    }

    public void setViewType(String arg0) {
        viewType = arg0;
    }

    public void setVmpChangedRequestListener(HWMap.VmpChangedListener arg0) {
    }

    public void setZoomByFixedPoint(boolean arg0, float arg1, float arg2) {
    }

    public void stopAnimation() {
    }

    public void switchIndoorFloor(String arg0, String arg1) {
    }

    public boolean switchMapStyle(int arg0) {
        mapStyle = arg0;
        return true;
    }

    public void switchMapType(int arg0) {
        mapType = arg0;
    }

    public boolean switchNaviStyle(int arg0) {
        naviStyle = arg0;
        return true;
    }

    public void terrain3DScale(float arg0) {
    }

    public boolean updateLaneGuideAttr(String arg0) {
        laneGuideAttr = arg0;
        return true;
    }

    /**
     * The lane guide attributes (JSON) last sent.
     */
    public String getLaneGuideAttr() {
        return laneGuideAttr;
    }

    public void updateMapStyle() {
    }

    public void updateTraffic(int[] arg0) {
        laneTraffic = arg0;
    }

    /**
     * The triangle indexes last sent for a lane guide's traffic.
     */
    public int[] getLaneTraffic() {
        return laneTraffic;
    }

    public boolean addGuideArrow(double longitude, double latitude, float angle) {
        return addOverlay(new double[] {longitude, latitude, angle}) > 0;
    }

    public boolean buildFence(List<LatLng> positions, int id, double height, double gap, int type, double multiple) {
        return positions != null && !positions.isEmpty() && addOverlay(positions) > 0;
    }

    public void removeLayer(int id) {
        overlays.remove(id);
    }

    public void setFeatureCompleteListener(HWMap.OnFeatureCompleteListener listener, int type, int subType) {
    }

    public void setFeaturePickListener(FeaturePickResponder responder) {
    }

    public void setLaneFenceAutoDisplay(int laneId, boolean autoDisplay, double height, double gap) {
    }

    public void setMarkerDragListener(MarkerDragResponder responder) {
    }

    public void setOnCameraMoveCanceledListener(HWMap.OnCameraMoveCanceledListener listener) {
    }

    public void setOnMapTouchListener(HWMap.OnMapTouchListener listener) {
    }
}
