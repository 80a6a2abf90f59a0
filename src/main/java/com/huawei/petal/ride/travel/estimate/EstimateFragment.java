/*
 * Shows the fare estimate for one car option, passed in as a JSON string under the "carInfo"
 * argument. initData parses it and hands it to the activity-scoped EstimateViewModel, which fills
 * the bound LiveData; for cars that are not T3 special cars it also fills a breakdown list.
 * Listener handles the back button and opens the price rules as a web page, rebuilding the request
 * from the same argument. Dark mode is pushed into the view model on creation and again on every
 * configuration change.
 */
package com.huawei.petal.ride.travel.estimate;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentEstimateBinding;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.util.EstimateUtil;

import java.util.ArrayList;

public class EstimateFragment extends DataBindingFragment<FragmentEstimateBinding> {

    public EstimateViewModel viewModel;

    @Override
    public void onPreCreate() {
        // Activity scope means this same instance is shared with any other fragment of this
        // activity that requests it.
        viewModel = getActivityViewModel(EstimateViewModel.class);
        viewModel.isDark.postValue(UIModeUtil.isDarkMode());
    }

    @Override
    public void initData() {
        // If the argument is missing or empty, or its JSON parses to null, the page stays unfilled
        // and the scroll state is left untouched.
        String carInfoStr = getSafeArguments().getString("carInfo");
        if (TextUtils.isEmpty(carInfoStr)) {
            return;
        }
        PlatformCarInfo platformCarInfo =
                GsonUtil.fromJson(carInfoStr, PlatformCarInfo.class);
        if (platformCarInfo == null) {
            return;
        }

        viewModel.processCarInfo(platformCarInfo);

        // Fixed-price T3 special cars get no breakdown list, and the list is only built once
        // binding exists.
        if (binding != null && !EstimateUtil.isT3SpecialCar(platformCarInfo)) {
            ArrayList<EstimateDetailBean> estimateDetailBeans =
                    EstimateUtil.buildEstimateDetails(platformCarInfo);
            EstimateDetailAdapter estimateDetailAdapter = new EstimateDetailAdapter();
            binding.carTypeRecyclerView.setAdapter(estimateDetailAdapter);
            estimateDetailAdapter.onDataListChanged(estimateDetailBeans);
        }

        // Expands the shared scroll container, then disables its scrolling.
        ScrollHelper.getInstance().expand();
        ScrollHelper.getInstance().setEnable(false);
    }

    @Override
    public void initView() {
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_estimate, BR.viewModel, viewModel)
                .addBindingParam(BR.listener, new Listener());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (viewModel != null) {
            // Re-reads the UI mode so that a theme switch made while the page is open updates the
            // bound views.
            viewModel.isDark.postValue(UIModeUtil.isDarkMode());
        }
    }

    public class Listener {
        public void onBackClick() {
            getNavController().navigateUp();
        }

        public void onPriceRuleClick() {
            String carInfoStr = getSafeArguments().getString("carInfo");
            if (TextUtils.isEmpty(carInfoStr)) {
                return;
            }
            PlatformCarInfo platformCarInfo =
                    GsonUtil.fromJson(carInfoStr, PlatformCarInfo.class);
            if (platformCarInfo == null) {
                return;
            }

            // selectCar receives the URL-encoded JSON of a PriceRuleBean, for example
            // {"estimateId":"e1",...} in percent-encoded form, so its quotes and braces survive in
            // the query string.
            String baseUrl = MapHttpClient.getTravelHostAddress()
                    + "/travel/dir/priceRulesDetail4Html?fromToH5=APP&selectCar=";
            PriceRuleBean priceRuleBean = new PriceRuleBean();
            priceRuleBean.setEstimateId(platformCarInfo.getEstimateId());
            priceRuleBean.setCarTypeId(platformCarInfo.getCarTypeId());
            priceRuleBean.setHwCarTypeId(platformCarInfo.getHwCarTypeId());
            priceRuleBean.setPlatformName(platformCarInfo.getPlatformName());
            priceRuleBean.setPlatformType(platformCarInfo.getPlatformType());
            priceRuleBean.setHwCarTypeName(platformCarInfo.getHwCarTypeName());
            priceRuleBean.setCityName(platformCarInfo.getCityName());
            String url = baseUrl + UrlEncodeUtil.encode(GsonUtil.toJson(priceRuleBean));

            TravelH5Fragment.openInFragment(EstimateFragment.this, url);
        }
    }
}
