/*
 * Drives MapImpl as map code does, with a MapController bound before each test and an anonymous
 * MapViewHost that records widget restyles, widget colours and location-source switches into the
 * host list. Tests add overlays, move the camera, switch navigation styles, feed location fixes
 * and add a lane guide, then read the outcome both from MapImpl's getters and from the
 * controller's recorded state. Several tests also build a second MapImpl without bindController to
 * show that the same calls then register or switch nothing. The compass test idles the main looper
 * so that a delayed hide can run.
 */
package com.huawei.map.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.LocationSource;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.DPoint3D;
import com.huawei.map.mapapi.model.FreeCameraPosition;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.PolygonOptions;
import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapcore.CoordinateConverter;
import com.huawei.map.mapcore.Point2D;
import com.huawei.map.mapcore.interfaces.IMarker;
import com.huawei.map.mapcore.interfaces.IPolyline;
import com.huawei.map.mapcore.interfaces.MapListeners;
import com.huawei.petal.ride.widget.CustomMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MapImpl as the map code drives it, against the stand-in renderer (MapController): overlays and camera
 * moves reach the renderer once a controller is bound, and MapImpl's own rules (zoom ceiling, navi
 * styles, free camera, location fixes) hold.
 */
@RunWith(RobolectricTestRunner.class)
public class MapImplTest {
    /**
     * Ordered record of the calls the view host received; tests compare its toString with the
     * expected sequence and clear it between steps.
     */
    private final List<String> host = new ArrayList<>();

    /**
     * All three widget getters return this one Widget, so a single style switch appends its word
     * three times, once per widget.
     */
    private final MapViewHost viewHost = new MapViewHost() {
        private final Widget widget = new Widget() {
            @Override
            public void useWhiteStyle() {
                host.add("white");
            }

            @Override
            public void useBlackStyle() {
                host.add("black");
            }
        };

        @Override
        public Widget getScaleView() {
            return widget;
        }

        @Override
        public Widget getLogoView() {
            return widget;
        }

        @Override
        public Widget getCompassView() {
            return widget;
        }

        @Override
        public void setWidgetColor(int color) {
            // White is logged by name and any other colour as lowercase hex, so opaque black
            // 0xff000000 appears as color ff000000.
            host.add(color == Color.WHITE ? "color white" : "color " + Integer.toHexString(color));
        }

        @Override
        public void setContentDescription(String description) {
        }

        @Override
        public void setLocationSourceEnabled(boolean enabled) {
            host.add("locationSource " + enabled);
        }

        @Override
        public void setFeatureDataListener(MapListeners.FeatureDataListener listener) {
        }
    };

    private MapImpl map;

    private MapController controller;

    /**
     * Runs before every test, so each test starts from a fresh MapImpl bound to a fresh
     * controller.
     */
    @Before
    public void bind() {
        map = new MapImpl(viewHost);
        controller = new MapController();
        map.bindController(controller, false);
    }

    @Test
    public void overlaysReachRenderer() {
        LatLng point = new LatLng(39.9, 116.4);
        MarkerOptions markerOptions = new MarkerOptions().position(point);
        IMarker marker = map.addMarker(markerOptions);
        PolylineOptions lineOptions = new PolylineOptions().add(point, new LatLng(40.0, 116.5));
        IPolyline line = map.addPolyline(lineOptions);
        map.addPolygon(new PolygonOptions().add(point, new LatLng(40.0, 116.5), new LatLng(40.0, 116.4)));

        // Three overlays of different kinds all land in the controller's single overlay map, keyed
        // by the native id each wrapper reports. The stored values are the very options objects
        // passed in, as assertSame shows.
        assertEquals(3, controller.getOverlays().size());
        assertSame(markerOptions, controller.getOverlays().get(((MarkerLayer) marker).getNativeId()));
        assertSame(lineOptions, controller.getOverlays().get(((PolylineOverlay) line).getNativeId()));
        assertEquals(1, map.getMarkers().size());
        assertEquals(point, ((MarkerLayer) marker).getMarker().getPosition());
        assertEquals(1, map.getPolylines().size());
        assertEquals(1, map.getPolygons().size());

        // a polygon removes itself from the renderer and from the map's list
        AbstractPolygon polygon = (AbstractPolygon) map.getPolygons().values().iterator().next();
        polygon.remove();
        assertEquals(0, map.getPolygons().size());
        // Two remain: removing the polygon leaves the marker and the polyline in place.
        assertEquals(2, controller.getOverlays().size());

        // later markers and registered ones share the latest marker callback
        MapListeners.MarkerCallback callback = markerId -> { };
        map.setMarkerCallback(callback);
        assertSame(callback, ((MarkerLayer) marker).getMarkerCallback());
        // clear empties both the marker list and the polyline list; the polygon list was already
        // empty.
        map.clear();
        assertEquals(0, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());
    }

    @Test
    public void overlayBeforeBindingIsNotRegistered() {
        MapImpl unbound = new MapImpl(viewHost);
        IMarker marker = unbound.addMarker(new MarkerOptions().position(new LatLng(1, 2)));
        assertNotNull(marker);
        // Without a controller the call still returns a marker object, but it is invalid and kept
        // out of the map's marker list.
        assertFalse(((MarkerLayer) marker).isValid());
        assertEquals(0, unbound.getMarkers().size());
        // and its camera is unknown
        assertTrue(Float.isNaN(unbound.getCameraPosition().zoom));
    }

    @Test
    public void cameraMovesReachRendererWithinZoomCeiling() {
        List<String> moves = new ArrayList<>();
        // The listener runs once for each camera move, so the size of moves counts the moves that
        // reached the camera.
        map.setOnCameraMoveListener(() -> moves.add("move"));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2, 121.5), 12));
        CameraPosition camera = map.getCameraPosition();
        assertEquals(new LatLng(31.2, 121.5), camera.target);
        assertEquals(12f, camera.zoom, 0f);
        assertEquals(1, moves.size());
        // the ceiling is 20 without lanes; a camera above a lowered ceiling is pulled down to it
        map.setMaxZoom(25);
        assertEquals(20f, map.getMaxZoom(), 0f);
        map.setMaxZoom(10);
        assertEquals(10f, map.getCameraPosition().zoom, 0f);
        assertEquals(10f, controller.getMaxZoomLevel(), 0f);
        // a null update moves nothing
        map.moveCamera(null);
        // Two moves in all: the first moveCamera and one more from the setMaxZoom calls, since the
        // null update adds none.
        assertEquals(2, moves.size());
    }

    @Test
    public void freeCameraBecomesTiltBearingAndZoom() {
        LatLng target = new LatLng(0, 0);
        // eye straight above the target: no tilt, heading from the up vector (north: bearing 180 by the
        // reference line (0,-1))
        map.moveCameraFree(new FreeCameraPosition(target, 1000f, target, new DPoint3D(0, 1, 0)));
        CameraPosition above = map.getCameraPosition();
        assertEquals(0f, above.tilt, 0.01f);
        assertEquals(180f, above.bearing, 0.01f);
        // eye as far south of the target as it is high: tilt 45
        Point2D south = CoordinateConverter.fromProjected(0, -1000);
        map.moveCameraFree(new FreeCameraPosition(new LatLng(south.y, south.x), 1000f, target,
            new DPoint3D(0, 1, 0)));
        assertEquals(45f, map.getCameraPosition().tilt, 0.01f);
        // farther away means a lower zoom
        assertTrue(map.getCameraPosition().zoom < above.zoom);
    }

    @Test
    public void naviStyleSwitchesWidgets() {
        // Style ids 7 and -1 are rejected without touching any widget, so the host list stays
        // empty.
        assertFalse(map.switchNaviStyle(7));
        assertFalse(map.switchNaviStyle(-1));
        assertTrue(host.isEmpty());
        assertTrue(map.switchNaviStyle(2));
        assertEquals(2, map.getNaviStyle());
        // Style 2 restyles the three widgets white first and only then sets the widget colour.
        assertEquals("[white, white, white, color white]", host.toString());
        host.clear();
        assertTrue(map.switchNaviStyle(3));
        assertEquals("[black, black, black, color ff000000]", host.toString());
        // without a controller nothing switches
        assertFalse(new MapImpl(viewHost).switchNaviStyle(2));
    }

    @Test
    public void locationFixesReachRendererOnlyWhileEnabled() {
        List<LocationSource.OnLocationChangedListener> listeners = new ArrayList<>();
        LocationSource source = new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
                listeners.add(listener);
            }

            @Override
            public void deactivate() {
            }
        };
        List<Location> told = new ArrayList<>();
        // The map's own change listener records each fix it passes on, so its size shows which
        // fixes got through.
        map.setOnMyLocationChangeListener(told::add);
        map.setPrimarySource(source);
        // Before any fix the location is a Location whose provider is the text Error, not null.
        assertEquals("Error", map.getLocation().getProvider());
        // Enabling location activates the primary source once and hands it the listener that the
        // test then calls directly.
        map.setLocationEnabled(true);
        assertEquals(1, listeners.size());
        Location fix = new Location("gps");
        fix.setLatitude(22.5);
        fix.setLongitude(114.0);
        listeners.get(0).onLocationChanged(fix);
        // the same fix again is ignored
        listeners.get(0).onLocationChanged(new Location(fix));
        assertEquals(1, told.size());
        // The accepted fix reaches the controller as a LatLng made from its latitude and
        // longitude.
        assertEquals(new LatLng(22.5, 114.0), controller.getMyLocation());
        assertEquals(22.5, map.getLocation().getLatitude(), 0);
        // location off: fixes are dropped and the cached one is gone
        map.setLocationEnabled(false);
        Location later = new Location("gps");
        later.setLatitude(23);
        listeners.get(0).onLocationChanged(later);
        assertEquals(1, told.size());
        assertEquals("Error", map.getLocation().getProvider());
    }

    @Test
    public void rideMapViewHandsItsMapToMapImpl() {
        // The map callback runs before getMapAsync returns, because ready[0] is used on the next
        // line with no looper idling.
        CustomMapView view = new CustomMapView(ApplicationProvider.getApplicationContext());
        HWMap[] ready = new HWMap[1];
        view.getMapAsync(hwMap -> ready[0] = hwMap);
        HWMap hwMap = ready[0];
        Marker marker = hwMap.addMarker(new MarkerOptions().position(new LatLng(30.5, 114.3)));
        // the renderer knows the marker, so the map's marker-bound camera moves can name it
        assertEquals("Marker1", marker.getId());
        hwMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.5, 114.3), 25));
        // the renderer's ceiling is 20
        assertEquals(20f, hwMap.getCameraPosition().zoom, 0f);
        // The target is read straight after the call with no idling, so the renderer applies the
        // move at once.
        hwMap.animateCameraWithMarker(CameraUpdateFactory.newLatLng(new LatLng(31, 115)), 300L, marker);
        assertEquals(new LatLng(31, 115), hwMap.getCameraPosition().target);
        // a marker the renderer does not hold moves nothing
        hwMap.animateCameraWithMarker(CameraUpdateFactory.newLatLng(new LatLng(1, 1)), 300L,
            new Marker(new MarkerOptions().position(new LatLng(1, 1))));
        assertEquals(new LatLng(31, 115), hwMap.getCameraPosition().target);
    }

    @Test
    public void compassShowsWhileRotatedAndTapTurnsNorthUp() {
        // The compass is built with map, so camera moves on map change its visibility without any
        // further wiring.
        CompassView compass = new CompassView(ApplicationProvider.getApplicationContext(), null, 0, map);
        // Turning the compass on does not yet show it; whether it is visible still depends on the
        // bearing.
        compass.setVisible(true);
        // north up: hidden
        assertEquals(View.GONE, compass.getVisibility());
        // Zoom 15, tilt 0 and bearing 90: a quarter turn away from north, which makes the compass
        // appear.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30, 120), 15, 0, 90)));
        assertEquals(View.VISIBLE, compass.getVisibility());
        // a tap turns the map back to north (zoom and target kept) and hides the compass shortly after
        compass.performClick();
        CameraPosition camera = map.getCameraPosition();
        assertEquals(0f, camera.bearing, 0f);
        assertEquals(15f, camera.zoom, 0f);
        assertEquals(new LatLng(30, 120), camera.target);
        assertEquals(View.VISIBLE, compass.getVisibility());
        // Idling the main looper for 250 ms runs the hide that the tap posted; until then the
        // compass stays visible.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.GONE, compass.getVisibility());
    }

    @Test
    public void laneGuideKeepsRendererRules() {
        // The starting width of 5 lies inside the allowed range, and the bound controller makes
        // the lane guide valid.
        LaneGuideImpl lane = (LaneGuideImpl) map.addLaneGuide(new LaneGuideOptions().strokeWidth(5f));
        assertTrue(lane.isValid());
        // the width is clamped to [0, 20] before it is sent
        lane.setStrokeWidth(25f);
        assertEquals(20f, lane.getStrokeWidth(), 0f);
        // The message argument prints the whole attribute JSON on failure; the controller received
        // the clamped 20, not the 25 that was asked for.
        assertTrue(controller.getLaneGuideAttr(), controller.getLaneGuideAttr().contains("\"stroke_width\":20"));
        // segments are sent only when every one is a triangle
        lane.setSegments(Arrays.asList(Arrays.asList(0, 1, 2), Arrays.asList(2, 3)));
        // The second segment holds only two indices, so the whole list is withheld and the
        // controller's lane traffic stays null.
        assertEquals(null, controller.getLaneTraffic());
        lane.setSegments(Arrays.asList(Arrays.asList(0, 1, 2), Arrays.asList(2, 3, 4)));
        // Two triangles are flattened in order into one array of six indices, with the shared
        // index 2 appearing twice.
        assertEquals("[0, 1, 2, 2, 3, 4]", Arrays.toString(controller.getLaneTraffic()));
        // without a controller no lane guide is made
        assertFalse(((LaneGuideImpl) new MapImpl(viewHost).addLaneGuide(new LaneGuideOptions())).isValid());
    }

    @Test
    public void longPressCanBeTurnedOff() {
        map.setLongPressEnabled(true);
        map.setLongPressEnabled(false);
        // Turning long press on and then off leaves the flag false, so the later call wins.
        assertFalse(map.longPressEnabled);
    }

    @Test
    public void locationBeforeTheFirstFixIsAnError() {
        map.setPrimarySource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
            }

            @Override
            public void deactivate() {
            }
        });
        map.setLocationEnabled(true);
        // This source's activate never calls back, so no fix ever arrives and the location stays
        // the Error value even while location is enabled.
        assertEquals("Error", map.getLocation().getProvider());
    }
}
