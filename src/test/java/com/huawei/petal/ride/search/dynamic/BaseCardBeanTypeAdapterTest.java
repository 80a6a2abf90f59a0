/*
 * Checks how card templates are filled. String values beginning "@field/" are replaced by the
 * value that path reaches in originObject, and other values are kept as written.
 * CardReflectBeanUtils walks such paths through Java fields and list indexes as well as JSON.
 */
package com.huawei.petal.ride.search.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseCardBeanTypeAdapterTest {
    /**
     * One target field per case: nested path, list index, literal, unresolvable path, non-string
     * value, string-to-int and path-to-array.
     */
    public static class CardBean {
        public String title;

        public String second;

        public String label;

        public String missing;

        public int count;

        public int number;

        public List<String> items;
    }

    public static class Place {
        public String name;

        public Place(String name) {
            this.name = name;
        }
    }

    public static class Route {
        public List<Place> stops;
    }

    @Test
    public void card_fields_resolve_paths_into_the_origin_and_keep_literals() throws IOException {
        JsonObject origin = JsonParser.parseString(
            "{\"site\":{\"name\":\"Station\"},\"items\":[\"a\",\"b\"],\"count\":\"3\"}").getAsJsonObject();
        // The empty anonymous subclass gives a concrete class with CardBean fixed as its type
        // argument.
        BaseCardBeanTypeAdapter<CardBean> adapter = new BaseCardBeanTypeAdapter<CardBean>() { };
        // Paths resolve against originObject, so it must be set before fromJson.
        adapter.originObject = origin;

        CardBean bean = adapter.fromJson("{\"title\":\"@field/site.name\",\"second\":\"@field/items[1]\","
            + "\"label\":\"plain\",\"missing\":\"@field/none.x\",\"number\":7,\"count\":\"@field/count\","
            + "\"items\":\"@field/items\"}");

        assertEquals("Station", bean.title);
        assertEquals("b", bean.second);
        assertEquals("plain", bean.label);
        // "none" is absent from the origin, so the field ends up null rather than failing.
        assertNull(bean.missing);
        // only string members are applied
        assertEquals(0, bean.number);
        // "@field/count" reaches the JSON string "3", which lands in the int field as 3.
        assertEquals(3, bean.count);
        assertEquals(Arrays.asList("a", "b"), bean.items);
    }

    @Test
    public void paths_walk_java_objects_lists_and_out_of_range_indexes() {
        List<Place> places = Arrays.asList(new Place("North"), new Place("South"));
        Route route = new Route();
        route.stops = places;
        // stops, then index 1, then name: the second Place, "South".
        assertEquals("South", CardReflectBeanUtils.resolveValue("@field/stops[1].name", route));
        assertEquals("North", CardReflectBeanUtils.resolvePath("name", places.get(0)));
        // Index 5 is past the two-element list, and the list itself comes back rather than an
        // error.
        assertSame(places, CardReflectBeanUtils.getElementAt(places, "5"));
        assertSame(places.get(1), CardReflectBeanUtils.getElementAt(places, "1"));
        // An "@origin/" value yields the passed object whatever follows the prefix.
        assertSame(places, CardReflectBeanUtils.resolveValue("@origin/anything", places));
        assertNull(CardReflectBeanUtils.resolvePath("absent", places.get(0)));
        // A plain string without a prefix is returned unchanged.
        assertEquals("text", CardReflectBeanUtils.resolveValue("text", places));
    }
}
