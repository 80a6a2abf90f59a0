/*
 * Builds a config map with each travel key and parses it into a fresh Other. It then stores that
 * and restores the stored form into a second Other, and reads every value back from the restored
 * copy. Checking the copy rather than the parsed object means a key that is parsed but left out of
 * store or restore fails here.
 */
package com.huawei.live.core.http.message;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The travel H5 settings that PetalRideJumpUtil hands to the ride module come from the server
 * config map and must survive the store/restore of the cached config.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveConfigTravelTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void travelSettingsParsedAndKeptAcrossStoreRestore() {
        Map<String, String> configMap = new HashMap<>();
        configMap.put("travelH5Host", "https://ride.example.test");
        configMap.put("travelH5Page", "/index.html");
        configMap.put("travelDefaultH5Url", "https://ride.example.test/default");
        // The region config comes back as the same JSON text, so it is carried as a raw string
        // rather than parsed.
        configMap.put("travelRegionConfig", "{\"CN\":{}}");
        configMap.put("travelSwitchState", "off");
        // Given as text but read back as the number 45, so parsing converts it to an integer.
        configMap.put("travelLocationInterval", "45");
        ActiveConfig.Other other = new ActiveConfig.Other();
        other.parseConfigMap(configMap);

        ActiveConfig.Other restored = new ActiveConfig.Other();
        restored.restore(other.store());

        assertEquals("https://ride.example.test", restored.getTravelH5Host());
        assertEquals("/index.html", restored.getTravelH5Page());
        assertEquals("https://ride.example.test/default", restored.getTravelDefaultH5Url());
        assertEquals("{\"CN\":{}}", restored.getTravelRegionConfig());
        assertEquals("off", restored.getTravelSwitchState());
        assertEquals(45, restored.getTravelLocationInterval());
    }
}
