/*
 * Binds each car option in the public carInfos list into a pickup card row: the title joins
 * platform and car type names, the subtitle puts the total price into a string resource, and the
 * icon is loaded from the image URL. getItemCount reads carInfos directly, so callers fill that
 * list before the list is shown, and bindItem ignores positions past its end and bindings of any
 * other type.
 */
package com.huawei.petal.ride.travel.pickup.adapter;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelPickupCallCardItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Car list adapter for Pickup.
 */
public class TravelPickupCallCarAdapter extends DataBoundMultipleListAdapter<PlatformCarInfo> {
    /**
     * carInfos is the list of cars shown by this adapter
     */
    public List<PlatformCarInfo> carInfos = new ArrayList<>();

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, int position) {
        if (viewDataBinding instanceof TravelPickupCallCardItemBinding && carInfos != null &&
                carInfos.size() > position) {
            TravelPickupCallCardItemBinding binding = ((TravelPickupCallCardItemBinding) viewDataBinding);
            // A platform name "A" with car type "B" gives the title "A-B".
            binding.titleText.setText(this.carInfos.get(position).getPlatformName()
                    + "-" + this.carInfos.get(position).getCarTypeName());

            // The price is inserted into the travel_car_model_item_estimated_price format string,
            // using the application context's resources.
            binding.subtitleText.setText(CommonUtil.getContext().getResources()
                    .getString(R.string.travel_car_model_item_estimated_price,
                            this.carInfos.get(position).getTotalPrice())
            );

            String url = this.carInfos.get(position).getImageUrl();
            // Glide is only called for a non-null URL; an empty string is still passed on to
            // GlideUtil.
            if (url != null) {
                GlideUtil.loadImage(binding.getRoot().getContext(), binding.pickupIcon, url);
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.travel_pickup_call_card_item;
    }

    @Override
    public int getItemCount() {
        return this.carInfos.size();
    }

}
