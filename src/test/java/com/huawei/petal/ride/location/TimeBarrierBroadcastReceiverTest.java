package com.huawei.petal.ride.location;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.report.MapBIDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The time-barrier wake-up marks the route source "5" only while night mode is on and no location
 * request runs; in the day it leaves the source as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeBarrierBroadcastReceiverTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private String before;

    @Before
    public void setUp() {
        // the app sets the map context before anything reads the BI helper
        CommonUtil.init(context);
        before = MapBIDataHelper.getInstance().getRouteSource();
    }

    @After
    public void tearDown() {
        AppInitConfigUtil.setNightMode(false);
        MapBIDataHelper.getInstance().setRouteSource(before);
    }

    @Test
    public void onlyANightWakeUpMarksTheRouteSource() {
        MapBIDataHelper.getInstance().setRouteSource("1");
        TimeBarrierBroadcastReceiver receiver = new TimeBarrierBroadcastReceiver();

        AppInitConfigUtil.setNightMode(false);
        receiver.onReceive(context, new Intent("barrier"));
        assertEquals("1", MapBIDataHelper.getInstance().getRouteSource());

        AppInitConfigUtil.setNightMode(true);
        receiver.onReceive(context, new Intent("barrier"));
        assertEquals("5", MapBIDataHelper.getInstance().getRouteSource());
    }
}
