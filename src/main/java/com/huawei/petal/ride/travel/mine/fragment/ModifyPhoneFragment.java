/*
 * Shows the current phone number passed in under the "userPhone" argument. It offers an action
 * that opens the save-new-phone screen with the same arguments, and a close button that navigates
 * back. initView fills in the number, and initData sets the header, theme and click handlers; both
 * return early when binding is null.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.view.View;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelModifyPhoneBinding;

public class ModifyPhoneFragment extends DeepLinkBaseFragment<FragmentTravelModifyPhoneBinding> {

    public String userPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_modify_phone;
    }

    @Override
    public void initView() {
        if (binding == null) {
            return;
        }
        userPhone = getSafeArguments().getString("userPhone");
        binding.setPhoneNumber(userPhone);
    }

    @Override
    public void initData() {
        super.initData();
        if (binding == null) {
            return;
        }
        binding.setDarkMode(UIModeUtil.isDarkMode());
        binding.headBinding.setText(getString(R.string.travel_update_phone));
        binding.headBinding.closeButton.setOnClickListener(view -> onBackClick(view));
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id are dropped so the destination is not opened
                // twice.
                if (DoubleClickUtil.isIdDoubleClick(v.getId())) {
                    return;
                }
                MapNavController.navigateToWithArgs(ModifyPhoneFragment.this,
                        R.id.saveNewPhoneFragment, getSafeArguments().getBundle());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here, so initView and initData find binding null after destruction and return
        // early.
        binding = null;
    }

    private void onBackClick(View v) {
        MapNavController.navigateUp(this);
    }
}
