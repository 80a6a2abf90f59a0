/*
 * Shows a fixed confirmation screen titled with the same bind-new-phone string as the entry form;
 * initData sets the dark-mode flag, the title and both click listeners.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.view.View;

import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentSaveNewPhoneSuccessBinding;

/**
 * Confirmation screen shown after the number is saved; the back button and the action button both
 * leave through navigateUp.
 */
public class SaveNewPhoneSuccessFragment extends DeepLinkBaseFragment<FragmentSaveNewPhoneSuccessBinding> {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        // Without a binding no listeners are attached, so the screen's buttons do nothing.
        if (binding == null) {
            return;
        }
        binding.setEnabled(UIModeUtil.isDarkMode());
        binding.publicHead.setText(getString(R.string.travel_bind_new_phone));
        binding.publicHead.closeButton.setOnClickListener(this::onBackClick);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming and closing take the same path, one navigateUp with no result passed
                // back.
                MapNavController.navigateUp(SaveNewPhoneSuccessFragment.this);
            }
        });
    }

    private void onBackClick(View v) {
        MapNavController.navigateUp(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_save_new_phone_success;
    }
}
