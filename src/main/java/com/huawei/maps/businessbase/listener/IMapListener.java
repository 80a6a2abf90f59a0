package com.huawei.maps.businessbase.listener;

import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.PointOfInterest;

/**
 * Map event callback
 */
public interface IMapListener {
    /**
     * Map click event
     *
     * @param latLng LatLng
     */
    default void onMapClick(LatLng latLng) {
    }

    /**
     * Mono-marker click event
     *
     * @param marker Marker
     */
    default void onMarkerClick(Marker marker) {
    }

    /**
     * Poi click asynchronous event
     *
     * @param poi Return PointOfInterest
     */
    default void onPoiClick(PointOfInterest poi) {
    }

    /**
     * Map long click event
     *
     * @param latLng LatLng
     */
    default void onMapLongClick(LatLng latLng) {
    }

    /**
     * Map move event
     */
    default void onCameraMove() {
    }

    /**
     * Map move start event
     */
    default void onCameraMoveStarted(int reason) {
    }

    /**
     * Map move completed event
     *
     * @param cameraPosition CameraPosition
     */
    default void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Indoor map entered
     *
     * @param parentId      Global id of the building
     * @param building      Building id
     * @param floor         Floor id
     * @param floorSubScript Floor number
     */
    default void onIndoorFocus(String parentId, String building, String floor, String floorSubScript) {
    }

    /**
     * Indoor map leaved
     */
    default void onIndoorLeave() {
    }

    /**
     * Traffic info point click event
     *
     * @param poi Return PointOfInterest of traffic info point
     */
    default void onTrafficPoiClick(PointOfInterest poi) {
    }

    /**
     * Custom Poi click event
     *
     * @param poi Return custom poi info.
     */
    default void onCustomPoiClick(CustomPoi poi) {
    }

    /**
     * Map zoom changed event
     *
     * @param latLng LatLng after zooming.
     * @param zoom zoom level after zooming.
     */
    default void onMapZoomChanged(LatLng latLng, float zoom) {
    }
}
