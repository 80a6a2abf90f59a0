/*
 * Inflates each tab layout through data binding, binds a freshly set-up view model and checks a
 * view's visibility. In both tests initTabHeadInfo runs before the model is bound.
 * executePendingBindings then applies the bindings at once rather than on the next frame.
 */
package com.huawei.lives.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentTabMainCityBinding;
import com.huawei.lives.databinding.FragmentTabWithSubLayoutBinding;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tab heads once they are set up: the Services tab (a parent tab) and the Category tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabHeadTest {
    @Test
    public void anAdultSeesTheServicesPage() {
        FragmentTabWithSubLayoutBinding binding = inflate(R.layout.fragment_tab_with_sub_layout);
        ServiceTabFragmentViewModel viewModel = new ServiceTabFragmentViewModel("", "services");
        // Sets up the head before binding, so the first evaluation of the bindings already sees
        // it.
        viewModel.initTabHeadInfo();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // The root of the services layout must stay visible after binding.
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
    }

    @Test
    public void theCategorySearchBoxShows() {
        FragmentTabMainCityBinding binding = inflate(R.layout.fragment_tab_main_city);
        // The third argument is a JSON array holding one category, named All.
        CategoryTabFragmentViewModel viewModel =
            new CategoryTabFragmentViewModel("", "category", "[{\"name\":\"All\"}]", "");
        viewModel.initTabHeadInfo();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // With the head set up, the view bound as layout_empty is visible.
        assertEquals(View.VISIBLE, binding.layout_empty.getVisibility());
    }

    /**
     * Inflates without a parent through a context wrapped in the Material light theme, so that
     * theme attributes used by the layouts resolve. ContextUtils is set up first for the code the
     * bindings reach.
     */
    private static <T extends ViewDataBinding> T inflate(int layout) {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        return DataBindingUtil.inflate(
            LayoutInflater.from(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light)),
            layout, null, false);
    }
}
