/*
 * Checks TileIdsReportClient.buildRequestParameter under Robolectric by building two report bodies
 * with different tile id lists after CommonUtil.init. The first body shows the fixed SDK type and
 * API name, the package name of the same application context and an empty SDK version. The second
 * body shows that both bodies hold one device-info object while each keeps its own tile ids.
 */
package com.huawei.maps.businessbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The map tile ids report body: fixed fields and device info are filled once, and each build hands
 * back a body of its own with its tile ids.
 */
@RunWith(RobolectricTestRunner.class)
public class TileIdsReportClientTest {
    @Test
    public void bodyIsFilledOnceAndEachReportKeepsItsTileIds() {
        Context context = ApplicationProvider.getApplicationContext();
        // Runs before the first build; the package-name assertion below compares against this same
        // context.
        CommonUtil.init(context);

        TileIdsReportRequestDTO first = TileIdsReportClient.buildRequestParameter(Arrays.asList("12_3_4", "12_3_5"));
        assertEquals("ANDROID_SDK", first.getSdkType());
        assertEquals("MapTileService.getVmpTile", first.getApiName());
        assertEquals(context.getPackageName(), first.getDeviceInfo().getPackageName());
        assertEquals("", first.getDeviceInfo().getSdkVersion());
        TileIdsDeviceInfo device = first.getDeviceInfo();

        TileIdsReportRequestDTO second = TileIdsReportClient.buildRequestParameter(Collections.singletonList("13_8_9"));
        // assertSame rather than assertEquals: the second build must hand back the very
        // device-info instance the first one filled, not an equal copy.
        assertSame(device, second.getDeviceInfo());
        assertEquals(Collections.singletonList("13_8_9"), second.getTileIds());
        // Checked only after the second build, so the later call must not have replaced the first
        // body's tile ids.
        assertEquals(Arrays.asList("12_3_4", "12_3_5"), first.getTileIds());
    }
}
