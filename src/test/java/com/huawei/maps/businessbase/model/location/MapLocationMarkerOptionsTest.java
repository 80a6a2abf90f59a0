package com.huawei.maps.businessbase.model.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-location marker options are their own live data: the value is the options object, and a
 * new position, heading or status reaches the observers (the marker refresh) on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MapLocationMarkerOptionsTest {
    @Test
    public void changesReachObserversWithTheOptionsThemselves() {
        MapLocationMarkerOptions options = new MapLocationMarkerOptions();
        assertSame(options, options.getValue());
        List<MapLocationMarkerOptions> seen = new ArrayList<>();
        Observer<MapLocationMarkerOptions> observer = seen::add;
        options.observeForever(observer);
        seen.clear();

        options.setMapLocationStatus(MapLocationStatus.COMPASS_HIGHLIGHT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertSame(options, seen.get(0));
        assertEquals(MapLocationStatus.COMPASS_HIGHLIGHT, seen.get(0).getMapLocationStatus());

        Location location = new Location("gps");
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        location.setAccuracy(12f);
        options.setLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seen.size());
        assertEquals(48.85, seen.get(1).getLatLng().latitude, 1e-9);
        assertEquals(12f, seen.get(1).getAccuracy(), 0f);

        // a missing location changes nothing and tells nobody
        options.setLocation(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seen.size());
        options.removeObserver(observer);
    }
}
