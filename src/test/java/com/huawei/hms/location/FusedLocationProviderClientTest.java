/*
 * Checks that the fused location client on Robolectric passes a simulated GPS fix from the
 * platform LocationManager shadow to a registered callback on the main looper. It also checks that
 * the fix is kept as the last location and that delivery stops once the callback is removed.
 */
package com.huawei.hms.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hmf.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FusedLocationProviderClientTest {
    @Test
    public void platformFixReachesCallbackUntilRemoved() {
        Application app = ApplicationProvider.getApplicationContext();
        // The request is asserted to succeed at once, so the permissions, location and GPS
        // provider are all enabled before it is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setLocationEnabled(true);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        List<Location> received = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                received.add(locationResult.getLastLocation());
            }
        };
        // High accuracy with a 1000 ms interval. The second fix below is 2000 ms later, past that
        // interval, so its absence shows removal rather than throttling.
        LocationRequest request = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(1000L);
        request.setFastestInterval(1000L);
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(app);
        Task<Void> task = client.requestLocationUpdatesEx(request, callback, Looper.getMainLooper());
        assertTrue(task.isSuccessful());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
        // Fixes reach the callback through the main looper, which is idled before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(39.9, received.get(0).getLatitude(), 1e-9);
        assertEquals(116.4, received.get(0).getLongitude(), 1e-9);
        // The task's result is read without waiting, so it is already complete once the fix has
        // been delivered.
        assertEquals(39.9, client.getLastLocation().getResult().getLatitude(), 1e-9);

        client.removeLocationUpdates(callback);
        // A copy of the first fix that differs only in being two seconds later.
        Location later = new Location(fix);
        later.setTime(fix.getTime() + 2000L);
        shadow.simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
