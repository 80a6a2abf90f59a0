/*
 * Binds one row of the pickup car list twice with the same row binding. The first bind uses index
 * 0 of a one-item list, and the second uses index 1, which lies past the end. The test checks that
 * the row keeps the title built from the first car.
 */
package com.huawei.petal.ride.travel.pickup.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelPickupCallCardItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The pickup page's car list binds only the rows its list holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelPickupCallCarAdapterTest {
    @Test
    public void aRowPastTheEndOfAShorterListIsLeftAlone() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            R.style.AppActivityTheme);
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        TravelPickupCallCardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.travel_pickup_call_card_item, null, false);
        PlatformCarInfo car = new PlatformCarInfo();
        car.setPlatformName("T3出行");
        car.setCarTypeName("经济型");
        car.setTotalPrice("11.9");
        TravelPickupCallCarAdapter adapter = new TravelPickupCallCarAdapter();
        // carInfos is assigned directly, so the adapter holds exactly one car and only index 0 is
        // in range.
        adapter.carInfos = Collections.singletonList(car);

        adapter.bindItem(binding, 0);
        // the list was replaced by a shorter one while row 1 was still shown
        adapter.bindItem(binding, 1);

        // The title joins platform name and car type name with a hyphen. It still matching the
        // first car means the out-of-range bind neither failed nor overwrote the row.
        assertEquals("T3出行-经济型", binding.titleText.getText().toString());
    }
}
