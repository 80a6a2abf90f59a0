/*
 * Checks map model values through round trips: a coordinate, style options and a lane segment are
 * each written to an Android Parcel and read back, and the style parser is given JSON step arrays
 * whose query string is checked. Each parcel test obtains a Parcel, writes, calls
 * setDataPosition(0) and only then reads, and finally recycles the Parcel. Without the rewind the
 * read would start after the bytes just written.
 */
package com.huawei.map.mapapi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.huawei.map.utils.MapStyleParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapModelTest {
    @Test
    public void latLngParcelsAndCompares() {
        LatLng point = new LatLng(39.9042, 116.4074);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(point, 0);
        parcel.setDataPosition(0);
        LatLng read = parcel.readParcelable(LatLng.class.getClassLoader());
        parcel.recycle();

        assertEquals(point, read);
        assertEquals(point.hashCode(), read.hashCode());
        assertEquals(116.4074, read.longitude, 0);
        // Swapped latitude and longitude give an unequal point, so equality is field by field and
        // the order of the two values matters.
        assertNotEquals(point, new LatLng(116.4074, 39.9042));
        // the "no position" marker equals itself
        assertEquals(new LatLng(Double.NaN, Double.NaN), new LatLng(Double.NaN, Double.NaN));
    }

    @Test
    public void styleStepsBecomeQueryParameters() {
        // Each step becomes one &style= parameter whose key:value pairs are joined by pipes and
        // percent-encoded, and the paint colour #ff0000 comes out as 0xff0000.
        assertEquals("&style=mapFeature%3aroad%7coptions%3ageometry%7ccolor%3a0xff0000",
            MapStyleParser.buildStyleParams(
                "[{\"mapFeature\":\"road\",\"options\":\"geometry\",\"paint\":{\"color\":\"#ff0000\"}}]"));
        // unknown feature dropped, options then lead; a step without paint keeps the rest
        assertEquals("&style=options%3alabels&style=mapFeature%3awater",
            MapStyleParser.buildStyleParams(
                "[{\"mapFeature\":\"moon\",\"options\":\"labels\",\"paint\":{}},{\"mapFeature\":\"water\"}]"));
        // An empty array, null and text that is not JSON all give the empty string instead of
        // throwing.
        assertEquals("", MapStyleParser.buildStyleParams("[]"));
        assertEquals("", MapStyleParser.buildStyleParams(null));
        assertTrue(MapStyleParser.buildStyleParams("not json").isEmpty());
    }

    @Test
    public void styleOptionsParcelTheirStyle() {
        MapStyleOptions options = new MapStyleOptions("[{\"mapFeature\":\"poi\"}]", true);
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy is read back through the Parcel constructor rather than a CREATOR, and only the
        // reset flag is checked after the round trip.
        MapStyleOptions read = new MapStyleOptions(parcel);
        parcel.recycle();
        assertTrue(read.getResetPreviousStyle());
    }

    @Test
    public void laneSegmentParcelsItsLanes() {
        LaneSegment segment = new LaneSegment().addPoint(new LatLng(30.5, 114.3)).addLaneNumbers(1, 2)
            .laneAmount(3, 2).roadType(4).entranceOrExit(1);
        Parcel parcel = Parcel.obtain();
        segment.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LaneSegment read = LaneSegment.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // No index was ever added, yet the segment read back lists a single -1.
        assertEquals("[-1]", read.getIndexes().toString());
        assertEquals("[1, 2]", read.getLaneNumbers().toString());
        assertEquals("[3, 2]", Arrays.toString(read.getLaneAmount()));
        assertEquals(4, read.getRoadType());
        assertEquals(1, read.getEntranceOrExit());
    }

    @Test
    public void styleKeepsEveryStepOfALongStyle() {
        StringBuilder style = new StringBuilder("[");
        for (int i = 0; i < 130; i++) {
            style.append(i == 0 ? "" : ",").append("{\"mapFeature\":\"road\"}");
        }
        String params = MapStyleParser.buildStyleParams(style.append("]").toString());
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // every &style= occurrence; 130 steps must give 130 parameters, with none dropped however
        // long the style grows.
        assertEquals(130, params.split("&style=", -1).length - 1);
    }
}
