/*
 * Keeps one shared registry of the overlays drawn on a single HWMap: custom POIs, markers,
 * polylines, navi lines and circles, each wrapped together with the options used to draw it. Add
 * methods draw the object with light or dark options, chosen by UIModeUtil.isDarkMode, store the
 * wrapper and return its id. Remove methods match wrappers by tag or id, take the object off the
 * map and drop the wrapper. After a mode change, refreshForUiMode redraws POIs, markers and
 * polylines from their stored options, keeping their tags, and then runs a page adapter. setMap
 * must be called first; until then, and after clearMap, add and refresh calls do nothing.
 */
package com.huawei.petal.ride.travel.util;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStep;
import com.huawei.hms.navi.navibase.model.MapTrafficStatus;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.Circle;
import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.Naviline;
import com.huawei.map.mapapi.model.NavilineOptions;
import com.huawei.map.mapapi.model.Polyline;
import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapapi.model.animation.LineAnimation;
import com.huawei.map.mapapi.model.animation.LineExtendAnimation;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.utils.NaviLineColorUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.traffic.MapTrafficUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton reached through getInstance. Every list is a CopyOnWriteArrayList, so the forEach
 * removal loops below can remove from the list they walk: each loop iterates a snapshot and never
 * sees a ConcurrentModificationException.
 */
public class TravelMapManager {

    // The map all wrapped overlays below are drawn on.
    public HWMap hwMap;

    /**
     * Custom POI wrappers. Each one keeps the drawn POI and both option sets, so refreshCustomPois
     * can redraw it for the current mode.
     */
    public final CopyOnWriteArrayList<WrapCustomPoi> poiWraps = new CopyOnWriteArrayList<>();

    /**
     * Marker wrappers with both option sets, read by findMarker and redrawn by refreshMarkers.
     */
    public final CopyOnWriteArrayList<WrapMarker> markerWraps = new CopyOnWriteArrayList<>();

    /**
     * Polyline wrappers with both option sets, redrawn by refreshPolylines.
     */
    public final CopyOnWriteArrayList<WrapPolyline> polylineWraps = new CopyOnWriteArrayList<>();

    /**
     * Navi line wrappers. Each holds a single option set, and refreshForUiMode does not redraw
     * them.
     */
    public final CopyOnWriteArrayList<WrapNaviLine> naviLineWraps = new CopyOnWriteArrayList<>();

    /**
     * Circle wrappers, used only for tag removal and clearMap. They are not redrawn on a mode
     * change.
     */
    public final CopyOnWriteArrayList<WrapCircle> circleWraps = new CopyOnWriteArrayList<>();

    public boolean uiFlag = false;

    public IUIModeAdapter registeredUiModeAdapter;

    public Coordinate coordinate = null;

    /**
     * Copies latitude and longitude unchanged into a map LatLng.
     */
    public static LatLng naviLatLngToLatLng(@NonNull NaviLatLng naviLatLng) {
        return new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
    }

    public static LatLng toLatLng(@NonNull Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * The Location gets an empty provider name and only latitude and longitude. Every other field,
     * such as time or accuracy, keeps its default.
     */
    public static Location toLocation(@NonNull LatLng latLng) {
        Location location = new Location("");
        location.setLongitude(latLng.longitude);
        location.setLatitude(latLng.latitude);
        return location;
    }

    /**
     * Private, so the one instance can only come from Holder.
     */
    private TravelMapManager() {
    }

    /**
     * Returns Holder.INSTANCE, which is created when the Holder class is first initialised.
     */
    public static synchronized TravelMapManager getInstance() {
        return TravelMapManager.Holder.getInstance();
    }

    public void setMap(HWMap hwMap) {
        this.hwMap = hwMap;
    }

    /**
     * Removes every circle whose tag equals the given tag. A circle added with a null tag has no
     * tag set, so tag.equals never matches it.
     */
    public void removeCirclesByTag(@NonNull Object tag) {
        this.circleWraps.forEach(circle -> removeCircleByTag(tag, circle));
    }

    /**
     * Passes the same options twice, so the circle looks the same in light and dark mode.
     */
    public String addCircle(@NonNull CircleOptions circleOptions, @Nullable Object tag) {
        return addCircleWithOptions(circleOptions, circleOptions, tag);
    }

    public String addCircleWithOptions(@NonNull CircleOptions circleOptions,
                                       @NonNull CircleOptions secondaryOptions,
                                       @Nullable Object tag) {
        // Without a map, nothing is drawn or stored and "" is returned. No later find or remove
        // call can reach that id.
        if (hwMap == null) {
            return "";
        }

        WrapCircle wrapCircle = new WrapCircle(circleOptions, secondaryOptions);
        // In dark mode, secondaryOptions are drawn. Otherwise circleOptions are drawn. The wrapper
        // keeps both for later.
        CircleOptions options = UIModeUtil.isDarkMode() ? secondaryOptions : circleOptions;
        Circle circle = hwMap.addCircle(options);
        wrapCircle.setCircle(circle);
        if (ObjectUtil.isNotNull(tag)) {
            circle.setTag(tag);
        }
        circle.setVisible(true);
        // The wrapper is stored only after the circle is drawn, so every stored circle wrapper has
        // a circle.
        circleWraps.add(wrapCircle);
        return wrapCircle.getId();
    }

    /**
     * A null wrapper, or one without a circle, is skipped. Tags are compared with equals, so an
     * equal but distinct tag object also matches.
     */
    private void removeCircleByTag(Object tag, WrapCircle wrapCircle) {
        Circle circle = Optional.ofNullable(wrapCircle)
                .map(WrapCircle::getCircle)
                .orElse(null);
        if (circle != null && tag.equals(circle.getTag())) {
            // The circle leaves the map before its wrapper leaves the list.
            circle.remove();
            this.circleWraps.remove(wrapCircle);
        }
    }

    /**
     * Removes every POI wrapper whose id equals id, compared with TextUtils.equals.
     */
    public void removePoisById(@NonNull String id) {
        this.poiWraps.forEach(customPoi -> removePoiById(id, customPoi));
    }

    /**
     * The same options serve both modes, so a later refresh redraws the POI unchanged.
     */
    public String addCustomPoi(@NonNull CustomPoiOptions customPoiOptions, @Nullable Object tag) {
        return addCustomPoiWithOptions(customPoiOptions, customPoiOptions, tag);
    }

    public String addCustomPoiWithOptions(@NonNull CustomPoiOptions poiOptions,
                                          @NonNull CustomPoiOptions secondaryPoiOpt,
                                          @Nullable Object tag) {
        if (hwMap == null) {
            return "";
        }
        WrapCustomPoi wrapCustomPoi = new WrapCustomPoi(poiOptions, secondaryPoiOpt);
        // Dark mode draws secondaryPoiOpt, light mode draws poiOptions.
        CustomPoiOptions options = UIModeUtil.isDarkMode() ? secondaryPoiOpt : poiOptions;
        CustomPoi customPoi = hwMap.addCustomPoi(options);
        wrapCustomPoi.setPoi(customPoi);
        if (ObjectUtil.isNotNull(tag)) {
            customPoi.setTag(tag);
        }
        customPoi.setVisible(true);
        poiWraps.add(wrapCustomPoi);
        return wrapCustomPoi.getId();
    }

    public void removePoisByTag(@NonNull Object tag) {
        this.poiWraps.forEach(customPoi -> removePoiByTag(tag, customPoi));
    }

    /**
     * A wrapper whose id is null is compared as an empty string. On a match, the wrapper is
     * dropped even if it holds no POI, whereas tag removal needs a POI to compare against.
     */
    private void removePoiById(@NonNull String id, WrapCustomPoi wrapCustomPoi) {
        String tmpId = Optional.ofNullable(wrapCustomPoi)
                .map(WrapCustomPoi::getId)
                .orElse("");
        if (TextUtils.equals(tmpId, id)) {
            Optional.ofNullable(wrapCustomPoi)
                    .map(WrapCustomPoi::getPoi)
                    .ifPresent(CustomPoi::remove);
            this.poiWraps.remove(wrapCustomPoi);
        }
    }

    /**
     * A wrapper without a POI is never matched, because the tag is read from the drawn POI.
     */
    private void removePoiByTag(Object tag, WrapCustomPoi customPoi) {
        CustomPoi poi = Optional.ofNullable(customPoi)
                .map(WrapCustomPoi::getPoi)
                .orElse(null);
        if (poi != null && tag.equals(poi.getTag())) {
            poi.remove();
            this.poiWraps.remove(customPoi);
        }
    }

    /**
     * Removes every marker whose tag equals the given tag. Markers without a tag stay.
     */
    public void removeMarkersByTag(@NonNull Object tag) {
        this.markerWraps.forEach(marker -> removeMarkerByTag(tag, marker));
    }

    /**
     * Same options for both modes.
     */
    public String addMarker(@NonNull MarkerOptions markerOptions, @Nullable Object tag) {
        return addMarkerWithOptions(markerOptions, markerOptions, tag);
    }

    public String addMarkerWithOptions(@NonNull MarkerOptions markerOptions,
                                       @NonNull MarkerOptions secondaryOptions,
                                       @Nullable Object tag) {
        if (hwMap == null) {
            return "";
        }
        WrapMarker wrapMarker = new WrapMarker(markerOptions, secondaryOptions);
        // Dark mode draws secondaryOptions. Both option sets are stored so refreshMarker can
        // switch between them.
        MarkerOptions options = UIModeUtil.isDarkMode() ? secondaryOptions : markerOptions;
        Marker marker = hwMap.addMarker(options);
        wrapMarker.setMarker(marker);
        if (ObjectUtil.isNotNull(tag)) {
            marker.setTag(tag);
        }
        marker.setVisible(true);
        markerWraps.add(wrapMarker);
        return wrapMarker.getId();
    }

    /**
     * The marker is removed from the map before its wrapper leaves markerWraps.
     */
    private void removeMarkerByTag(Object tag, WrapMarker wrapMarker) {
        Marker marker = Optional.ofNullable(wrapMarker)
                .map(WrapMarker::getMarker)
                .orElse(null);
        if (marker != null && tag.equals(marker.getTag())) {
            marker.remove();
            markerWraps.remove(wrapMarker);
        }
    }

    /**
     * Returns the marker of the first wrapper whose id matches. The result is empty when no
     * wrapper matches or when the matching wrapper holds no marker.
     */
    public Optional<Marker> findMarker(@NonNull String id) {
        for (WrapMarker wrapMarker : markerWraps) {
            String tmpId = Optional.ofNullable(wrapMarker)
                    .map(WrapMarker::getId)
                    .orElse("");
            if (TextUtils.equals(tmpId, id)) {
                return Optional.ofNullable(wrapMarker)
                        .map(WrapMarker::getMarker);
            }
        }
        return Optional.empty();
    }

    /**
     * Removes every navi line whose tag equals the given tag.
     */
    public void removeNaviLinesByTag(@NonNull Object tag) {
        this.naviLineWraps.forEach(naviline -> removeNaviLineByTag(tag, naviline));
    }

    /**
     * Navi lines use one option set with no dark mode choice. With isAnimation, the line extends
     * over 300 ms with a decelerating interpolator.
     */
    public String addNaviLine(@NonNull NavilineOptions naviLineOptions,
                              @Nullable Object tag, boolean isAnimation) {
        if (hwMap == null) {
            return "";
        }
        WrapNaviLine wrapNaviLine = new WrapNaviLine(naviLineOptions);
        Naviline naviline = hwMap.addNaviLine(naviLineOptions);
        wrapNaviLine.setNaviLine(naviline);
        if (ObjectUtil.isNotNull(tag)) {
            naviline.setTag(tag);
        }
        // An animated line is started rather than made visible with setVisible, as the other
        // branch does.
        if (isAnimation) {
            LineExtendAnimation animation = new LineExtendAnimation();
            animation.setDuration(300);
            animation.setInterpolator(LineAnimation.LineInterpolator.DECELERATEINTERPOLATOR);
            naviline.setAnimation(animation);
            naviline.startAnimation();
        } else {
            naviline.setVisible(true);
        }
        naviLineWraps.add(wrapNaviLine);
        return wrapNaviLine.getId();
    }

    private void removeNaviLineByTag(Object tag, WrapNaviLine wrapNaviLine) {
        Naviline naviline = Optional.ofNullable(wrapNaviLine)
                .map(WrapNaviLine::getNaviLine)
                .orElse(null);
        if (naviline != null && tag.equals(naviline.getTag())) {
            naviline.remove();
            naviLineWraps.remove(wrapNaviLine);
        }
    }

    /**
     * Same lookup as findMarker, over the navi line wrappers.
     */
    public Optional<Naviline> findNaviLine(@NonNull String id) {
        for (WrapNaviLine wrapNaviLine : naviLineWraps) {
            String tmpId = Optional.ofNullable(wrapNaviLine)
                    .map(WrapNaviLine::getId)
                    .orElse("");
            if (TextUtils.equals(tmpId, id)) {
                return Optional.ofNullable(wrapNaviLine)
                        .map(WrapNaviLine::getNaviLine);
            }
        }
        return Optional.empty();
    }

    /**
     * The tag must not be null: removePolylineByTag calls tag.equals whenever a wrapper holds a
     * polyline.
     */
    public void removePolylinesByTag(Object tag) {
        this.polylineWraps.forEach(polyline -> removePolylineByTag(tag, polyline));
    }

    /**
     * Adds a polyline that uses the same options in light and dark mode.
     *
     * @param polylineOptions The options used to draw the line.
     * @param tag optional tag set on the drawn line
     * @return the id of the wrapped polyline, or empty if no map is set
     */
    public String addPolyline(@NonNull PolylineOptions polylineOptions, @Nullable Object tag) {
        return addPolylineWithOptions(polylineOptions, polylineOptions, tag);
    }

    public String addPolylineWithOptions(@NonNull PolylineOptions polylineOptions,
                                         @NonNull PolylineOptions secondaryPolylineOpt,
                                         @Nullable Object tag) {
        if (hwMap == null) {
            return "";
        }

        WrapPolyline wrapPolyline = new WrapPolyline(polylineOptions, secondaryPolylineOpt);
        // Dark mode draws secondaryPolylineOpt, light mode draws polylineOptions.
        PolylineOptions options = UIModeUtil.isDarkMode() ? secondaryPolylineOpt : polylineOptions;
        Polyline polyline = hwMap.addPolyline(options);
        wrapPolyline.setPolyline(polyline);
        if (ObjectUtil.isNotNull(tag)) {
            polyline.setTag(tag);
        }
        polyline.setVisible(true);
        polylineWraps.add(wrapPolyline);
        return wrapPolyline.getId();
    }

    /**
     * The drawn polyline is read from the wrapper. Only a polyline whose tag equals the given tag
     * is removed, together with its wrapper.
     */
    private void removePolylineByTag(Object tag, WrapPolyline polyline) {
        Polyline polyline1 = Optional.ofNullable(polyline)
                .map(WrapPolyline::getPolyline)
                .orElse(null);

        if (polyline1 != null && tag.equals(polyline1.getTag())) {
            polyline1.remove();
            polylineWraps.remove(polyline);
        }
    }

    /**
     * Sets default unselected fill and stroke colours, then colours each merged traffic status
     * range. A range runs from that status's start index to the next status's start index. The
     * last range ends at the final step's end index. For example, statuses starting at 0, 40 and
     * 95, with a last step ending at 120, give ranges 0–40, 40–95 and 95–120.
     */
    public void applyTrafficColors(@NonNull Naviline naviline, @NonNull MapNaviPath naviPath) {
        // With no coordinates, the line keeps its current colours.
        if (ValidateUtil.isEmptyCollection(naviPath.getCoordList())) {
            return;
        }
        int unSelectFragColor = CommonUtil.getColor(R.color.nav_traffic_default_unselected);
        // The defaults are set before the loop, so any status ranges set afterwards take
        // precedence over them.
        naviline.setFragColor(0, 0, unSelectFragColor, true);
        unSelectFragColor = CommonUtil.getColor(R.color.nav_stroke_default_unselected);
        naviline.setStrokeFragColor(0, 0, unSelectFragColor, true);

        List<MapTrafficStatus> mergedTrafficStatuses = MapTrafficUtils.getMergedTrafficStatuses(naviPath);
        List<MapNaviStep> mapNaviSteps = naviPath.getAllSteps();
        // A null status list gives size 0, so only the default colours are set.
        int size = Optional.ofNullable(mergedTrafficStatuses)
                .map(List::size)
                .orElse(0);
        int stepCount = naviPath.getStepsCount();
        int startColorFragIndex;
        int endColorFragIndex;
        for (int i = 0; i < size; i++) {
            startColorFragIndex = mergedTrafficStatuses.get(i).getStartIndex();
            if (i + 1 != size) {
                endColorFragIndex = mergedTrafficStatuses.get(i + 1).getStartIndex();
            } else {
                // This needs at least one step whenever there are statuses. With a step count of
                // 0, get(-1) throws.
                endColorFragIndex = mapNaviSteps.get(stepCount - 1).getEndIndex();
            }
            // Fill and stroke colours for the range come from NaviLineColorUtil, chosen by that
            // range's traffic status.
            naviline.setFragColor(startColorFragIndex, endColorFragIndex,
                    NaviLineColorUtil.getTrafficLineColor(mergedTrafficStatuses.get(i).getStatus(), true), false);

            naviline.setStrokeFragColor(startColorFragIndex, endColorFragIndex,
                    NaviLineColorUtil.getStrokeLineColor(mergedTrafficStatuses.get(i).getStatus(), true), false);
        }
    }

    /**
     * Redraws pois, markers and polylines with the options for the current mode, then runs the
     * given adapter, or else the registered one. Circles and navi lines are not redrawn here.
     */
    public void refreshForUiMode(IUIModeAdapter uiModeAdapter) {
        // Without a map, nothing is redrawn and no adapter runs.
        if (hwMap == null) {
            return;
        }
        // Each object is redrawn before the adapter runs, so the adapter sees the new map objects.
        refreshCustomPois();
        refreshMarkers();
        refreshPolylines();
        // Without an adapter of its own, the refresh runs the one the current page registered.
        IUIModeAdapter adapter = uiModeAdapter != null ? uiModeAdapter : registeredUiModeAdapter;
        if (adapter != null) {
            adapter.apply();
        }
    }

    /**
     * Registers the current page's adapter, which a later refreshForUiMode without an adapter of its
     * own runs; a new registration replaces the old one.
     */
    public void addUiModeAdapter(IUIModeAdapter uiModeAdapter) {
        this.registeredUiModeAdapter = uiModeAdapter;
    }

    /**
     * Each wrapper is passed as both arguments. Its old POI is removed and the new one is stored
     * back into the same wrapper.
     */
    public void refreshCustomPois() {
        if (hwMap == null) {
            return;
        }
        poiWraps.forEach(poi -> Optional.ofNullable(poi)
                .ifPresent(tmpPoi -> refreshCustomPoi(poi, tmpPoi)));
    }

    /**
     * The tag is read before the old POI is removed and is set again on the new one. A wrapper
     * with no old POI gets a new POI without a tag. The options follow the current mode.
     */
    private void refreshCustomPoi(WrapCustomPoi refreshPoi, WrapCustomPoi toRefPoi) {
        Object tag = null;

        Optional<CustomPoi> oldPoi = Optional.of(toRefPoi)
                .map(WrapCustomPoi::getPoi);
        if (oldPoi.isPresent()) {
            tag = oldPoi.get().getTag();
            oldPoi.get().remove();
        }

        CustomPoi newPoi;
        if (UIModeUtil.isDarkMode()) {
            newPoi = hwMap.addCustomPoi(refreshPoi.getSecondaryOptions());
        } else {
            newPoi = hwMap.addCustomPoi(refreshPoi.getOptions());
        }

        // The new POI replaces the old one in the wrapper, so later tag or id removal targets the
        // drawn object.
        refreshPoi.setPoi(newPoi);
        if (ObjectUtil.isNotNull(tag)) {
            newPoi.setTag(tag);
        }
        newPoi.setVisible(true);
    }

    /**
     * Redraws every marker for the current mode, the same way refreshCustomPois does.
     */
    public void refreshMarkers() {
        if (hwMap == null) {
            return;
        }

        markerWraps.forEach(marker -> Optional.ofNullable(marker)
                .ifPresent(tmpMarker -> refreshMarker(marker, tmpMarker)));
    }

    /**
     * The old marker's tag is kept across the redraw. Without that, removeMarkersByTag could not
     * reach the new marker.
     */
    private void refreshMarker(WrapMarker refreshMarker, WrapMarker toRefMarker) {
        Object tag = null;
        Optional<Marker> oldMarker = Optional.of(toRefMarker)
                .map(WrapMarker::getMarker);
        if (oldMarker.isPresent()) {
            tag = oldMarker.get().getTag();
            oldMarker.get().remove();
        }

        Marker newMarker;
        if (UIModeUtil.isDarkMode()) {
            newMarker = hwMap.addMarker(refreshMarker.getSecondaryOptions());
        } else {
            newMarker = hwMap.addMarker(refreshMarker.getOptions());
        }
        refreshMarker.setMarker(newMarker);
        if (ObjectUtil.isNotNull(tag)) {
            newMarker.setTag(tag);
        }
        newMarker.setVisible(true);
    }

    /**
     * Redraws every polyline for the current mode.
     */
    public void refreshPolylines() {
        if (hwMap == null) {
            return;
        }
        polylineWraps.forEach(polyline -> Optional.ofNullable(polyline)
                .ifPresent(tmpPolyline -> refreshPolyline(polyline, tmpPolyline)));
    }

    /**
     * The same remove, redraw and restore-tag steps as refreshMarker, applied to polylines.
     */
    private void refreshPolyline(WrapPolyline refreshPolyline, WrapPolyline toRefPolyline) {
        Object tag = null;
        Optional<Polyline> oldPolyline = Optional.of(toRefPolyline)
                .map(WrapPolyline::getPolyline);
        if (oldPolyline.isPresent()) {
            tag = oldPolyline.get().getTag();
            oldPolyline.get().remove();
        }
        Polyline newPolyline;
        if (UIModeUtil.isDarkMode()) {
            newPolyline = hwMap.addPolyline(refreshPolyline.getSecondaryOptions());
        } else {
            newPolyline = hwMap.addPolyline(refreshPolyline.getOptions());
        }
        refreshPolyline.setPolyline(newPolyline);
        if (ObjectUtil.isNotNull(tag)) {
            newPolyline.setTag(tag);
        }
        newPolyline.setVisible(true);
    }

    /**
     * Removes everything from the map and drops the map reference. The wrapper lists are emptied,
     * and with no map, add and refresh calls do nothing until setMap is called again.
     */
    public void clearMap() {
        if (hwMap != null) {
            hwMap.clear();
            hwMap = null;
        }
        // The lists are emptied even when no map was set, so old ids and tags stop matching.
        poiWraps.clear();
        markerWraps.clear();
        polylineWraps.clear();
        naviLineWraps.clear();
        circleWraps.clear();
    }

    /**
     * Removes the tagged objects of all five kinds from the map and from their lists, and logs the
     * tag as a warning.
     */
    public void clearByTag(@NonNull Object clearTag) {
        LogM.logWarning(TravelMapManager.class.getSimpleName(), "clearAllRender" + clearTag);
        removePoisByTag(clearTag);
        removeMarkersByTag(clearTag);
        removePolylinesByTag(clearTag);
        removeNaviLinesByTag(clearTag);
        removeCirclesByTag(clearTag);
    }

    public void setUiFlag(boolean uiFlag) {
        this.uiFlag = uiFlag;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Callback run by refreshForUiMode after the redraw, for page-specific mode changes.
     */
    public interface IUIModeAdapter {
        void apply();
    }

    /**
     * Holds the eager single instance, created when the class is initialised.
     */
    public static class Holder {
        public static final TravelMapManager INSTANCE = new TravelMapManager();

        public static TravelMapManager getInstance() {
            return INSTANCE;
        }
    }
}
