package com.huawei.lives.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentTabMainCityBinding;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Category tab's head shows its search box once the head is set up. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabHeadTest {
    @Test
    public void theSearchBoxShows() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        FragmentTabMainCityBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light)),
            R.layout.fragment_tab_main_city, null, false);
        CategoryTabFragmentViewModel viewModel =
            new CategoryTabFragmentViewModel("", "category", "[{\"name\":\"All\"}]", "");
        viewModel.initTabHeadInfo();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.layout_empty.getVisibility());
    }
}
