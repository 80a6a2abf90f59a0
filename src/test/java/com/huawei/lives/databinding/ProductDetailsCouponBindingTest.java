/*
 * Inflates the product details page under the app theme, puts a coupon amount and period into the
 * view model's coupon data, and binds the view model to the page. After the pending bindings run,
 * it checks that the title shows the amount and the coupon tip shows the period, each text
 * unchanged.
 */
package com.huawei.lives.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product page's coupon block: the amount in its title and the coupon's period in the tip below it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsCouponBindingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Runs before each test, so ContextUtils already holds the application context when the
        // layout is inflated.
        ContextUtils.init(context);
    }

    @Test
    public void theCouponTipShowsTheCouponsPeriod() {
        // Wrapping the application context in AppTheme gives the layout's theme attributes a theme
        // to resolve against; the root is inflated without a parent and not attached.
        ActivityProductDetailsLayoutBindingImpl page = DataBindingUtil.inflate(
            LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)),
            R.layout.activity_product_details_layout, null, false);
        ProductDetailsViewModel viewModel = new ProductDetailsViewModel(new ProductDetailsData());
        viewModel.getCouponData().getAmount().setValue("¥10");
        viewModel.getCouponData().getPeriod().setValue("2024.01.01 - 2024.12.31");
        // The coupon values are set before the view model is bound, and executePendingBindings
        // then evaluates the bindings at once, so the texts can be read straight after.
        page.setViewModel(viewModel);
        page.executePendingBindings();

        assertEquals("¥10", page.textTitle.getText().toString());
        assertEquals("2024.01.01 - 2024.12.31", page.tvCouponTip.getText().toString());
    }
}
