/*
 * Binds a list of car-type cards, each holding a nested RecyclerView of platform offers for that
 * car type, and keeps each card's check box, selected count and expanded flag in step with its
 * offers' isChecked values. A card creates its nested TravelCarModelCardItemAdapter once and
 * stores it in the root view's tag. On later binds it hands that adapter the new offers and card
 * position. A change inside the nested list calls updateSelectState and then the outer listener.
 * The card check box instead writes its state to every offer and refreshes the nested list.
 */
package com.huawei.petal.ride.travel.carmodel.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.SimpleItemAnimator
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter
import com.huawei.maps.travel.init.response.bean.PlatAllPrice
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelCarModelItemCardBinding
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.nullToEmpty

/**
 * Shows one card per entry of data, and null entries bind nothing; listener receives card-level
 * check changes and offer clicks.
 */
class TravelCarModelCardAdapter(data: List<PlatAllPrice?>, listener: TravelCarModelCardItemAdapter.CardCheckListener?) : DataBoundMultipleListAdapter<PlatAllPrice>() {
    var data = data
    private var listener = listener


    override fun getItemCount(): Int = data.size

    override fun getLayoutId(position: Int): Int = R.layout.travel_car_model_item_card

    override fun bindItem(binding: ViewDataBinding?, position: Int) {
        if (binding == null) return

        val b = binding as TravelCarModelItemCardBinding
        val item = data[position] ?: return

        item.platformCarInfos ?: return

        // update expanded prop
        b.expanded = item.platformCarInfos?.size == countChecked(position)

        b.fareText.text = item.hwCarName.nullToEmpty()
        b.titleText.text = item.platformCarInfos.count {
            it?.isChecked?.get() == true
        }.toString()
        b.titleText.visibility = if (item.platformCarInfos.count {
                it?.isChecked?.get() == true
            } == 0) View.GONE else View.VISIBLE
        b.tipText.text = item.hwCarAds.nullToEmpty()
        b.tipText.visibility = if (item.hwCarAds.nullToEmpty().isEmpty()) View.GONE else View.VISIBLE
        b.durationText.text = getResString(R.string.travel_car_model_card_select_tip, item.platformCarInfos.size.toString())

        // A bound row reuses the nested adapter kept in its tag, so a recycled view gets the new
        // offers and card position instead of a second adapter; the reused adapter's listener
        // reads the card position from the nested adapter when it fires.
        b.root.tag?.also {
            (it as TravelCarModelCardItemAdapter).also { adapter ->
                adapter.setCarInfos(item.platformCarInfos)
                adapter.setPosition(position)
                adapter.setDarkMode(b.mSelected)
            }
        } ?: TravelCarModelCardItemAdapter(position, item.platformCarInfos, object : TravelCarModelCardItemAdapter.CardCheckListener {
            override fun onCheckedChanged(position: Int) {
                updateSelectState(position, b)
                getCardCheckListener()?.also {
                    it.onCheckedChanged(position)
                }
            }

            override fun onCarClick(position: Int, info: PlatformCarInfo?) {
                getCardCheckListener()?.also {
                    // Offer clicks are passed on with -1 in place of a position.
                    it.onCarClick(-1, info)
                }
            }
        }).also { newAdapter ->
            newAdapter.setHasStableIds(true)
            (b.recyclerView.itemAnimator as SimpleItemAnimator?)?.apply {
                supportsChangeAnimations = false
            }
            b.recyclerView.adapter = newAdapter
            b.root.tag = newAdapter
            newAdapter.setDarkMode(b.mSelected)
        }

        // The card check box sets every non-null offer to its own state, then redraws the nested
        // list and notifies the listener with this card's position.
        b.checkBox.setOnClickListener {
            item.platformCarInfos ?: return@setOnClickListener
            item.platformCarInfos.forEach { itemCardItem ->
                itemCardItem?.also {
                    it.isChecked?.set(b.checkBox.isChecked)
                }
            }
            b.titleText.text = item.platformCarInfos.size.toString()
            b.titleText.visibility = if (b.checkBox.isChecked) View.VISIBLE else View.GONE

            (b.root.tag as TravelCarModelCardItemAdapter?)?.apply { notifyDataSetChanged() }

            getCardCheckListener()?.also {
                it.onCheckedChanged(position)
            }
        }
    }

    fun setCheckedAt(position: Int, checked: Boolean) {
        val item = data[position] ?: return
        item.platformCarInfos ?: return
        item.platformCarInfos.forEach {
            it?.also {
                it.isChecked?.set(checked)
            }
        }

        // Rebinding the card recomputes the expanded flag and the checked count from the new
        // states.
        notifyItemChanged(position)
    }

    fun countChecked(position: Int): Int {
        val item = data[position] ?: return 0
        return item.platformCarInfos?.count { it != null && it.isChecked.get() == true } ?: 0
    }

    fun updateSelectState(position: Int, b: TravelCarModelItemCardBinding) {
        val item = data[position] ?: return
        item.platformCarInfos ?: return

        // Counts non-null unchecked offers: with 4 offers and 1 unchecked, the title shows 3 and
        // is visible, and the card is not expanded.
        item.platformCarInfos.count { it != null && !(it.isChecked.get() ?: false) }.also {
            b.expanded = it == 0
            b.titleText.text = (item.platformCarInfos.size - it).toString()
            b.titleText.visibility = if (item.platformCarInfos.size == it) View.GONE else View.VISIBLE
        }
    }

    fun getCardCheckListener(): TravelCarModelCardItemAdapter.CardCheckListener? = listener

    /**
     * Item ids are the positions themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
