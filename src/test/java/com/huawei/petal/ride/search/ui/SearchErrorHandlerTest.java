/*
 * Inflates the search view layout with data binding and drives SearchErrorHandler's static methods
 * on it. Error layouts sit in view stubs that inflate on first use and are then shown or hidden in
 * place. The tests check which roots are visible after each call, and that the retry texts set the
 * index in SearchDataController's LiveData. Each test inflates a fresh binding, so every stub
 * starts uninflated.
 */
package com.huawei.petal.ride.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SearchviewLayoutBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search box's error states: each one shows its own layout over the content and hides the
 * loading and suggestion views and the other error layouts; the retry buttons ask the search to
 * start again with their own index.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchErrorHandlerTest {
    /**
     * Rebuilt in setUp for every test, so stub inflation does not carry over between tests.
     */
    private SearchviewLayoutBinding binding;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(app);
        // The AppCompat Light theme wrapper gives the inflater a themed context for the layout's
        // views to resolve theme attributes against.
        binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(app,
            androidx.appcompat.R.style.Theme_AppCompat_Light)), R.layout.searchview_layout, null, false);
    }

    @Test
    public void noNetworkThenServiceErrorSwapTheLayoutsAndHideLoadingAndSuggestions() {
        // Made visible first, so a GONE afterwards shows the handler hid them.
        binding.loadingLayout.rootLayout.setVisibility(View.VISIBLE);
        binding.autocompleteLayout.setVisibility(View.VISIBLE);

        SearchErrorHandler.showNoNetworkLayout(binding);

        // The no-network stub is inflated on its first show, and its binding becomes available
        // only after that.
        assertTrue(binding.noNetworkStub.isInflated());
        NoNetworkLayoutBinding noNetwork = (NoNetworkLayoutBinding) binding.noNetworkStub.getBinding();
        assertEquals(View.VISIBLE, noNetwork.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
        assertEquals(View.GONE, binding.loadingLayout.rootLayout.getVisibility());
        assertEquals(View.GONE, binding.autocompleteLayout.getVisibility());
        // Showing one error does not inflate the other error stubs.
        assertFalse(binding.netUnnormalStub.isInflated());

        // With the second argument true, the service-error stub inflates and replaces the
        // no-network layout.
        SearchErrorHandler.showNetworkUnnormalLayout(binding, true);

        NetworkUnnormalLayoutBinding unnormal = (NetworkUnnormalLayoutBinding) binding.netUnnormalStub.getBinding();
        assertEquals(View.VISIBLE, unnormal.rootLayout.getVisibility());
        assertEquals(View.GONE, noNetwork.rootLayout.getVisibility());

        // back to no network: the inflated layout is shown again, the other one hidden
        SearchErrorHandler.showNoNetworkLayout(binding);
        assertEquals(View.VISIBLE, noNetwork.rootLayout.getVisibility());
        // The earlier stub is reused rather than inflated again, and the service-error root is
        // hidden.
        assertEquals(View.GONE, unnormal.rootLayout.getVisibility());

        // Both roots end up GONE while their stubs stay inflated.
        SearchErrorHandler.hideErrorLayouts(binding);
        assertEquals(View.GONE, noNetwork.rootLayout.getVisibility());
        assertEquals(View.GONE, unnormal.rootLayout.getVisibility());
    }

    @Test
    public void retryButtonsAskForTheirSearchIndex() {
        // Both errors are shown first so that both stubs are inflated and their retry texts can be
        // clicked.
        SearchErrorHandler.showNoNetworkLayout(binding);
        SearchErrorHandler.showNetworkUnnormalLayout(binding, true);
        NoNetworkLayoutBinding noNetwork = (NoNetworkLayoutBinding) binding.noNetworkStub.getBinding();
        NetworkUnnormalLayoutBinding unnormal = (NetworkUnnormalLayoutBinding) binding.netUnnormalStub.getBinding();

        noNetwork.text.performClick();
        // The no-network retry sets index 0 at once, with no looper idle needed.
        assertEquals(Integer.valueOf(0), SearchDataController.getIndexData().getValue());

        // the service-error retry posts its reset to the main thread (a LiveData set from any
        // other thread throws)
        unnormal.text.performClick();
        // Runs the posted reset so that index 1 is visible to the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), SearchDataController.getIndexData().getValue());
    }

    @Test
    public void noPermissionHidesAnEarlierServiceError() {
        // A service error is shown first so the permission layout must hide it.
        SearchErrorHandler.showNetworkUnnormalLayout(binding, true);
        NetworkUnnormalLayoutBinding unnormal = (NetworkUnnormalLayoutBinding) binding.netUnnormalStub.getBinding();

        SearchErrorHandler.showNoPermissionLayout(binding, true);

        // The permission layout comes from its own stub, inflated here and made visible.
        assertTrue(binding.perLayoutStub.isInflated());
        assertEquals(View.VISIBLE, binding.perLayoutStub.getRoot().getVisibility());
        assertEquals(View.GONE, unnormal.rootLayout.getVisibility());
        // The suggestion list is hidden along with the earlier service error.
        assertEquals(View.GONE, binding.autocompleteLayout.getVisibility());
    }
}
