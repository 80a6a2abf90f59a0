/*
 * Checks the SDK's two JSON helpers and the driven-distance lookup under Robolectric. Models are
 * written to JSON and read back through each helper, and bad input is expected to come back as
 * null rather than an exception. The distance is read through the static-info listener held on the
 * NaviContext singleton, which tearDown empties so no test leaks a listener into the next.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.huawei.hms.navi.navibase.model.BroadcastingPoint;
import com.huawei.hms.navi.navibase.model.BroadcastingType;
import com.huawei.hms.navi.navibase.model.NaviStaticInfoWTBT;
import com.huawei.hms.navi.navibase.model.MapNaviStaticInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class NaviJsonAndDistanceTest {
    /**
     * A type with one string field, so the HTML round trip can compare the whole JSON text
     * exactly.
     */
    static final class Named {
        String name;
    }

    @After
    public void tearDown() {
        NaviContext.getInstance().staticInfoListener = null;
    }

    /**
     * Navigation models go to JSON and back through both helpers, HTML characters unescaped.
     */
    @Test
    public void modelsRoundTripThroughJson() {
        BroadcastingType type = new BroadcastingType();
        BroadcastingPoint point = new BroadcastingPoint();
        point.setDistance(500);
        point.setUnit(1);
        type.getHighway().add(point);
        type.setBroadcastMode(-1);

        // The list left empty must come back as an empty list rather than null, and the negative
        // mode must survive unchanged.
        BroadcastingType back = JsonUtils3.fromJson(JsonUtils3.toJson(type), BroadcastingType.class);
        assertEquals(1, back.getHighway().size());
        assertEquals(500, back.getHighway().get(0).getDistance());
        assertEquals(0, back.getNormalWay().size());
        assertEquals(-1, back.getBroadcastMode());

        JsonObject object = JsonUtils2.toJsonObject(JsonUtils2.toJson(type));
        assertEquals(1, object.getAsJsonArray("highway").get(0).getAsJsonObject().get("unit").getAsInt());
        // The output must equal the input text, so the angle brackets are written as they are, not
        // as escape sequences.
        assertEquals("{\"name\":\"a<b>\"}", JsonUtils2.toJson(JsonUtils2.fromJson("{\"name\":\"a<b>\"}", Named.class)));
    }

    /** Unreadable or empty input answers null instead of throwing. */
    @Test
    public void badJsonGivesNull() {
        assertNull(JsonUtils3.parseJsonObject("{not json"));
        assertNull(JsonUtils3.parseJsonObject(null));
        assertNull(JsonUtils3.fromJson("", BroadcastingType.class));
        assertNull(JsonUtils3.fromJson("[1,", BroadcastingType.class));
        // A string where the model holds a number must also give null.
        assertNull(JsonUtils2.fromJson("{\"broadcastMode\":\"x\"}", BroadcastingType.class));
        assertNull(JsonUtils2.fromJson("{}", null));
        assertNull(JsonUtils2.toJson(null));
    }

    /** The driven distance is the running guidance's statistics, 0 when none runs. */
    @Test
    public void drivenDistanceComesFromTheGuidanceStatistics() {
        // The helper reads through the application context, which is set before the first call;
        // with no listener set, the answer is 0.
        AppContext.context = ApplicationProvider.getApplicationContext();
        assertEquals(0, DrivenDistanceUtil.getDrivenDistance());

        NaviStaticInfoWTBT wtbt = new NaviStaticInfoWTBT();
        wtbt.setAllDrivenDist(1234);
        // The listener wraps the statistics object, so its total of 1234 is the value expected
        // back.
        NaviContext.getInstance().staticInfoListener = () -> new MapNaviStaticInfo(wtbt);
        assertEquals(1234, DrivenDistanceUtil.getDrivenDistance());
    }
}
