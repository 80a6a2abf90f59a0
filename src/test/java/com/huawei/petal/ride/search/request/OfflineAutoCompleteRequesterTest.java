package com.huawei.petal.ride.search.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.lorbezo.maps.search.SearchEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline suggestions need the map's centre: with no map shown there is none, so the requester
 * posts "no result" and never asks the offline engine.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineAutoCompleteRequesterTest {
    @Test
    public void withoutAMapCentreItPostsNoResultAndAsksNoEngine() {
        Application app = ApplicationProvider.getApplicationContext();
        CommonUtil.init(app);
        OfflineAutoCompleteRequester requester = new OfflineAutoCompleteRequester();
        requester.queryLocalAndAcData("luna");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("010004", requester.getQueryAutoCompleteResults().getValue().getReturnCode());
        assertNull(SearchEngine.INSTANCE.getQuery());
        assertNull(SearchEngine.INSTANCE.autoQueryListener);
    }
}
