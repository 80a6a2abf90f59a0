/*
 * Binds current ride orders into cards whose layout depends on how many cards the list holds. A
 * single card spans the MapUIController slide offset less 24dp; with several cards each one uses a
 * fixed dimension, and every card after the first shows a divider. A pre-order with a positive
 * vehicle time gets the expanded layout with a status tip, driver line and departure time; any
 * other order shows only the tip.
 */
package com.huawei.petal.ride.travel.fragment.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.commonui.databind.DataBoundListAdapter
import com.huawei.maps.travel.init.constant.TravelServiceType
import com.huawei.maps.travel.init.response.bean.CurrentOrder
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.LayoutTravelCurrentOrderBinding
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.travel.util.TravelUtil
import com.huawei.petal.ride.travel.util.dpToPx
import com.huawei.petal.ride.travel.util.nullToEmpty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TravelHomeCurrentAdapter(
    diffUtil: DiffUtil.ItemCallback<CurrentOrder> = object :
        DiffUtil.ItemCallback<CurrentOrder>() {
        override fun areItemsTheSame(oldItem: CurrentOrder, newItem: CurrentOrder): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CurrentOrder, newItem: CurrentOrder): Boolean {
            // Compares the joined orderId and orderStatus of both orders, so a status change on
            // the same order counts as new content.
            return oldItem.orderId + oldItem.orderStatus == newItem.orderId + newItem.orderStatus
        }

    }
) : DataBoundListAdapter<CurrentOrder, LayoutTravelCurrentOrderBinding>(diffUtil) {

    // Gives text such as 3月5日 14:30; Locale.CHINA keeps that month and day form whatever the
    // device locale is.
    private val dateFormat = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
    // Read once, when the adapter is built; a later change to the slide offset does not reach
    // cards bound afterwards.
    private val maxItemWidth =
        MapUIController.getInstance().slideOffsetPx - 24.dpToPx()

    override fun createBinding(parent: ViewGroup?): LayoutTravelCurrentOrderBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(CommonUtil.getContext()),
            R.layout.layout_travel_current_order,
            parent,
            false
        )
    }

    override fun bindItem(binding: LayoutTravelCurrentOrderBinding?, item: CurrentOrder?) {
        if (item == null) {
            return
        }
        binding?.apply {
            val callingParams = this.llCurrentOut.layoutParams
            val realWidth = CommonUtil.getContext().resources
                .getDimensionPixelSize(R.dimen.travel_current_width)
            // itemCount is the size of the whole list, so only a lone order stretches to
            // maxItemWidth.
            callingParams.width = if (itemCount == 1) maxItemWidth else realWidth
            this.llCurrentOut.layoutParams = callingParams
            // Both a positive vehicleTime and the PRE_ORDER service code are needed; a null
            // serviceType becomes empty and fails the match.
            val isAdvance = item.vehicleTime > 0 &&
                    item.serviceType.nullToEmpty() == TravelServiceType.PRE_ORDER.code
            this.setExpanded(isAdvance)
            // indexOf returns the first equal order, so a card equal to an earlier one hides its
            // divider.
            this.vDivider.visibility = if (itemCount > 1 && currentList.indexOf(item) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (isAdvance) {
                this.tvPreOrderStatus.text = TravelUtil.getCurrentOrderTip(item)
                // The driver line and the departure title appear only when the status is exactly
                // dispatched.
                val arriveOrServed = TextUtils.equals("dispatched", item.orderStatus.nullToEmpty())
                this.tvPreOrderDriver.text = CommonUtil.getContext().resources.getString(
                    R.string.travel_pre_driver, item.vehicleNo.nullToEmpty(),
                    item.vehicleColor.nullToEmpty()
                )
                this.tvPreOrderDriver.visibility = if (arriveOrServed) View.VISIBLE else View.GONE
                this.tvTitle.text = formatVehicleTime(item.vehicleTime, itemCount == 1)
                this.tvTitle.visibility = if (arriveOrServed) View.VISIBLE else View.GONE
            } else {
                this.tvCurrentOrderContent.text = TravelUtil.getCurrentOrderTip(item)
            }
        }
    }

    // A card's width, divider and time layout follow the card count and its place, which the diff
    // does not compare, so every card is bound again when the list changes.
    override fun onCurrentListChanged(previousList: List<CurrentOrder>, currentList: List<CurrentOrder>) {
        notifyItemRangeChanged(0, currentList.size)
    }

    /**
     * 将时间戳转换成日期
     */
    fun formatVehicleTime(vehicleTime: Long, singleCard: Boolean): String {
        var time: String = ""
        try {
            // vehicleTime is in seconds, hence the factor of 1000; the travel_go string is added
            // after the formatted date.
            time = dateFormat.format(Date(vehicleTime * 1000)) + CommonUtil.getString2(R.string.travel_go)
            if (!singleCard) {
                val timeWithLineFeed = StringBuilder(time)
                // For several cards the break goes two characters after 日, that is after the
                // space: 3月5日 14:30 becomes 3月5日 then a new line with 14:30.
                val index = time.indexOf("日")
                timeWithLineFeed.insert(index + 2, "\n")
                time = timeWithLineFeed.toString()
            }
            return time
        } catch (e: Exception) {
            // Any formatting failure yields an empty title rather than an exception.
            time = ""
        }
        return time
    }
}
