package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A finished ride's detail shows its distance: metres as kilometres with one decimal, short trips as 0.1 km.
 */
@RunWith(RobolectricTestRunner.class)
public class DataConvertTest {
    @Test
    public void distancesReadInKilometresWithOneDecimal() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());

        assertEquals("3.5 km", DataConvert.formatKmOrZero(3456, false));
        assertEquals("0.1 km", DataConvert.formatKmOrZero(40, false));
    }
}
