package com.huawei.petal.ride.travel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fee items and prices as the estimate and order pages show them.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPriceTextTest {
    @Test
    public void aFeeThatRoundsToZeroCentsGetsNoRow() {
        assertFalse(EstimateUtil.isPriceNeedShow("0.001"));
    }

    @Test
    public void aMissingPriceIsShownAsZero() {
        assertEquals("0.00", TravelStringUtil.formatPrice(null));
    }
}
