/*
 * Inflates the dispatching page's binding with a themed context, binds a dispatching view model
 * and an append-cars view model, and flushes the bindings. It then changes the observable car
 * title and flushes again, and checks that the subtitle follows the later value while the top and
 * bottom layouts keep their visibility.
 */
package com.huawei.petal.ride.travel.pickup;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPickupDispatchingBinding;
import com.huawei.petal.ride.travel.pickup.viewmodel.DispatchingViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelAppendCarsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dispatching page shows the title its fragment sets on the view model after the page is bound,
 * and keeps its head shown while the cars to add are not loading.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchingPageBindingTest {
    @Test
    public void titleSetLaterReachesThePage() {
        // The app theme is wrapped around the application context, so theme attributes that the
        // layout refers to can resolve when it is inflated.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            R.style.AppActivityTheme);
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
        FragmentPickupDispatchingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.fragment_pickup_dispatching, null, false);
        DispatchingViewModel viewModel = new DispatchingViewModel();
        // The dispatching model goes in through setVariable with the generated BR id, and the
        // append-cars model goes in through its typed setter. Both are set before the first flush,
        // so the first pass evaluates the layout's expressions with both models present.
        binding.setVariable(BR.viewModel, viewModel);
        binding.setAppendCarsViewModel(new TravelAppendCarsViewModel());
        // This first flush binds the page while the title still holds its initial value, so the
        // second flush shows that a title set afterwards reaches the view through the observable
        // field.
        binding.executePendingBindings();

        viewModel.getCarTitle().set(context.getString(R.string.travel_matching_driver));
        binding.executePendingBindings();

        // This is the travel_matching_driver string as it resolves under the test's default
        // locale.
        assertEquals("Finding a car for you", binding.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, binding.topLayout.getVisibility());
        assertEquals(View.GONE, binding.bottomLayout.getVisibility());
    }
}
