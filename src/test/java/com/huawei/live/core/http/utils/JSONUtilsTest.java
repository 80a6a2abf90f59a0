package com.huawei.live.core.http.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

/**
 * Maps read from stored JSON carry values of the asked value class.
 */
public class JSONUtilsTest {
    public static class Item {
        public String name;
    }

    @Test
    public void parseMapBuildsValuesOfTheValueClass() {
        Map<String, Item> map = JSONUtils.parseMap("{\"p1\":{\"name\":\"one\"}}", String.class, Item.class);

        Item item = map.get("p1");
        assertEquals("one", item.name);
    }
}
