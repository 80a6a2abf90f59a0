/*
 * A RelativeLayout that shows a data-bound car selection panel with two RecyclerViews, a model
 * list and a card list, both fed from the same price list. Construction inflates the layout first,
 * then builds the adapters, then wires the close icon, because the later steps reach the views
 * through binding. The binding adapter pushes dark mode, the appended flag and the prices in. A
 * checked model is mirrored into the card adapter and a checked card refreshes its model row, so
 * both lists stay in step by index, and each event is also passed on to the outside listener.
 */
package com.huawei.petal.ride.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.travel.init.response.bean.PlatAllPrice
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.LayoutTravelCarSelectBinding
import com.huawei.petal.ride.travel.carmodel.adapter.TravelCarModelCardAdapter
import com.huawei.petal.ride.travel.carmodel.adapter.TravelCarModelCardItemAdapter
import com.huawei.petal.ride.travel.carmodel.adapter.TravelCarModelModelAdapter
import com.huawei.petal.ride.travel.util.getResString

class TravelCartsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var modelAdapter: TravelCarModelModelAdapter? = null
    private var cardAdapter: TravelCarModelCardAdapter? = null
    var binding: LayoutTravelCarSelectBinding? = null
    var listener: TravelCarsListener? = null
    var bottomMargin = -1
    private var allPrices: List<PlatAllPrice?> = ArrayList()

    /**
     * The order matters: both setup calls use binding only through safe calls, so running them
     * before inflation would silently skip all wiring.
     */
    init {
        inflateLayout()
        setupRecyclerViews()
        setupClickListener()
    }

    companion object {
        @JvmStatic
        @BindingAdapter(
            value = ["isDark", "isInAppend", "carsData"], requireAll = false
        )
        /**
         * With requireAll = false any attribute may be absent. The appended flag is stored before
         * updateCars because updateCars reads it to decide list visibility.
         */
        fun bindTravelCarsView(
            view: TravelCartsView,
            isDark: Boolean,
            isInAppend: Boolean,
            carsData: List<PlatAllPrice>?
        ) {
            view.setDarkMode(isDark)
            view.binding?.appended = isInAppend
            view.updateCars(carsData)
        }
    }

    fun setupClickListener() {
        binding?.closeIcon?.setOnClickListener {
            // Closing the panel is reported as a confirmation; there is no separate close
            // callback.
            listener?.onConfirm()
        }
    }

    fun inflateLayout() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_travel_car_select, this, true
        )
    }

    fun setupRecyclerViews() {
        binding?.let {
            modelAdapter = TravelCarModelModelAdapter(ArrayList(),
                object : TravelCarModelModelAdapter.TravelModelListener {
                    override fun onModelChecked(position: Int, isChecked: Boolean) {
                        // The same position is applied to the card adapter, which works because
                        // updateCars hands both adapters the same list.
                        cardAdapter?.setCheckedAt(position, isChecked)
                        listener?.onModelChecked(position, isChecked)
                    }
                })
            modelAdapter?.setHasStableIds(true)
            // This assumes the list's animator is a SimpleItemAnimator. Turning off change
            // animations makes notifyItemChanged rebind rows in place without a cross-fade.
            it.modelList.itemAnimator?.let { animator ->
                (animator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            it.modelList.adapter = modelAdapter
            cardAdapter = TravelCarModelCardAdapter(ArrayList(),
                object : TravelCarModelCardItemAdapter.CardCheckListener {
                    override fun onCheckedChanged(position: Int) {
                        // A card check redraws only the model row at that position, not the whole
                        // model list.
                        modelAdapter?.notifyItemChanged(position)
                        listener?.onCardChecked(position)
                    }

                    override fun onCarClick(position: Int, carInfo: PlatformCarInfo?) {
                        listener?.onCarSelected(position, carInfo)
                    }
                })
            cardAdapter?.setHasStableIds(true)
            it.carList.itemAnimator?.let { animator ->
                (animator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            it.carList.adapter = cardAdapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCars(cars: List<PlatAllPrice?>?) {
        // An empty list hides the whole panel and returns early, leaving both adapters showing
        // their previous data.
        if (ValidateUtil.isEmptyCollection(cars)) {
            LogM.logError("TravelCartsView", "cars data is null")
            binding?.root?.visibility = GONE
            return
        }
        binding?.root?.visibility = VISIBLE
        // This relies on the check above having returned for a null list.
        this.allPrices = cars!!
        modelAdapter?.data = cars
        modelAdapter?.notifyDataSetChanged()
        cardAdapter?.data = cars
        cardAdapter?.notifyDataSetChanged()
        val isInAppend = binding?.appended ?: false
        // Lists stay visible unless the panel is appended with a single price. For example,
        // appended with 1 price hides them, appended with 3 shows them, and not appended always
        // shows them.
        binding?.setListVisible(!isInAppend || cars.size > 1)
    }

    fun setDarkMode(isDark: Boolean) {
        binding?.setDark(isDark)
        cardAdapter?.setDarkMode(isDark)
        modelAdapter?.setDarkMode(isDark)
    }

    fun setSelectCount(count: Int) {
        // A count of 0 or less hides the hint, but the text is still set with that count.
        binding?.hintText?.visibility = if (count <= 0) GONE else VISIBLE
        binding?.hintText?.text = getResString(R.string.travel_car_model_title_tip, "$count")
    }

    fun setWithTimeLayout(isWithTime: Boolean) {
        val bottomHeight =
            if (isWithTime) R.dimen.travel_bottom_with_time_height else R.dimen.travel_bottom_normal_height
        binding?.let { it ->
            val layoutParams = it.carList.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                CommonUtil.getContext().resources.getDimensionPixelSize(bottomHeight)
            )
            it.carList.layoutParams = layoutParams
        }
    }

    /**
     * Positions passed to these callbacks index into the price list last given to updateCars.
     */
    interface TravelCarsListener {
        fun onModelChecked(position: Int, isChecked: Boolean)
        fun onCardChecked(position: Int)
        fun onCarSelected(position: Int, carInfo: PlatformCarInfo?)
        fun onConfirm()
    }

}
