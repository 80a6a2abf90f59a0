package com.huawei.petal.ride.travel.mine.fragment;

import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelSpecialBinding;
import com.huawei.petal.ride.travel.mine.viewmodel.TravelSpecialViewModel;

/**
 * The travel "special" page (TravelNavUtil.PageData SPECIAL): the settings header over one card.
 * The layout binds TravelSpecialViewModel and follows the dark mode; the header's close button
 * goes back.
 */
public class TravelSpecialFragment extends DeepLinkBaseFragment<FragmentTravelSpecialBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_special;
    }

    @Override
    public void initView() {
        binding.setVariable(BR.isDark, UIModeUtil.isDarkMode());
        binding.publicHead.closeButton.setOnClickListener(view -> MapNavController.navigateUp(this));
    }

    @Override
    public void initData() {
        binding.setVariable(BR.viewModel, getFragmentViewModel(TravelSpecialViewModel.class));
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        if (binding != null) {
            binding.setVariable(BR.isDark, isDarkMode);
        }
    }
}
