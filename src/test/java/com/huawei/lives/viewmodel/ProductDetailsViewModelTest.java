/*
 * Builds a product's details with one coupon and checks the period text that the view model
 * derives for it.
 */
package com.huawei.lives.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.http.model.distribute.Coupon;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The coupon block of a product's details page. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsViewModelTest {
    @Test
    public void aShownCouponKeepsItsPeriodInThePeriodField() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // The coupon has its type, amount, start fee, start and end times, and remaining count
        // set.
        Coupon coupon = new Coupon();
        coupon.setType(1);
        coupon.setAmount("10");
        coupon.setStartFee("100");
        coupon.setStartTime("2000-01-01 00:00:00");
        coupon.setEndTime("2099-12-31 23:59:59");
        coupon.setRemainCount("5");
        ProductDetailsData data = new ProductDetailsData().setTitle("Desk lamp")
            .setCoupons(Collections.singletonList(coupon));

        ProductDetailsViewModel model = new ProductDetailsViewModel(data);

        // The period is the start and end days with dots in place of dashes and the times of day
        // dropped, joined by " - ".
        assertEquals("2000.01.01 - 2099.12.31", model.getCouponData().period.getValue());
    }
}
