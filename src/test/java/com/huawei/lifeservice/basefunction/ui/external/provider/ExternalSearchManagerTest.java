/*
 * Checks under Robolectric that the desk-search query URL is built from the cached active config.
 * The setup hands the shared context helper the application context, and the test stores a config
 * in the singleton cache before it asks the manager for the URL.
 */
package com.huawei.lifeservice.basefunction.ui.external.provider;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The desk-search query URL: the desk-search server from the active config when it is a network
 * URL, with "/query" appended.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalSearchManagerTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void searchUrlUsesConfiguredDeskSearchServer() {
        ActiveConfig config = new ActiveConfig();
        config.commonUrl.deskSearchUrl = "https://search.example.test/desk";
        // The manager reads its server from this singleton cache, so the config must be stored
        // here before getSearchUrl is called, or the expected URL cannot come out.
        ActiveConfigCache.getInstance().updateCache(new ActiveConfigCacheData(config));
        assertEquals("https://search.example.test/desk/query", ExternalSearchManager.getSearchUrl());
    }
}
