package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A trip's distance reads in kilometres with one decimal, as the order detail and the pickup pages
 * show it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataConvertTest {
    @Test
    public void distanceReadsInKilometres() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());

        assertEquals("1.5 km", DataConvert.formatKm(1500));
    }
}
