/*
 * Shows a qualification information menu whose three rows each open the same info destination.
 * Each row passes an "infoType" string that selects which document the next screen shows. initView
 * wires the header close button and the row clicks, and initData sets the row titles, arrows and
 * the dark-mode flag.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.view.View;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelQualificationInformationLayoutBinding;
import com.huawei.secure.android.common.intent.SafeBundle;

public class TravelQualificationInformationFragment extends DeepLinkBaseFragment<FragmentTravelQualificationInformationLayoutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_qualification_information_layout;
    }

    @Override
    public void initView() {
        super.initView();
        if (binding == null) {
            return;
        }

        binding.publicHeadBinding.setText(CommonUtil.getString2(R.string.travel_qualification_information));
        binding.publicHeadBinding.closeButton.setOnClickListener(this::onNavigateUpClick);
        // thirdItem sends "ICP", secondItem "certificateNo" and firstItem "businessLicense"; these
        // strings must match the values TravelQualificationInformationInfoFragment compares
        // against.
        binding.thirdItem.setOnClickListener(this::onIcpClick);
        binding.secondItem.setOnClickListener(this::onCertificateClick);
        binding.firstItem.setOnClickListener(this::onLicenseClick);
    }

    @Override
    public void initData() {
        super.initData();
        if (binding == null)
        {
            return;
        }

        // Gives the layout the current dark-mode flag.
        binding.setDarkMode(UIModeUtil.isDarkMode());
        binding.thirdItem.titleView.setText(R.string.travel_icp_title);
        binding.secondItem.titleView.setText(R.string.travel_certificate_no);
        binding.firstItem.titleView.setText(R.string.travel_business_license);
        binding.thirdItem.showArrow();
        binding.secondItem.showArrow();
        binding.firstItem.showArrow();
        // Only firstItem loses its divider.
        binding.firstItem.hideDivider();
    }

    private void onNavigateUpClick(View view){
        MapNavController.navigateUp(this);
    }

    private void onIcpClick(View view){
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putString("infoType", "ICP");
        // All three rows use one navigation action; only the bundled infoType differs.
        MapNavController.navigateToWithArgs(this, R.id.action_qualificationInformation_to_info, safeBundle.getBundle());
    }

    private void onCertificateClick(View view){
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putString("infoType", "certificateNo");
        MapNavController.navigateToWithArgs(this, R.id.action_qualificationInformation_to_info, safeBundle.getBundle());
    }

    private void onLicenseClick(View view){
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putString("infoType", "businessLicense");
        MapNavController.navigateToWithArgs(this, R.id.action_qualificationInformation_to_info, safeBundle.getBundle());
    }
}
