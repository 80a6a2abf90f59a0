/*
 * Records the settings the app sets and hands camera moves, markers, polylines and clear to the
 * IMap given at construction; without one, it applies each CameraUpdate to its own camera. Every
 * animation here ends at once, and the listeners passed to the setters are dropped, so none of
 * them is ever called.
 */
package com.huawei.map.mapapi;

import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.Circle;
import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.MapStyleOptions;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.Naviline;
import com.huawei.map.mapapi.model.NavilineOptions;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.map.mapapi.model.Polyline;
import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapapi.model.PullMapRequestBean;
import com.huawei.map.mapapi.model.VmpChangedRequestBean;
import com.huawei.map.mapcore.interfaces.IMap;
import com.huawei.map.mapcore.interfaces.IMarker;
import com.huawei.map.utils.MarkerLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class HWMap {
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f);

    /**
     * The map that takes the camera, markers and polylines (MapView's MapImpl); without one, this
     * stand-in keeps the camera itself.
     */
    private final IMap map;

    public HWMap() {
        this(null);
    }

    public HWMap(IMap map) {
        this.map = map;
    }
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final Map<Integer, String> commonDirs = new HashMap<>();
    private int mapType = 1;
    private int normalMapStyle;
    private int naviStyle;
    private String viewType;
    private String langType;
    private String skyImage;
    private MapStyleOptions mapStyle;
    private final int[] padding = new int[4];
    private boolean buildingsEnabled;
    private boolean buildings3dEnabled;
    private boolean myLocationEnabled;
    private boolean offlineMapEnabled;
    private boolean dataBaseEnabled;
    private boolean autoZoom;
    private int frameTime;

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface IndoorViewListener {
        void onIndoorFocus(String buildingId, String buildingName, String floorId, String floorName);

        void onIndoorLeave();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCustomPoiClickListener {
        void onCustomPoiClick(CustomPoi customPoi);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnNavilineClickListener {
        void onNavilineClick(Naviline naviline);
    }

    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest pointOfInterest);
    }

    public interface OnTrafficPoiClickListener {
        void onTrafficPoiClick(PointOfInterest pointOfInterest);
    }

    public interface TrafficDataListener {
        void onTrafficData(boolean isTrafficAvailable);
    }

    public interface UrlRequestCallback {
        void onResponse(byte[] data, int code);

        void onFailure(int code);
    }

    public interface UrlRequestListener {
        boolean startUrlRequest(PullMapRequestBean pullMapRequestBean, UrlRequestCallback urlRequestCallback);
    }

    public interface UrlCancelListener {
        void cancelUrlRequest(PullMapRequestBean pullMapRequestBean);
    }

    public interface VmpChangedListener {
        boolean vmpChangedRequest(List<VmpChangedRequestBean> requestBeanList, UrlRequestCallback urlRequestCallback);
    }

    public interface InfoWindowAdapter {
        android.view.View getInfoWindow(Marker marker);

        android.view.View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnFeatureCompleteListener {
        void onFeatureComplete(int type, int subType);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(Object groundOverlay);
    }

    public interface OnMapTouchListener {
        void onTouch(android.view.MotionEvent event);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(android.location.Location location);
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(android.location.Location location);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Object polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface ErrorReportListener {
        void onErrorReport(int code, String message);
    }

    /**
     * The circle is not handed to the bound map, unlike markers and polylines, so it exists only
     * in the returned object.
     */
    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    public CustomPoi addCustomPoi(CustomPoiOptions options) {
        return new CustomPoi(options);
    }

    public Marker addMarker(MarkerOptions options) {
        if (map != null) {
            IMarker marker = map.addMarker(options);
            if (marker instanceof MarkerLayer && ((MarkerLayer) marker).getMarker() != null) {
                return ((MarkerLayer) marker).getMarker();
            }
        }
        return new Marker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        if (map != null) {
            map.addPolyline(options);
        }
        // The returned polyline is not linked to what the bound map received, so changing it
        // affects nothing else.
        return new Polyline();
    }

    public Naviline addNaviLine(NavilineOptions options) {
        return new Naviline();
    }

    /** Removes every overlay; nothing is drawn, so there is nothing to remove. */
    public void clear() {
        if (map != null) {
            map.clear();
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (map != null) {
            map.moveCamera(update);
            return;
        }
        cameraPosition = update.apply(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored and onFinish runs before this method returns, whereas a real map
     * calls it when the animation ends; onCancel is never called here.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCameraWithMarker(CameraUpdate update, long duration, Marker marker) {
        if (map != null) {
            map.moveCameraWithMarker(update, duration, marker);
            return;
        }
        moveCamera(update);
    }

    public void animateCameraByFly(CameraPosition position, long duration, CancelableCallback callback) {
        moveCamera(CameraUpdateFactory.newCameraPosition(position));
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        if (map != null) {
            return map.getCameraPosition();
        }
        return cameraPosition;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getNormalMapStyle() {
        return normalMapStyle;
    }

    /** Keeps the style; answers true (the style was taken). */
    public boolean setNormalMapStyle(int normalMapStyle) {
        this.normalMapStyle = normalMapStyle;
        return true;
    }

    public void setNaviStyle(int naviStyle) {
        this.naviStyle = naviStyle;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setMapStyle(MapStyleOptions mapStyle) {
        this.mapStyle = mapStyle;
    }

    public void setSkyImage(String skyImage) {
        this.skyImage = skyImage;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** No traffic layer is drawn, so no traffic state is shown. */
    public int[] getTrafficStateDisplay() {
        return new int[0];
    }

    public void setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
    }

    public void set3dBuildingEnabled(boolean enabled) {
        this.buildings3dEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOfflineMapEnabled(boolean enabled) {
        this.offlineMapEnabled = enabled;
    }

    public void setDataBaseEnabled(boolean enabled) {
        this.dataBaseEnabled = enabled;
    }

    public void setHybricDataBaseEnabled(int type, boolean enabled) {
    }

    public void setHybricDbVersion(int type, String version) {
    }

    public void setCommonDir(int type, String dir) {
        commonDirs.put(type, dir);
    }

    public void setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
    }

    public void setAutoZoomMarkerScreenPosition(int x, int y) {
    }

    /** The screen point the map treats as its centre (camera moves keep the target there). */
    public int pointToCenterX = -1;
    public int pointToCenterY = -1;

    public void setPointToCenter(int x, int y) {
        pointToCenterX = x;
        pointToCenterY = y;
    }

    /**
     * The screen point is ignored, and zoom changes by one level about the camera target, so
     * zooming in from 10 gives 11.
     */
    public void setZoomByFixedPoint(boolean zoomIn, float x, float y) {
        moveCamera(CameraUpdateFactory.zoomBy(zoomIn ? 1f : -1f));
    }

    public void setFrameTime(int frameTime) {
        this.frameTime = frameTime;
    }

    public void showDataVersion(boolean show) {
    }

    public void printRenderDebugLog(boolean print) {
    }

    public void onUpdateMapStyle() {
    }

    public void getFileLock() {
    }

    public void releaseFileLock() {
    }

    public void deleteOfflineTiles(String name) {
    }

    public void deleteTiles(String name) {
    }

    /** No offline file is held by the renderer, so there is nothing to delete. */
    public boolean offlineFileDelete(String name) {
        return false;
    }

    public void offlineFileReady(String name) {
    }

    public void setErrorReportListener(ErrorReportListener listener) {
    }

    public void setIndoorViewListener(IndoorViewListener listener) {
    }

    /**
     * Like every listener setter in this stub, this one drops the listener, so camera changes are
     * never reported.
     */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    }

    public void setOnCustomPoiClickListener(OnCustomPoiClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnNavilineClickListener(OnNavilineClickListener listener) {
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
    }

    public void setOnTrafficDataListener(TrafficDataListener listener) {
    }

    public void setOnTrafficPoiClickListener(OnTrafficPoiClickListener listener) {
    }

    public void setUrlRequestListener(UrlRequestListener listener) {
    }

    public void setUrlCancelListener(UrlCancelListener listener) {
    }

    public void setVmpChangedListener(VmpChangedListener listener) {
    }
}
