/*
 * Binds each car-model row: a title, a price span from its platform cars' voucher prices, and how
 * many of those cars are checked. Tapping a row checks or unchecks all its cars, tells
 * TravelModelListener the new state, then redraws that row. Selection is held in each
 * PlatformCarInfo's isChecked, so counts are re-read on every bind and tap.
 */
package com.huawei.petal.ride.travel.carmodel.adapter

import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.huawei.maps.businessbase.utils.NumberFormatUtil
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter
import com.huawei.maps.travel.init.response.bean.PlatAllPrice
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelCarModelItemModelBinding
import com.huawei.petal.ride.travel.util.getColor3
import com.huawei.petal.ride.travel.util.nullToEmpty
import com.huawei.petal.ride.travel.util.parseDouble
import java.math.RoundingMode

class TravelCarModelModelAdapter(
    var data: List<PlatAllPrice?>,
    var listener: TravelModelListener?,
) : DataBoundMultipleListAdapter<PlatAllPrice>() {

    interface TravelModelListener {

        fun onModelChecked(position: Int, isChecked: Boolean)
    }

    override fun getLayoutId(position: Int) = R.layout.travel_car_model_item_model

    override fun getItemCount() = data.size

    override fun bindItem(binding: ViewDataBinding?, position: Int) {
        binding ?: return
        val modelBinding = binding as TravelCarModelItemModelBinding
        // A null entry still counts in getItemCount but leaves the row's views and click handler
        // as they were.
        val item = data[position] ?: return
        modelBinding.tvTitle.text = item.hwCarName.nullToEmpty()
        modelBinding.tvPriceRange.text = formatPriceRange(item.platformCarInfos)
        updateItemView(position, modelBinding)

        // The handler keeps this bind's position and item; a null or empty car list makes the tap
        // do nothing.
        modelBinding.layoutRoot.setOnClickListener {
            val checkedCount = countCheckedCars(position)
            val list = item.platformCarInfos
            if (list.isNullOrEmpty()) return@setOnClickListener
            // Select all cars unless every one is already selected, in which case clear them all
            val isChecked = if (checkedCount >= list.size) {
                list.forEach {
                    it?.isChecked?.set(false)
                }
                false
            } else {
                list.forEach {
                    it?.isChecked?.set(true)
                }
                true
            }
            listener?.onModelChecked(position, isChecked)
            updateItemView(position, modelBinding)
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    fun formatPriceRange(list: List<PlatformCarInfo?>?): String {
        if (list.isNullOrEmpty()) return ""

        // Prices parse with 1.0 as the fallback and only the first and last are used, so list
        // order sets the span: first 12.3 and last 30.6 give "31-12元", while ends that round
        // alike, like 12.3 and 12.4, give "12元".
        val samePrice = list.map { it?.voucherTotalPrice.parseDouble(1.0) }
        val lower = (samePrice.firstOrNull()?.toString() ?: "1").formatPrice()
        val upper = (samePrice.lastOrNull()?.toString() ?: "1").formatPrice()

        return if (lower == upper) "${lower}元" else "$upper-${lower}元"
    }

    fun String?.formatPrice(): String {
        // Null or empty text gives "1"; values at or below 1.0 are raised to 1.0 before rounding
        // HALF_UP to zero decimals, so "0.4" also gives 1.
        if (TextUtils.isEmpty(this)) {
            return "1"
        }

        val value = this.parseDouble(1.0)
        return NumberFormatUtil.formatNumberWithRounding(if (value > 1.0) value else 1.0, 0, RoundingMode.HALF_UP)
    }

    fun updateItemView(position: Int, binding: TravelCarModelItemModelBinding) {
        val item = data[position] ?: return
        val checkedCount = countCheckedCars(position)
        val list = item.platformCarInfos
        // Count and price text both show the checked number; the full-selection style applies only
        // when it equals the list size, which an empty list meets (0 == 0), and a null list leaves
        // the styling unchanged.
        binding.setCount(checkedCount)
        binding.setPriceText("$checkedCount")
        list?.let {
            if (checkedCount == it.size) {
                binding.layoutRoot.setBackgroundResource(if (darkMode) R.drawable.travel_car_model_model_item_bg_all_dark else R.drawable.travel_car_model_model_item_bg_all)
                binding.tvPriceRange.setTextColor(if (darkMode) getColor3(R.color.travel_check_color_dark) else getColor3(R.color.travel_check_color))
            } else {
                binding.layoutRoot.setBackgroundResource(if (darkMode) R.drawable.travel_car_model_model_item_bg_none_dark else R.drawable.travel_car_model_model_item_bg_none)
                binding.tvPriceRange.setTextColor(if (darkMode) getColor3(R.color.white_60_opacity) else getColor3(R.color.black_60_opacity))
            }
        }
    }

    fun countCheckedCars(position: Int): Int {
        val item = data[position] ?: return 0
        // Null cars and a null isChecked both count as unchecked; a null item or car list returns
        // 0.
        return item.platformCarInfos?.filter {
            it != null && (it.isChecked.get() ?: false)
        }?.size ?: 0
    }
}
