/*
 * Inflates the data-bound layout, gets a DefaultFragmentViewModel, starts it and binds it to the
 * view. Two view-model events become screen launches: one opens the system location settings and
 * the other opens the city search screen. The view model is kept in a field so that a
 * configuration change can recompute its minimum button width.
 */
package com.huawei.lives.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.ui.homepage.DisplayUtils;
import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentDefaultLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.viewmodel.DefaultFragmentViewModel;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * DefaultFragment
 */
public class DefaultFragment extends BaseFragment {
    /**
     * Null until onCreateView assigns it, which is why onConfigurationChanged checks for null
     * before using it.
     */
    DefaultFragmentViewModel viewModel = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        FragmentDefaultLayoutBinding binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_default_layout, container, false);
        // The view model must exist before startProcess, the binding and the two observers below,
        // because all of them read it.
        viewModel = ViewModelProviderEx.forFragment(this).createViewModel(DefaultFragmentViewModel.class);
        viewModel.startProcess();
        // With the fragment as lifecycle owner, the binding follows LiveData changes such as the
        // selected city and the error tip without a manual refresh.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        setTopMargin();
        // Computed here and again in onConfigurationChanged, because the result depends on the
        // current display width.
        viewModel.setNetworkMinWidth();
        observeGoSettingLocation(viewModel);
        observeCityChooseClick(viewModel);
        return binding.getRoot();
    }

    private void observeGoSettingLocation(DefaultFragmentViewModel viewModel) {
        // Observing with the view lifecycle as owner stops delivery once the view is destroyed; the
        // null check skips events arriving while detached.
        viewModel.getGoSettingLocation().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (getActivity() != null) {
                    Logger.debug("DefaultFragment", "goSettingLocation() ");
                    // This action string opens the system screen for location source settings.
                    Intent intentIn = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    getActivity().startActivity(intentIn);
                }
            }
        });
    }

    private void observeCityChooseClick(DefaultFragmentViewModel viewModel) {
        viewModel.getCityChooseClickEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (getActivity() != null) {
                    Logger.debug("DefaultFragment", "chooseCityEvent() ");
                    Intent intent = new Intent();
                    // An explicit intent to the city search screen that carries searchType 1 as an
                    // extra.
                    intent.setClass(getActivity(), LocationSearchCityActivity.class);
                    intent.putExtra("searchType", 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * setTopMargin
     */
    private void setTopMargin() {
        // Below KitKat the status bar height is taken as zero; otherwise it is read from the
        // hosting activity.
        int statusHeight = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : DisplayUtils.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams displayLayoutParam =
            new RelativeLayout.LayoutParams(0, HwTools.dpToPx(getActivity(), 45.0f));
        displayLayoutParam.setMargins(0, statusHeight, 0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("DefaultFragment", "onConfigurationChanged newConfig = " + newConfig);
        if (viewModel != null) {
            // Re-reads the display after rotation or resizing so the bound minimum width matches
            // the new screen.
            viewModel.setNetworkMinWidth();
        }
    }
}
