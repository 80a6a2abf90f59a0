/*
 * Puts an active config with two order-page service ids into the shared config cache, then encodes
 * a new order-list request and checks that its srvIds array equals those ids. The request is built
 * with no arguments, so the ids it sends come from that cache at encode time.
 */
package com.huawei.live.core.http.message;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The order list request asks for the orders of the services that the active config names for the
 * order page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTabBeanReqTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void srvIdsAreTheOrderPageServiceIds() throws Exception {
        ActiveConfig config = new ActiveConfig();
        config.other.orderPageSrvIds = Arrays.asList("srv-1", "srv-2");
        config.other.blockedKeywords = Arrays.asList("word");
        ActiveConfigCache.getInstance().updateCache(new ActiveConfigCacheData(config));

        JSONArray srvIds = new JSONObject(new OrderListTabBeanReq().encode()).getJSONArray("srvIds");

        // Comparing the array's JSON text checks both the order and that the ids go out as
        // strings.
        assertEquals("[\"srv-1\",\"srv-2\"]", srvIds.toString());
    }
}
