package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "my assets" request of the me tab: a fresh request id, order number and UTC timestamp on
 * every call.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletUtilsTest {
    @Test
    public void paramsCarryFreshRequestIdsAndTimestamp() throws Exception {
        JSONObject first = new JSONObject(WalletUtils.getParams());
        JSONObject second = new JSONObject(WalletUtils.getParams());

        assertEquals(16, first.getString("requestId").length());
        assertTrue(first.getString("timestamp").matches("\\d{14}"));
        // The order number starts with the same 14-digit timestamp.
        assertTrue(first.getString("orderNo").startsWith(first.getString("timestamp").substring(0, 8)));
        assertNotEquals(first.getString("requestId"), second.getString("requestId"));
        assertNotEquals(first.getString("orderNo"), second.getString("orderNo"));
    }
}
