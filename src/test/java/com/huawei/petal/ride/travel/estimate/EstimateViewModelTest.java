/*
 * Passes a platform car that has a name, car type and price but no voucher data through
 * processCarInfo, and expects isShowVoucher to end up FALSE.
 */
package com.huawei.petal.ride.travel.estimate;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The estimate page of a car type: its voucher line.
 */
@RunWith(RobolectricTestRunner.class)
public class EstimateViewModelTest {
    @Test
    public void aCarWithoutAVoucherShowsNoVoucherLine() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        PlatformCarInfo car = new PlatformCarInfo();
        car.setPlatformName("Didi");
        car.setHwCarTypeName("Comfort");
        car.setTotalPrice("25");

        EstimateViewModel viewModel = new EstimateViewModel();
        viewModel.processCarInfo(car);

        // Comparing against Boolean.FALSE rather than testing for falsehood tells an explicit
        // false apart from a value that was never set.
        assertEquals(Boolean.FALSE, viewModel.isShowVoucher.getValue());
    }
}
