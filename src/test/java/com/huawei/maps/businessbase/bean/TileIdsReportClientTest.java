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
 * The map tile ids report body: fixed fields and device info are filled once, the tile ids are
 * replaced on every build and the same body is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class TileIdsReportClientTest {
    @Test
    public void bodyIsFilledOnceAndTakesTheNewestTileIds() {
        Context context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);

        TileIdsReportRequestDTO first = TileIdsReportClient.buildRequestParameter(Arrays.asList("12_3_4", "12_3_5"));
        assertEquals("ANDROID_SDK", first.getSdkType());
        assertEquals("MapTileService.getVmpTile", first.getApiName());
        assertEquals(context.getPackageName(), first.getDeviceInfo().getPackageName());
        assertEquals("", first.getDeviceInfo().getSdkVersion());
        TileIdsDeviceInfo device = first.getDeviceInfo();

        TileIdsReportRequestDTO second = TileIdsReportClient.buildRequestParameter(Collections.singletonList("13_8_9"));
        assertSame(first, second);
        assertSame(device, second.getDeviceInfo());
        assertEquals(Collections.singletonList("13_8_9"), second.getTileIds());
    }
}
