/*
 * Shows one qualification document, chosen by the "infoType" navigation argument. initData reads
 * the argument and fills the header, name and subtitle for the ICP or certificate entries. The
 * business licence entry instead hides the text views and observes a licence image URL from
 * SaveNewPhoneViewModel. Each URL delivered is loaded into the icon with Glide, and the close
 * button navigates back.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelQualificationInformationInfoLayoutBinding;
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel;

public class TravelQualificationInformationInfoFragment extends DeepLinkBaseFragment<FragmentTravelQualificationInformationInfoLayoutBinding> {

    /**
     * Default value only; initData replaces it with the navigation argument once the binding
     * exists.
     */
    public  String infoType = "ICP";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_qualification_information_info_layout;
    }

    @Override
    public void initView() {
        super.initView();
        if (binding == null) {
            return;
        }

        binding.headBinding.closeButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        super.initData();
        if (binding == null)
        {
            return;
        }

        binding.setEnabled(UIModeUtil.isDarkMode());
        // The argument must be non-null, since equals is called on it; a value other than the
        // three handled below leaves the header and texts at their layout defaults.
        infoType = getSafeArguments().getString("infoType");

        if(infoType.equals("ICP"))
        {
            binding.headBinding.setText(CommonUtil.getString2(R.string.travel_icp_title));
            binding.setName(CommonUtil.getString2(R.string.travel_icp_name));
            binding.setSubtitle(CommonUtil.getString2(R.string.travel_icp_info));
            binding.detailText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
        }
        else if(infoType.equals("certificateNo"))
        {
            binding.headBinding.setText(CommonUtil.getString2(R.string.travel_certificateNo_title));
            binding.setName(CommonUtil.getString2(R.string.travel_certificateNo_name));
            binding.setSubtitle(CommonUtil.getString2(R.string.travel_certificateNo_info));
            binding.detailText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
        }
        else if(infoType.equals("businessLicense"))
        {
            binding.headBinding.setText(CommonUtil.getString2(R.string.travel_businessLicense_title));
            // Licence mode shows no text block, so only the header and the image remain.
            binding.detailText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);

            SaveNewPhoneViewModel saveNewPhoneViewModel = getActivityViewModel(SaveNewPhoneViewModel.class);
            // The observer is tied to this fragment's lifecycle, so loadLicenseImage receives the
            // LiveData's current value and any later one while the fragment is active.
            saveNewPhoneViewModel.getLicenseUrl().observe(this, this::loadLicenseImage);
        }
    }

    private void onBackClick(View view){
        MapNavController.navigateUp(this);
    }

    private void loadLicenseImage(String url){
        // Null or empty URLs are ignored, leaving the icon's visibility unchanged.
        if(!TextUtils.isEmpty(url))
        {
            // The icon is made visible before loading so the image has a visible view to appear
            // in.
            binding.icon.setVisibility(View.VISIBLE);
            GlideUtil.loadWithListener(CommonUtil.getContext(), binding.icon, url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false in both callbacks lets Glide continue its default handling,
                    // putting the drawable or the error state on the target itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
        }
    }

}
