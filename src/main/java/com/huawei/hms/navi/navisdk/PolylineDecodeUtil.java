/*
 * Decodes an encoded polyline string into points with latitude, longitude and altitude. A
 * PolylineCursor holds the characters and a shared position, and the decoders each read one value
 * from that position per point. Altitude is read only when the cursor's altitude state is not
 * ABSENT; otherwise it stays 0.0.
 */
package com.huawei.hms.navi.navisdk;

import android.text.TextUtils;

import com.huawei.navi.navibase.common.log.NaviLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PolylineDecodeUtil {
    public static final List<PolylinePoint> decodePolyline(String encodedPolyline) {
        // An empty or null string gives an empty list; any decoder reporting failure mid-string
        // throws IllegalArgumentException.
        if (TextUtils.isEmpty(encodedPolyline)) {
            NaviLog.i("PolylineDecodeUtil", "encoded is invalids");
            return new ArrayList();
        }
        ArrayList points = new ArrayList();
        PolylineCursor polylineCursor = new PolylineCursor(encodedPolyline);
        AtomicReference latitude = new AtomicReference(Double.valueOf(0.0d));
        AtomicReference longitude = new AtomicReference(Double.valueOf(0.0d));
        AtomicReference altitude = new AtomicReference(Double.valueOf(0.0d));
        while (true) {
            boolean hasNext = true;
            if (polylineCursor.position.get() == polylineCursor.chars.length) {
                hasNext = false;
            } else if (!polylineCursor.latitudeDecoder.decode(polylineCursor.chars, polylineCursor.position, latitude) || !polylineCursor.longitudeDecoder.decode(polylineCursor.chars, polylineCursor.position, longitude) || (polylineCursor.altitudeState != OptionalState.ABSENT && !polylineCursor.altitudeDecoder.decode(polylineCursor.chars, polylineCursor.position, altitude))) {
                throw new IllegalArgumentException("Invalid encoding");
            }
            if (!hasNext) {
                return points;
            }
            points.add(new PolylinePoint(((Double) latitude.get()).doubleValue(), ((Double) longitude.get()).doubleValue(), ((Double) altitude.get()).doubleValue()));
            // Fresh references holding 0.0 are used for the next point, so this method carries no
            // value over from one point to the next.
            latitude = new AtomicReference(Double.valueOf(0.0d));
            longitude = new AtomicReference(Double.valueOf(0.0d));
            altitude = new AtomicReference(Double.valueOf(0.0d));
        }
    }
}
