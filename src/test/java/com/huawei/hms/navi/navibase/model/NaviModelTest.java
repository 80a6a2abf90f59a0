/*
 * Covers model helpers of the navigation base: mapping customized TTS texts by kind, joining
 * traffic stretches end to end, and looking up units and TTS kinds by numeric code. Each test
 * builds plain model objects and checks the derived values in plain JUnit.
 */
package com.huawei.hms.navi.navibase.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.navi.navibase.enums.CustomizedTtsType;
import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviModelTest {
    /**
     * Builds a TTS text with a numeric kind code, which the list entries below vary.
     */
    private static CustomizedTts tts(String text, int type) {
        CustomizedTts tts = new CustomizedTts();
        tts.setTts(text);
        tts.setType(type);
        return tts;
    }

    /** Only usable texts of known kinds make the map; a later text of the same kind wins. */
    @Test
    public void customizedTextsMapByKind() {
        CustomizedTtsPoint point = new CustomizedTtsPoint();
        List<CustomizedTts> texts = new ArrayList<>();
        texts.add(tts("ABC", 1));
        texts.add(null);
        texts.add(tts("", 0));
        texts.add(tts("DEF", 0));
        texts.add(tts("GHI", 7));
        texts.add(tts("JKL", 1));
        point.setTexts(texts);

        // Of the six entries, the null, the empty text and kind code 7 drop out. Kind 1 appears
        // twice, so "JKL" replaces "ABC", leaving only SHORT and GENERAL.
        Map<CustomizedTtsType, String> map = point.textsMap();
        assertEquals(2, map.size());
        assertEquals("JKL", map.get(CustomizedTtsType.SHORT));
        assertEquals("DEF", map.get(CustomizedTtsType.GENERAL));
        // A point with no texts set yields an empty map rather than failing.
        assertTrue(new CustomizedTtsPoint().textsMap().isEmpty());
    }

    private static MapTrafficStatus status(int length, NaviLatLng... points) {
        MapTrafficStatus status = new MapTrafficStatus();
        status.setLength(length);
        // Wrapped in a mutable list because the first stretch's list grows as others are combined
        // onto it.
        status.setNaviLatlngList(new CopyOnWriteArrayList<>(Arrays.asList(points)));
        return status;
    }

    /** Combining adds lengths and shares a joint point once. */
    @Test
    public void trafficStretchesCombineAtTheirJoint() {
        NaviLatLng a = new NaviLatLng(1, 1);
        NaviLatLng b = new NaviLatLng(2, 2);
        NaviLatLng c = new NaviLatLng(3, 3);
        MapTrafficStatus first = status(100, a, b);
        // The joint is a fresh NaviLatLng(2, 2) rather than b, so the shared point is dropped by
        // equal coordinates, not identity. The length is 100 + 50 = 150 and the points are a, b,
        // c.
        first.combine(status(50, new NaviLatLng(2, 2), c));
        assertEquals(150, first.getLength());
        assertEquals(Arrays.asList(a, b, c), first.getNaviLatlngList());

        // Point a does not match the current last point c, so it is appended, and the length
        // becomes 160.
        first.combine(status(10, a));
        assertEquals(Arrays.asList(a, b, c, a), first.getNaviLatlngList());
        // an empty stretch adds its length only
        first.combine(status(5));
        assertEquals(165, first.getLength());
        assertEquals(4, first.getNaviLatlngList().size());
        // A null stretch leaves the length at 165.
        first.combine(null);
        assertEquals(165, first.getLength());
    }

    @Test
    public void unitsAndKindsByCode() {
        // Code 1 is IMPERIAL. An unknown code gives null from SupportedUnit but UNKNOWN_VALUE from
        // CustomizedTtsType.
        assertEquals(SupportedUnit.IMPERIAL, SupportedUnit.getByCode(1));
        assertNull(SupportedUnit.getByCode(9));
        assertEquals(CustomizedTtsType.UNKNOWN_VALUE, CustomizedTtsType.valueOf(42));
    }
}
