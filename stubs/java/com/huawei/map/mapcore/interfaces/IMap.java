// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): the map as the
// renderer's views drive it; MapImpl (com.huawei.map.utils) implements it.
package com.huawei.map.mapcore.interfaces;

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

public interface IMap {
    boolean cutTileRenderArea(int top, int left, int right, int bottom);

    boolean deleteOfflineFile(String path);

    void offlineFileReady(String path);

    void updateMapStyle();

    void hideFence();

    void deleteDataBase();

    String getCurrentFloor();

    int[] getTrafficStateDisplay();

    void getFileLock();

    void releaseFileLock();

    void clear();

    IProjection getProjection();

    int getFrameTime();

    void setFrameTime(int frameTime);

    List<TileId> getCurrentScreenTileIds();

    int getWidth();

    ICameraGestureController getCameraGestureController();

    boolean setViewPoint(int viewPoint);

    CameraPosition getCameraPosition();

    void setViewType(String viewType);

    void setTrafficEnabled(boolean trafficEnabled);

    boolean isTrafficEnabled();

    String getViewType();

    String getLanguage();

    void setLocationEnabled(boolean enabled);

    void setCommonDir(int versionValue, String versionName);

    void stopAnimation();

    void setSkyImage(String skyImagePath);

    int getNaviStyle();

    void setTrafficIncidentDisplay(int[] show, boolean enable);

    boolean isBuildingsEnabled();

    void setBuildingsEnabled(boolean enabled);

    int getHeight();

    boolean setPadding(int left, int top, int right, int bottom);

    void setMapType(int type);

    int getMapType();

    void setSecondarySource(LocationSource source);

    void setTerrain3DScale(float scale);

    boolean render3DTerrain(boolean enabled);

    String getDirByType(int type);

    void setLanguage(String language);

    void setDisasterRecoveryEnabled(boolean enabled);

    void setDataBaseState(boolean state);

    void setOfflineMapEnabled(boolean state);

    void setDebugFlag(boolean enableDebug);

    boolean loadMapStyle(MapStyleOptions style);

    void printRenderDebugLog(boolean isPrint);

    boolean switchNaviStyle(int naviStyle);

    void setNaviType(int naviType);

    void set3DBuildingEnabled(boolean enable);

    void setLaneEnabled(boolean enable, int index);

    boolean switchMapStyle(int style);

    int getMapStyle();

    void resetZoomLevel();

    void setStyleChangeAnimationEnable(boolean enable);

    void setShowIndoorState(boolean showIndoor);

    void setIndoorViewListener(HWMap.IndoorViewListener listener);

    void switchIndoorFloor(String buildingId, String floorName);

    void setTiltUpdate(boolean enabled);

    void setFeatureCompleteListener(HWMap.OnFeatureCompleteListener listener, int type, int subType);

    void setMinZoom(float pmin);

    void setMaxAutoZoom(float maxZoom);

    void setMinAutoZoom(float minZoom);

    void setOnMapLongClickListener(HWMap.OnMapLongClickListener listener);

    void setOnMapTouchCallback(MapListeners.MapTouchCallback callback);

    void setOnMapClickListener(HWMap.OnMapClickListener listener);

    void setOnMapTouchListener(HWMap.OnMapTouchListener listener);

    void setOnFeatureDataListener(MapListeners.FeatureDataListener listener);

    void setContentDescription(String description);

    void setRequestRenderEnabled(boolean enabled);

    boolean setDataReuse(int type, List<Integer> list);

    void setOnCameraIdleListener(HWMap.OnCameraIdleListener listener);

    void setOnCameraMoveStartedListener(HWMap.OnCameraMoveStartedListener listener);

    void setOnCameraMoveListener(HWMap.OnCameraMoveListener listener);

    void setOnMarkerClickListener(HWMap.OnMarkerClickListener listener);

    void setOnPolylineClickListener(HWMap.OnPolylineClickListener listener);

    void setOnPolygonClickListener(HWMap.OnPolygonClickListener listener);

    void setOnCircleClickListener(HWMap.OnCircleClickListener listener);

    void setOnGroundOverlayClickListener(HWMap.OnGroundOverlayClickListener listener);

    void setOnCustomPoiClickListener(HWMap.OnCustomPoiClickListener listener);

    void setOnNavilineClickListener(HWMap.OnNavilineClickListener listener);

    void setFeatureListener(MapListeners.FeatureClickListener listener);

    void setFeatureCallback(MapListeners.FeaturePickCallback callback);

    void setOnCameraMoveCanceledListener(HWMap.OnCameraMoveCanceledListener listener);

    void setMaxZoom(float pmax);

    void setZoomByFixedPoint(boolean isZoomIn, float screenX, float screenY);

    void moveCamera(CameraUpdate update);

    void setBoundsCenter(LatLngBounds bound, LatLng center, int mapWidth);

    TileId getTileIdFromLonLat(double lon, double lat, int zoom);

    void moveCameraFree(FreeCameraPosition freeCameraPosition);

    void moveCameraWithMarker(CameraUpdate cameraUpdate, long duration, Marker marker);

    void moveCameraWithNaviLine(CameraUpdate cameraUpdate, long duration, Marker marker, Naviline naviLine, int tag);

    int moveLaneCamera(CameraPosition cameraPosition, long duration, Marker marker, LaneGuide laneGuide);

    void moveCameraDefault(CameraUpdate update);

    void moveCameraWithCallback(CameraUpdate cameraUpdate, HWMap.CancelableCallback callback);

    void moveCameraWithDuration(CameraUpdate cameraUpdate, long duration, HWMap.CancelableCallback callback);

    void animateCameraFly(CameraPosition position, long duration, float speed, HWMap.CancelableCallback callback);

    IHeatMap addHeatMap(String heatMapTag, HeatMapOptions options);

    boolean addGuideArrow(GuideArrowOptions guidArrowOptions);

    void setAutoZoomMarkerScreenPosition(int screenPosX, int screenPosY);

    void setInfoWindowAdapter(HWMap.InfoWindowAdapter adapter);

    void snapshot(MapListeners.SnapshotReadyCallback callback, Bitmap bitmap);

    void setAutoZoomCrossingPoints(int type, LatLng point);

    void setAutoZoomCrossingPointsWithType(int type, LatLng point, int crossingType);

    void setAutoZoomRange(float minZoom, float maxZoom);

    void setAutoZoomControlArea(int left, int top, int right, int bottom);

    void setBubbleViewArea(int left, int top, int right, int bottom);

    void setBubbleViewAreaRects(List<List<Integer>> list);

    void setMarkerEventCallback(MapListeners.MarkerEventCallback callback);

    void setMarkerStateCallback(MapListeners.MarkerStateCallback callback);

    void setMarkerCallback(MapListeners.MarkerCallback callback);

    void setOnMyLocationChangeListener(HWMap.OnMyLocationChangeListener listener);

    void setOnMyLocationClickListener(HWMap.OnMyLocationClickListener listener);

    void setOnMarkerDragListener(HWMap.OnMarkerDragListener listener);

    void setUrlRequestListener(HWMap.UrlRequestListener listener);

    void setUrlCancelListener(HWMap.UrlCancelListener listener);

    void setErrorReportListener(HWMap.ErrorReportListener listener);

    void setVmpChangedListener(HWMap.VmpChangedListener listener);

    void setTrafficDataListener(HWMap.TrafficDataListener listener);

    Location getLocation();

    void setPrimarySource(LocationSource primarySource);

    IMarker addMarker(MarkerOptions options);

    IMarker addCompassMarker(CompassMarkerOptions compassmarkerOption);

    ICustomPoi addCustomPoi(CustomPoiOptions customPoiOption);

    ILayer addLayer(LayerOption options);

    ICustomLayer addCustomLayer(DataOptions dataOptions, String path);

    void deleteTiles(String key, int type);

    IPolyline addPolyline(PolylineOptions polylinesOption);

    INaviline addNaviLine(NavilineOptions options);

    INavigateArrow addNaviArrow(NavigateArrowOptions naviArrowOption);

    IPolygon addPolygon(PolygonOptions polygonOption);

    IGroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions);

    ICircle addCircle(CircleOptions circleOption);

    void clearGuideArrow();

    ILaneGuide addLaneGuide(LaneGuideOptions laneGuideOption);

    ITileOverlay addTileOverlay(TileOverlayOptions tileOverlayOptions);

    void setBoundsForCamera(LatLngBounds boundsForCamera);

    boolean isConstructBuilding();

    void applyLaneGuide(CameraPosition cameraPosition, long duration, Marker marker, LaneGuide laneGuide);

    void setNaviDynamicFPS(boolean dynamicFPSFlag, int targetFPS);

    void setTrafficIncidentDisplayByEventCode(int eventCode, int[] displayTypes, boolean enable);

    void setStyleDir(String dirPath);

    int[] getTrafficIncidentDisplay();

    void setTrafficStateDisplay(int[] show, boolean enable);

    void setAutoZoomSpeed(double speed);

    float getMinZoom();

    float getMaxZoom();

    float getMinAutoZoom();

    float getMaxAutoZoom();

    void setOnCameraChangeListener(HWMap.OnCameraChangeListener listener);

    void animateCamera(CameraPosition position, long duration, HWMap.CancelableCallback callback);

    void setCommonRootDir(String rootDir);

    void setHybridDbVersion(int dbVersionValue, String dbVersionName);

    void setHybridDataBaseState(int versionValue, boolean state);

    void setAutoZoom(boolean autoZoomFlag);

    boolean setLodinNavi(boolean enable, double lon, double lat, int roadClass);

    boolean isLocationEnabledFlag();
}
