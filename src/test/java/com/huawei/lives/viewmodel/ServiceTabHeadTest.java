package com.huawei.lives.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentTabWithSubLayoutBinding;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Services tab (a parent tab) shows its page to an adult account once its head is set up. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabHeadTest {
    @Test
    public void anAdultSeesTheServicesPage() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        FragmentTabWithSubLayoutBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light)),
            R.layout.fragment_tab_with_sub_layout, null, false);
        ServiceTabFragmentViewModel viewModel = new ServiceTabFragmentViewModel("", "services");
        viewModel.initTabHeadInfo();
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
    }
}
