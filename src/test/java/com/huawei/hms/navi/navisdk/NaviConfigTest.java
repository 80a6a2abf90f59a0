package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.navi.navibase.enums.OfflineInitErrorCode;
import com.huawei.hms.navi.navibase.model.OfflineDataStateRequest;

import org.junit.After;
import org.junit.Test;

/**
 * Settings the SDK keeps for route requests: a language counts as changed only when it differs
 * from the last one, the access token wins over the api key, and offline mode needs offline data
 * that names its path.
 */
public class NaviConfigTest {
    @After
    public void reset() {
        NaviConfig.setAccessToken("");
        NaviConfig.setApiKey("");
        NaviConfig.setLanguage("");
        OfflineInitializer.initialize(null);
    }

    @Test
    public void languageChangeIsReportedOnlyForANewLanguage() {
        NaviConfig.setLanguage("en");
        assertTrue(NaviConfig.isLanguageChanged());
        NaviConfig.setLanguage("en");
        assertFalse(NaviConfig.isLanguageChanged());
        NaviConfig.setLanguage("zh");
        assertTrue(NaviConfig.isLanguageChanged());
        assertEquals("zh", NaviConfig.getLanguage());
    }

    @Test
    public void accessTokenIsPreferredOverApiKey() {
        NaviConfig.setApiKey("key");
        assertEquals("key", NaviConfig.getCurrentValue());
        NaviConfig.setAccessToken("token");
        assertEquals("token", NaviConfig.getCurrentValue());
        NaviConfig.setAccessToken(null);
        assertEquals("key", NaviConfig.getCurrentValue());
    }

    @Test
    public void offlineModeNeedsADataPath() {
        assertEquals(OfflineInitErrorCode.PARAM_ERROR, OfflineInitializer.initialize(new OfflineDataStateRequest()));
        assertFalse(OfflineInitializer.isInitialized());
        OfflineDataStateRequest request = new OfflineDataStateRequest();
        request.setOfflineDataPath("/data/offline/navi");
        assertEquals(OfflineInitErrorCode.SUCCESS, OfflineInitializer.initialize(request));
        assertTrue(OfflineInitializer.isInitialized());
    }
}
