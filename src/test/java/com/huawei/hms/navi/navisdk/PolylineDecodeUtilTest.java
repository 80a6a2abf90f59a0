/*
 * Checks that flexible polyline strings decode into latitude, longitude and altitude points, and
 * that malformed strings throw IllegalArgumentException.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolylineDecodeUtilTest {
    @Test
    public void decodesFlexiblePolylines() {
        List<PolylinePoint> points = PolylineDecodeUtil.decodePolyline("BFoz5xJ67i1B1B7PzIhaxL7Y");
        double[][] expected = {{50.10228, 8.69821}, {50.10201, 8.69567}, {50.10063, 8.69150}, {50.09878, 8.68752}};
        assertEquals(expected.length, points.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], points.get(i).latitude, 1e-9);
            assertEquals(expected[i][1], points.get(i).longitude, 1e-9);
            // These strings carry no third dimension, so every point's altitude is expected to be
            // exactly 0.
            assertEquals(0.0, points.get(i).altitude, 0);
        }

        // header: precision 5, third dimension altitude with precision 0
        PolylinePoint withAltitude = PolylineDecodeUtil.decodePolyline("BlBgqjGg0mMU").get(0);
        assertEquals(1.0, withAltitude.latitude, 1e-9);
        assertEquals(2.0, withAltitude.longitude, 1e-9);
        assertEquals(10.0, withAltitude.altitude, 0);

        // An empty string gives an empty list, not an error.
        assertTrue(PolylineDecodeUtil.decodePolyline("").isEmpty());
    }

    @Test
    public void rejectsMalformedInput() {
        // Each string must throw: fail runs only if decoding returns, and the catch lets the loop
        // go on to the next string.
        for (String bad : new String[] {"CF", "BF!", "BFoz5xJ67", "BFoz5xJ"}) {
            try {
                PolylineDecodeUtil.decodePolyline(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                // expected
            }
        }
    }
}
