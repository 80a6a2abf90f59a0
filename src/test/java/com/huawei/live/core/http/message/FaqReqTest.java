/*
 * Sets two content ids on a request, encodes it and parses the JSON back to check that the
 * contentIDs key holds them as an array in the same order.
 */
package com.huawei.live.core.http.message;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The FAQ request sends the wanted content ids as a JSON array.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqReqTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void contentIdsAreSentAsArray() throws Exception {
        FaqReq req = new FaqReq();
        req.contentIds = new int[] {11, 12};

        // The encoded key is contentIDs, spelled differently from the field name contentIds.
        JSONArray ids = new JSONObject(req.encode()).getJSONArray("contentIDs");

        assertEquals(2, ids.length());
        assertEquals(11, ids.getInt(0));
        assertEquals(12, ids.getInt(1));
    }
}
