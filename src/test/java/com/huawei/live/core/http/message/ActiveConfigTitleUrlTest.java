package com.huawei.live.core.http.message;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The URL prefixes whose web pages show the title bar (WebViewCpActivityImpl.shouldShowTitle) come
 * from the server config key "titleUrl" and must survive the store/restore of the cached config,
 * next to the hide-bar prefixes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveConfigTitleUrlTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void titleUrlPrefixesParsedAndKeptAcrossStoreRestore() {
        Map<String, String> configMap = new HashMap<>();
        configMap.put("titleUrl", "[\"https://a.example.test/show\",\"https://b.example.test/\"]");
        configMap.put("hideBarUrl", "[\"https://c.example.test/full\"]");
        ActiveConfig.Other other = new ActiveConfig.Other();
        other.parseConfigMap(configMap);

        ActiveConfig.Other restored = new ActiveConfig.Other();
        restored.restore(other.store());

        assertEquals(Arrays.asList("https://a.example.test/show", "https://b.example.test/"), restored.getTitleUrls());
        assertEquals(Arrays.asList("https://c.example.test/full"), restored.getHideBarUrls());
    }
}
