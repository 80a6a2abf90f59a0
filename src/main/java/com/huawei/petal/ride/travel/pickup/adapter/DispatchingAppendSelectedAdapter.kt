/*
 * Shows a list of CommonEstimateOrderDto entries, one row per entry, each drawn from the
 * travel_append_select_car_item layout. createBinding builds a row's binding, and bindItem fills
 * the row's icon and title from one DTO. The no-argument constructor supplies the DiffUtil
 * callback that compares old and new entries.
 */
package com.huawei.petal.ride.travel.pickup.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.commonui.databind.DataBoundListAdapter
import com.huawei.maps.commonui.utils.UIModeUtil
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelAppendSelectCarItemBinding
import com.huawei.petal.ride.travel.util.nullToEmpty

class DispatchingAppendSelectedAdapter(
    diffUtil: DiffUtil.ItemCallback<CommonEstimateOrderDto>
) : DataBoundListAdapter<CommonEstimateOrderDto, TravelAppendSelectCarItemBinding>(

    diffUtil) {

    override fun createBinding(group: ViewGroup?): TravelAppendSelectCarItemBinding {
        // The layout is inflated with the context from CommonUtil rather than the parent's.
        // attachToParent is false, so the list adds the row to its parent, not this call.
        return DataBindingUtil.inflate<TravelAppendSelectCarItemBinding>(LayoutInflater.from(CommonUtil.getContext()),
                R.layout.travel_append_select_car_item, group, false)
    }

    companion object {
        @JvmStatic
        fun getPhotoIconRes(): Int {
            return if (UIModeUtil.isDarkMode()) {
                R.drawable.dynamic_ic_photo_filled_dark
            } else {
                R.drawable.dynamic_ic_photo_filled
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun bindItem(binding: TravelAppendSelectCarItemBinding?, item: CommonEstimateOrderDto?) {
        // With no binding or no item, the row is left as it was.
        if (binding == null || item == null) {
            return
        }
        Glide.with(CommonUtil.getContext())
                .load(item.imageUrl.nullToEmpty())
                .error(getPhotoIconRes())
                .into(binding.icon)
        // platName and carTypeName fill the two placeholders of travel_append_select_car_type, in
        // that order.
        val title = CommonUtil.getContext().resources.getString(R.string.travel_append_select_car_type, item.platName,
                item.carTypeName)
        binding.titleText.setText(title)
    }

    /**
     * Items match when the DTOs are equal; contents match when their carTypeCode is equal.
     */
    constructor() : this(object : DiffUtil.ItemCallback<CommonEstimateOrderDto>() {
        override fun areContentsTheSame(oldItem: CommonEstimateOrderDto, newItem: CommonEstimateOrderDto): Boolean {
            return oldItem.carTypeCode == newItem.carTypeCode
        }

        override fun areItemsTheSame(oldItem: CommonEstimateOrderDto, newItem: CommonEstimateOrderDto): Boolean {
            return oldItem == newItem
        }
    })
}
