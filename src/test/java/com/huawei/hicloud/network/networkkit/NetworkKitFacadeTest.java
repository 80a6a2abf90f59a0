/*
 * Checks that NetworkKitFacade.init builds the kit's options from its two flags and sends them
 * only while its static initialized flag is false. The test resets that flag through
 * setInitialized and reads the options back from NetworkKit as JSON. tearDown clears both, so
 * later tests start from an uninitialized kit.
 */
package com.huawei.hicloud.network.networkkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.network.NetworkKit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NetworkKitFacade.init: starts the kit once and hands it the options built from its flags.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkKitFacadeTest {
    @After
    public void tearDown() {
        NetworkKitFacade.setInitialized(false);
        NetworkKit.getInstance().setOptions(null);
    }

    @Test
    public void initSendsOptionsOnceAndPrivacyAddsItsTags() throws Exception {
        // The flag is static and another test may have set it, so it is reset before the first
        // init.
        NetworkKitFacade.setInitialized(false);
        NetworkKitFacade.init(ApplicationProvider.getApplicationContext(), true, true);

        assertTrue(NetworkKitFacade.initialized);
        JSONObject options = new JSONObject(NetworkKit.getInstance().getOptions());
        assertTrue(options.getBoolean("enable_ipv6"));
        assertTrue(options.getBoolean("enable_privacy_policy"));
        assertEquals("FeedsReportSdk", options.getString("ha_tag"));

        // With initialized still true this call is expected to do nothing, so the options from the
        // first call remain.
        NetworkKitFacade.init(ApplicationProvider.getApplicationContext(), false, false);
        assertTrue("a second init changes nothing", new JSONObject(NetworkKit.getInstance().getOptions()).getBoolean("enable_ipv6"));

        NetworkKitFacade.setInitialized(false);
        // After a reset, false flags give enable_ipv6 false and leave out the privacy keys, ha_tag
        // among them.
        NetworkKitFacade.init(ApplicationProvider.getApplicationContext(), false, false);
        options = new JSONObject(NetworkKit.getInstance().getOptions());
        assertFalse(options.getBoolean("enable_ipv6"));
        assertFalse(options.has("ha_tag"));
        assertFalse(options.has("enable_privacy_policy"));
    }
}
