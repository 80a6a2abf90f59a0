/*
 * Binds home menu entries into cells of equal width and loads each icon with Glide. The
 * MapUIController slide offset less 24dp is shared among the entries, up to spanCount of them. SVG
 * icon URLs decode to a PictureDrawable with a software layer listener; all other icons take
 * Glide's default path. Both paths fall back to a placeholder that follows dark mode.
 */
package com.huawei.petal.ride.travel.fragment.adapter

import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.commonui.databind.DataBoundListAdapter
import com.huawei.maps.commonui.utils.UIModeUtil
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelHomeMenuItemBinding
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu
import com.huawei.petal.ride.travel.util.dpToPx
import com.huawei.petal.ride.travel.util.svg.TravelSvgSoftwareLayerSetter

class TravelHomeMenuAdapter(
    diffUtil: DiffUtil.ItemCallback<HomeMenu> = object :
        DiffUtil.ItemCallback<HomeMenu>() {
        override fun areItemsTheSame(oldItem: HomeMenu, newItem: HomeMenu): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HomeMenu, newItem: HomeMenu): Boolean {
            // Only the name is compared for content; other fields are not checked by this
            // callback.
            return oldItem.name == newItem.name
        }
    }
) : DataBoundListAdapter<HomeMenu, TravelHomeMenuItemBinding>(diffUtil) {

    private val maxItemWidth = MapUIController.getInstance().slideOffsetPx - 24.dpToPx()
    // Caps the divisor for the cell width, so more than five entries still get fifth-width cells.
    private var spanCount = 5

    override fun createBinding(parent: ViewGroup?): TravelHomeMenuItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(CommonUtil.getContext()),
            R.layout.travel_home_menu_item,
            parent,
            false
        )
    }

    override fun bindItem(binding: TravelHomeMenuItemBinding?, item: HomeMenu?) {
        item ?: return
        binding?.apply {
            this.homeMenu = item
            // A slide offset of 24dp or less leaves the inflated layout width untouched.
            if (maxItemWidth > 0) {
                // For 1000px and 3 entries each cell is 333px; with 8 entries the divisor stays 5,
                // giving 200px.
                val singleItemWidth = maxItemWidth / itemCount.coerceAtMost(spanCount)
                val rootLayoutParam = this.mboundView0.layoutParams as ViewGroup.MarginLayoutParams
                rootLayoutParam.width = singleItemWidth
                this.mboundView0.layoutParams = rootLayoutParam
            }
            // The extension check ignores case, so .SVG also decodes as a picture; a null icon
            // takes the plain branch.
            if (item.icon?.endsWith(".svg", true) == true) {
                Glide.with(CommonUtil.getContext()).`as`(PictureDrawable::class.java)
                    .listener(TravelSvgSoftwareLayerSetter())
                    .load(item.icon)
                    .error(getPlaceHolderIcon())
                    .into(this.ivIcon)

            } else {
                Glide.with(CommonUtil.getContext())
                    .load(item.icon)
                    .error(getPlaceHolderIcon())
                    .into(this.ivIcon)
            }
        }
    }

    companion object {
        /**
         * Reads the UI mode at call time, so the placeholder matches the theme that is current
         * when the load is made.
         */
        fun getPlaceHolderIcon(): Int {
            return if (UIModeUtil.isDarkMode()) {
                R.drawable.dynamic_ic_photo_filled_dark
            } else {
                R.drawable.dynamic_ic_photo_filled
            }
        }
    }
}
